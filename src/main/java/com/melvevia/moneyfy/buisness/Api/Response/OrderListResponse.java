/*
 * Holds an order list reply: a string status under its JSON key name, a message, and OrderList
 * rows from the "OrderList" array.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.OrderList;

import java.util.List;

public class OrderListResponse {
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("OrderList")
    @Expose
    public List<OrderList> orderList = null;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the reply has no "OrderList" key; an empty array gives an empty list.
     */
    public List<OrderList> getOrderList() {
        return orderList;
    }
}
