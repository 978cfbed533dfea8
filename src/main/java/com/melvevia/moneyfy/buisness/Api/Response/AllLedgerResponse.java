/*
 * Serves several ledger transaction reports through one class. It holds a status, a message, and
 * credit and debit totals kept as the raw strings received. The entry list can be filled from any
 * of three JSON keys. Unlike AccountLedgerResponse, the totals are returned untouched, with no
 * zero trimming or "0" default.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.AllLedgerTransactionReport;

import java.util.List;

public class AllLedgerResponse {

    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("Totalcredit")
    @Expose
    public String totalcredit;
    @SerializedName("Totaldebit")
    @Expose
    public String totaldebit;
    /**
     * Gson fills this list from whichever of the three keys the JSON carries, so the same class
     * parses each report kind. If more than one key were present, the last one read would win.
     */
    @SerializedName(value = "EpinledgertransactionReport", alternate = {"TravelFundtransactionReport","RetopupledgertransactionReport"})
    @Expose
    public List<AllLedgerTransactionReport> ledgertransactionReport = null;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public String getTotalcredit() {
        return totalcredit;
    }

    public String getTotaldebit() {
        return totaldebit;
    }

    public List<AllLedgerTransactionReport> getLedgertransactionReport() {
        return ledgertransactionReport;
    }
}
