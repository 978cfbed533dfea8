/*
 * Reads a balance reply whose keys may arrive capitalised or in lower case. The balance is
 * returned as display text with a zero-only decimal part removed.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShoppingBalanceResponse {

    @SerializedName(value = "Status", alternate = "status")
    @Expose
    private boolean status;
    @SerializedName(value = "Message", alternate = "message")
    @Expose
    private String message;
    @SerializedName(value = "Balance", alternate = "data")
    @Expose
    private String balance;

    /**
     * A null or empty balance gives "0". Text with no dot is returned as it is, so "250" stays
     * "250".
     */
    public String getBalance() {

        if(balance != null && !balance.isEmpty()){
            // A decimal part of exactly one to four zeros is stripped, so "150.0" and "150.00"
            // both give "150". Any other value, such as "12.5", is parsed and formatted to two
            // places as "12.50". Text that parseDouble cannot read throws NumberFormatException.
            if(balance.contains(".")){
                String subStr = balance.substring(balance.indexOf("."));
                if(subStr.equalsIgnoreCase(".0")){
                    return balance.replace(".0","");
                }else if(subStr.equalsIgnoreCase(".00")){
                    return balance.replace(".00","");
                }else if(subStr.equalsIgnoreCase(".000")){
                    return balance.replace(".000","");
                }else if(subStr.equalsIgnoreCase(".0000")){
                    return balance.replace(".0000","");
                }else{
                    return String.format("%.2f",Double.parseDouble(balance));
                }
            }
            return balance;
        }else{
            return "0";
        }
    }

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
