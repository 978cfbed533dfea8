/*
 * Holds one product entry from JSON with up to three image references. Amount and Weight stay as
 * text, while the ids, stock and BV are boxed numbers. The numbers read null when their keys are
 * missing, and the text needs parsing before any arithmetic.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductList {
    @SerializedName("Column1")
    @Expose
    public String column1;
    @SerializedName("ProductId")
    @Expose
    public Integer productId;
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
     * The key spelling "AvailabeStock" must match the server's key exactly for this field to fill.
     */
    @SerializedName("AvailabeStock")
    @Expose
    public Integer availabeStock;
    @SerializedName("Amount")
    @Expose
    public String amount;
    /**
     * The key "BV" maps to field bV and getter getbV, so a rename must keep the annotation.
     */
    @SerializedName("BV")
    @Expose
    public Double bV;
    @SerializedName("Weight")
    @Expose
    public String weight;
    /**
     * The three images are separate fields, and each one stays null when its key is absent.
     */
    @SerializedName("Image1")
    @Expose
    public String image1;
    @SerializedName("Image2")
    @Expose
    public String image2;
    @SerializedName("Image3")
    @Expose
    public String image3;

    public String getColumn1() {
        return column1;
    }

    public Integer getProductId() {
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
