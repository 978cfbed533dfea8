/*
 * Holds one slider entry parsed by Gson: an integer Column1, a msg text and an image name. Unlike
 * most sibling models, its fields are private and have setters, so callers can build or change
 * entries without parsing.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderList {
    @SerializedName("Column1")
    @Expose
    private Integer column1;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("imagename")
    @Expose
    private String imagename;

    public Integer getColumn1() {
        return column1;
    }

    public void setColumn1(Integer column1) {
        this.column1 = column1;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

}
