/*
 * Holds one order from JSON, with its nested "OrderList123" items as SubOrderList objects. The
 * amount getters create a new Utility on each call and pass the raw text through formatedAmount,
 * so the fields keep the server's text and formatting happens when they are read.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import java.io.Serializable;
import java.util.List;

public class OrderList implements Serializable {

    @SerializedName("OrderNo")
    @Expose
    public String orderNo;
    @SerializedName("EntryDate")
    @Expose
    public String entryDate;
    @SerializedName("Address")
    @Expose
    public String address;
    @SerializedName("Amount")
    @Expose
    public String amount;
    @SerializedName("ShippingAmount")
    @Expose
    public String shippingAmount;
    @SerializedName("OrderAmount")
    @Expose
    public String orderAmount;
    @SerializedName("StatusType")
    @Expose
    public String statusType;
    /**
     * Stays null when "OrderList123" is absent, and getSubOrderList returns it as it is.
     */
    @SerializedName("OrderList123")
    @Expose
    public List<SubOrderList> orderList123 = null;

    public String getOrderNo() {
        return orderNo;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getAddress() {
        return address;
    }

    public String getStatusType() {
        return statusType;
    }

    public List<SubOrderList> getSubOrderList() {
        return orderList123;
    }

    public String getAmount() {
        return new Utility().formatedAmount(amount);
    }

    /**
     * Stores the raw text; getAmount formats it again on every read.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShippingAmount() {
        // Only null, empty, "0" and "0.00" give "Free". Any other text, such as "40" or "0.0", is
        // formatted and prefixed with " ₹ ".
        if (shippingAmount != null && !shippingAmount.isEmpty() && !shippingAmount.equalsIgnoreCase("0") && !shippingAmount.equalsIgnoreCase("0.00")) {
            return " ₹ " + new Utility().formatedAmount(shippingAmount);
        } else {
            return "Free";
        }

    }

    public String getOrderAmount() {
        return new Utility().formatedAmount(orderAmount);
    }
}
