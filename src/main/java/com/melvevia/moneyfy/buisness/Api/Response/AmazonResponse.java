/*
 * Holds a status, a message and a list of detail entries. With no name annotations, any mapping
 * onto these fields depends on the field names exactly as spelled.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.melvevia.moneyfy.buisness.Api.Object.AmazonDetail;

import java.util.ArrayList;

public class AmazonResponse {

    String RESPONSESTATUS;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<AmazonDetail> getDetail() {
        return Detail;
    }

    String message;
    /**
     * Starts as an empty list, so getDetail yields an empty list when nothing replaces it.
     */
    ArrayList<AmazonDetail> Detail = new ArrayList<AmazonDetail>();

}
