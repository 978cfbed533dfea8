/*
 * Holds the account ledger report the server returns, mapped from the JSON keys named in each
 * @SerializedName. Status, message, record count and the entry list are returned as stored. The
 * credit and debit totals stay as the raw strings received and are tidied only when read through
 * their getters. Those getters drop an all-zero fractional part and turn a missing or empty total
 * into "0".
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.AccountLedgerReport;

import java.util.List;

public class AccountLedgerResponse {

    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("TotalRecord")
    @Expose
    public String totalRecord;
    @SerializedName("Totalcredit")
    @Expose
    public String totalCredit;
    @SerializedName("Totaldebit")
    @Expose
    public String totalDebit;
    @SerializedName("AccountLedgerReport")
    @Expose
    public List<AccountLedgerReport> accountLedgerReport = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<AccountLedgerReport> getAccountLedgerReport() {
        return accountLedgerReport;
    }

    /**
     * Takes the tail from the first "." to the end and removes it only if it is ".0" to ".0000".
     * So "1500.00" becomes "1500", while "1500.50" and "1500.00000" come back unchanged. A null or
     * empty value gives "0".
     */
    public String getTotalCredit() {
        if (totalCredit != null && !totalCredit.isEmpty()) {
            if (totalCredit.contains(".")) {
                String check=totalCredit.substring(totalCredit.indexOf("."));
                if(check.equalsIgnoreCase(".0")||
                        check.equalsIgnoreCase(".00")||
                        check.equalsIgnoreCase(".000")||
                        check.equalsIgnoreCase(".0000")){
                    return totalCredit.replace(check,"");
                }else return totalCredit;
            } else return totalCredit;
        } else return "0";
    }
    /**
     * Applies the same zero-fraction trimming as getTotalCredit to the debit total.
     */
    public String getTotalDebit() {
        if (totalDebit != null && !totalDebit.isEmpty()) {
            if (totalDebit.contains(".")) {
                String check=totalDebit.substring(totalDebit.indexOf("."));
                if(check.equalsIgnoreCase(".0")||
                        check.equalsIgnoreCase(".00")||
                        check.equalsIgnoreCase(".000")||
                        check.equalsIgnoreCase(".0000")){
                    return totalDebit.replace(check,"");
                }else return totalDebit;
            } else return totalDebit;
        } else return "0";
    }

    public String getTotalRecord() {
        return totalRecord;
    }
}
