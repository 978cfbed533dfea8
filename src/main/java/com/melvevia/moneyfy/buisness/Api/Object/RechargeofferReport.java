/*
 * Holds one recharge offer row that Gson parses from JSON. Each field is filled from the key named
 * in its @SerializedName annotation, not from the Java field name. The reply fields Type, Column1
 * and Msg sit beside the offer data, so one shape can carry either a status row or an offer row.
 * Getters return the fields unchanged, and because the fields are public a caller can also read or
 * overwrite them directly.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeofferReport {
    @SerializedName("Type")
    @Expose
    public String type;
    @SerializedName("Column1")
    @Expose
    public String column1;
    @SerializedName("Msg")
    @Expose
    public String msg;
    /**
     * OFFERID, OPERATORID and PAYOUTLIMIT are primitive ints, so a missing or JSON null key leaves
     * 0 instead of null. A value that Gson cannot read as a number makes parsing throw.
     */
    @SerializedName("OFFERID")
    @Expose
    public int OFFERID;
    @SerializedName("OFFERNAME")
    @Expose
    public String OFFERNAME;
    @SerializedName("OPERATORID")
    @Expose
    public int OPERATORID;
    @SerializedName("DENOMINATIONTYPE")
    @Expose
    public String DENOMINATIONTYPE;
    @SerializedName("DENOMINATION")
    @Expose
    public String DENOMINATION;
    @SerializedName("PAYOUTLIMIT")
    @Expose
    public int PAYOUTLIMIT;
    /**
     * AMOUNT is a primitive double, so 0.0 cannot be told apart from an absent amount.
     */
    @SerializedName("AMOUNT")
    @Expose
    public double AMOUNT;
    @SerializedName("OFFERCODE")
    @Expose
    public String OFFERCODE;
    /**
     * The annotation string binds this field to its JSON key. The field may be renamed, but this
     * string must match the key letter for letter or the field stays null.
     */
    @SerializedName("SHORTDESCRITION")
    @Expose
    public String SHORTDESCRITION;
    @SerializedName("LONGDESCRIPTION")
    @Expose
    public String LONGDESCRIPTION;
    @SerializedName("Operator")
    @Expose
    public String operator;
    @SerializedName("PAYOUTTYPE")
    @Expose
    public String PAYOUTTYPE;
    @SerializedName("AMOUNTTYPE")
    @Expose
    public String AMOUNTTYPE;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("OFFERIMAGE")
    @Expose
    public String OFFERIMAGE;
    @SerializedName("OperatorImage")
    @Expose
    public String operatorImage;

    public String getType() {
        return type;
    }

    public String getColumn1() {
        return column1;
    }

    public String getMsg() {
        return msg;
    }

    public int getOFFERID() {
        return OFFERID;
    }

    public String getOFFERNAME() {
        return OFFERNAME;
    }

    public int getOPERATORID() {
        return OPERATORID;
    }

    public String getDENOMINATIONTYPE() {
        return DENOMINATIONTYPE;
    }

    public String getDENOMINATION() {
        return DENOMINATION;
    }

    public int getPAYOUTLIMIT() {
        return PAYOUTLIMIT;
    }

    public double getAMOUNT() {
        return AMOUNT;
    }

    public String getOFFERCODE() {
        return OFFERCODE;
    }

    public String getSHORTDESCRITION() {
        return SHORTDESCRITION;
    }

    public String getLONGDESCRIPTION() {
        return LONGDESCRIPTION;
    }

    public String getOperator() {
        return operator;
    }

    public String getPAYOUTTYPE() {
        return PAYOUTTYPE;
    }

    public String getAMOUNTTYPE() {
        return AMOUNTTYPE;
    }

    public String getStatus() {
        return status;
    }

    public String getOFFERIMAGE() {
        return OFFERIMAGE;
    }

    public String getOperatorImage() {
        return operatorImage;
    }
}
