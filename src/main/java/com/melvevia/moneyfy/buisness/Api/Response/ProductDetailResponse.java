/*
 * Carries one product's details from the server, with Gson filling each public field from the JSON
 * key named in its SerializedName annotation. The getters return the values unchanged. Types
 * follow the JSON: category and stock are Integer, BV is Double, and the amount, weight and image
 * values stay as text.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetailResponse {
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("ProductId")
    @Expose
    public String productId;
    /**
     * The boxed Integer and Double fields stay null when their key is absent, so unboxing them
     * without a check throws NullPointerException.
     */
    @SerializedName("CategoryId")
    @Expose
    public Integer categoryId;
    @SerializedName("ProductName")
    @Expose
    public String productName;
    @SerializedName("Description")
    @Expose
    public String description;
    /**
     * The JSON key is spelled "AvailabeStock", and the annotation must keep that spelling or the
     * stock stays null.
     */
    @SerializedName("AvailabeStock")
    @Expose
    public Integer availabeStock;
    /**
     * The amount is not parsed here, so callers get the server's text as it came.
     */
    @SerializedName("Amount")
    @Expose
    public String amount;
    @SerializedName("BV")
    @Expose
    public Double bV;
    @SerializedName("Weight")
    @Expose
    public String weight;
    @SerializedName("Image1")
    @Expose
    public String image1;
    @SerializedName("Image2")
    @Expose
    public String image2;
    @SerializedName("Image3")
    @Expose
    public String image3;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getProductName() {
        return productName;
    }

    public String getDescription() {
        return description;
    }

    public Integer getAvailabeStock() {
        return availabeStock;
    }

    public String getAmount() {
        return amount;
    }

    public Double getbV() {
        return bV;
    }

    public String getWeight() {
        return weight;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }
}
