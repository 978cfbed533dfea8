/*
 * Holds one item of an order parsed by Gson: item details, quantity, status, shipping charge,
 * order number and tracking number, all stored as Strings. The unit, total, MRP and order amount
 * getters do not return raw values; each one passes its text through Utility.formatedAmount. The
 * shipping getter turns a blank or zero charge into Free. Being Serializable, whole objects can go
 * through Java serialization.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.io.Serializable;

public class SubOrderList implements Serializable{

    @SerializedName("PosId")
    @Expose
    public String posId;
    @SerializedName("TotalAmount")
    @Expose
    public String totalAmount;
    @SerializedName("Qty")
    @Expose
    public String qty;
    @SerializedName("UnitAmount")
    @Expose
    public String unitAmount;
    @SerializedName("MRP")
    @Expose
    public String mRP;
    @SerializedName("Image")
    @Expose
    public String image;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Filter")
    @Expose
    public String filter;
    @SerializedName("StatusType")
    @Expose
    public String statusType;

    @SerializedName("ShippingCharges")
    @Expose
    public String shippingCharges;

    @SerializedName("OrderNo")
    @Expose
    public String orderNo;
    @SerializedName("OrderAmount")
    @Expose
    public String orderAmount;
    @SerializedName("CourierTrackingNo")
    @Expose
    public String courierTrackingNo;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getQty() {
        return qty;
    }


    public String getName() {
        return name;
    }


    public String getPosId() {
        return posId;
    }

    public String getUnitAmount() {
        // A new Utility is created on each call. The result is whatever formatedAmount returns for
        // the raw text, including when that text is null.
        return new Utility().formatedAmount(unitAmount);
    }

    public String getTotalAmount() {
        return new Utility().formatedAmount(totalAmount);
    }

    public String getStatusType() {
        return statusType;
    }

    public String getmRP() {
        return new Utility().formatedAmount(mRP);
    }

    public String getCourierTrackingNo() {
        return courierTrackingNo;
    }

    public String getShippingCharges() {
        // Null, empty, "0" and "0.00" give "Free". Any other text, such as "40", gives " ₹ "
        // followed by formatedAmount("40"), with a leading space. Text such as "0.0" is not
        // matched and is shown with the rupee sign.
        if (shippingCharges != null && !shippingCharges.isEmpty() && !shippingCharges.equalsIgnoreCase("0") && !shippingCharges.equalsIgnoreCase("0.00")) {
            return " ₹ " + new Utility().formatedAmount(shippingCharges);
        } else {
            return "Free";
        }
    }

    public String getOrderAmount() {
        return new Utility().formatedAmount(orderAmount);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFilter() {
        return filter;
    }
}
