/*
 * Reports the outcome of adding to the cart: a status string and message plus two cart counters
 * that the server supplies.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartAddResponse {

    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Primitive ints default to 0 when the keys are absent, so a missing count reads the same as
     * an empty cart.
     */
    @SerializedName("TotalCartCount")
    @Expose
    public int totalCartCount;
    @SerializedName("TotalCartProduct")
    @Expose
    public int  totalCartProduct;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalCartCount() {
        return totalCartCount;
    }

    public int getTotalCartProduct() {
        return totalCartProduct;
    }


}
