/*
 * Holds an integer-status reply carrying a list of GetMoneyfyTaskFirstLevelDetails under the key
 * "Detail", with each key matched by field name.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.melvevia.moneyfy.buisness.Api.Object.GetMoneyfyTaskFirstLevelDetails;

import java.util.ArrayList;

public class GetMoneyfyTaskFirstLevelResponse
{
    int RESPONSESTATUS;
    String message;
    /**
     * Starts as an empty list, so a reply without "Detail" yields an empty list rather than null.
     */
    ArrayList<GetMoneyfyTaskFirstLevelDetails> Detail=new ArrayList<>();

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<GetMoneyfyTaskFirstLevelDetails> getDetail() {
        return Detail;
    }
}
