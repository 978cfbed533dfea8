package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.BankAccount;

import java.util.List;

/**
 * Lists company bank accounts, with the entries under the key "BankAccount" beside the status and
 * message strings.
 */
public class CompanyBankListResponse {

    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Null when the key is absent, so callers should check before showing the accounts.
     */
    @SerializedName("BankAccount")
    @Expose
    public List<BankAccount> bankAccount = null;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public List<BankAccount> getBankAccount() {
        return bankAccount;
    }
}
