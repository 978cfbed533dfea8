/*
 * Gson fills the three private fields from the keys BankId, BankName and ShortCode; with no
 * setters and no constructor that sets them, the getters only hand back what was parsed.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bank of GetBankList, picked in ChooseBankListAdapter.
 */
public class Banks {
    /**
     * Being an int, bankId stays 0 when the key is missing from the reply.
     */
    @SerializedName("BankId")
    @Expose
    private int bankId;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("ShortCode")
    @Expose
    private String shortCode;

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getShortCode() {
        return shortCode;
    }
}
