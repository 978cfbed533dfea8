/*
 * Holds one user record parsed from JSON: the st and Msg reply fields, account details and three
 * wallet balances. Numbers are boxed Integer and Double, so any key absent from the reply leaves
 * null instead of 0.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportSameMobileUser {
    /**
     * st is an Integer, so compare it with equals or intValue, not with ==.
     */
    @SerializedName("st")
    @Expose
    public Integer st;
    @SerializedName("Msg")
    @Expose
    public String msg;
    @SerializedName("UserId")
    @Expose
    public Integer userId;
    @SerializedName("UserName")
    @Expose
    public String userName;
    @SerializedName("Mobile")
    @Expose
    public String mobile;
    @SerializedName("Email")
    @Expose
    public String email;
    /**
     * A caller that assigns these wallet getters to a double unboxes them, and this throws
     * NullPointerException when the key was absent, so check for null first.
     */
    @SerializedName("MainWallet")
    @Expose
    public Double mainWallet;
    @SerializedName("TaskWallet")
    @Expose
    public Double taskWallet;
    @SerializedName("dmrWallet")
    @Expose
    public Double dmrWallet;
    @SerializedName("RegDate")
    @Expose
    public String regDate;
    @SerializedName("Status")
    @Expose
    public String status;
    @SerializedName("activationdate")
    @Expose
    public String activationdate;

    public Integer getSt() {
        return st;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public Double getMainWallet() {
        return mainWallet;
    }

    public Double getTaskWallet() {
        return taskWallet;
    }

    public Double getDmrWallet() {
        return dmrWallet;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getStatus() {
        return status;
    }

    public String getActivationdate() {
        return activationdate;
    }
}
