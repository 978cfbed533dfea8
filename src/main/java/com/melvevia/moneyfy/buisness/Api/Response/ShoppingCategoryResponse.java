/*
 * Maps a shopping-category reply: a message, a string status and the ShoppingCategory list read
 * from the "data" key. It implements Serializable so the whole reply can be passed on.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.ShoppingCategory;

import java.io.Serializable;
import java.util.List;

public class ShoppingCategoryResponse implements Serializable {

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    /**
     * The JSON key is "data" even though the field is named shoppingCategories. The list is null
     * when that key is absent.
     */
    @SerializedName("data")
    @Expose
    public List<ShoppingCategory> shoppingCategories = null;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public List<ShoppingCategory> getShoppingCategories() {
        return shoppingCategories;
    }
}
