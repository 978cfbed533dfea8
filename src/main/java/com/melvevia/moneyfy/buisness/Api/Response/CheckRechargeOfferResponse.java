/*
 * Describes a recharge offer check: status, message, offer name, short description and a reference
 * id, all returned unchanged.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

public class CheckRechargeOfferResponse {
    /**
     * All five are plain strings with no name annotations, the status included, so each takes its
     * key from the field name as spelled.
     */
    String message,RESPONSESTATUS,offername,shortdescription,ReferenceId;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public String getOffername() {
        return offername;
    }

    public String getShortdescription() {
        return shortdescription;
    }

    public String getReferenceId() {
        return ReferenceId;
    }
}
