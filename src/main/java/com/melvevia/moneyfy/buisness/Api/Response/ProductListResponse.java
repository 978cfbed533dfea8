/*
 * Maps a product-list reply, with the rows arriving under the "data" key alongside a string status
 * and a message. The getters return the fields exactly as Gson set them.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.ProductList;

import java.util.List;

public class ProductListResponse {
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    /**
     * Null when the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    public List<ProductList> data = null;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public List<ProductList> getData() {
        return data;
    }
}
