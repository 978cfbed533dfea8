package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There is no serialVersionUID, so changing the fields breaks reading copies serialized before the
 * change.
 */
public class ShoppingCategory implements Serializable {
    @SerializedName("Column1")
    @Expose
    public String column1;
    @SerializedName("CategoryId")
    @Expose
    public Integer categoryId;
    @SerializedName("CategoryName")
    @Expose
    public String categoryName;
    @SerializedName("CategoryImage")
    @Expose
    public String categoryImage;

    public String getColumn1() {
        return column1;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    /**
     * Every case-sensitive word "and" is replaced, so "Tea and Candy" gives "Tea & Candy". A null
     * name yields "No Name", never null.
     */
    public String getCategoryName() {
        if (categoryName!=null)
            return categoryName.replaceAll("\\band\\b","&");
        else
            return "No Name";
    }

    public String getCategoryImage() {
        return categoryImage;
    }
}
