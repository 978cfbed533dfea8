/*
 * Holds one plan from JSON, with every field bound through @SerializedName and @Expose and read
 * through plain getters. The numeric fields are boxed Integer or Double, so each reads null when
 * its key is absent, and auto-unboxing such a value throws NullPointerException.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Plan {

    @SerializedName("Id")
    @Expose
    public Integer id;
    @SerializedName("PlanName")
    @Expose
    public String planName;
    @SerializedName("PlanAmount")
    @Expose
    public Integer planAmount;
    @SerializedName("BuisnessVolume")
    @Expose
    public Integer buisnessVolume;
    @SerializedName("CreateDate")
    @Expose
    public String createDate;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives: a string stays a String, a
     * number becomes a Double, an object becomes a map, and null stays null. Callers have to check
     * the runtime type before using it.
     */
    @SerializedName("ProductId")
    @Expose
    public Object productId;
    @SerializedName("OperatorPermission")
    @Expose
    public String operatorPermission;
    @SerializedName("MonthlyAmount")
    @Expose
    public Double monthlyAmount;
    @SerializedName("CountMonth")
    @Expose
    public Integer countMonth;
    @SerializedName("MoneyTransfer")
    @Expose
    public Integer moneyTransfer;
    @SerializedName("Status")
    @Expose
    public Integer status;

    public Integer getId() {
        return id;
    }

    public String getPlanName() {
        return planName;
    }

    public Integer getPlanAmount() {
        return planAmount;
    }

    public Integer getBuisnessVolume() {
        return buisnessVolume;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Object getProductId() {
        return productId;
    }

    public String getOperatorPermission() {
        return operatorPermission;
    }

    public Double getMonthlyAmount() {
        return monthlyAmount;
    }

    public Integer getCountMonth() {
        return countMonth;
    }

    public Integer getMoneyTransfer() {
        return moneyTransfer;
    }

    public Integer getStatus() {
        return status;
    }
}
