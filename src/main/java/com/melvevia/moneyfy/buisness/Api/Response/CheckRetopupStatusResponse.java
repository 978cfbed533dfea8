/*
 * Reports a retopup status check. It holds a numeric status and retopup count, plus a message and
 * a days value kept as text.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

public class CheckRetopupStatusResponse {

    int RESPONSESTATUS,RetopupCount;
    String message,Days;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public String getDays() {
        return Days;
    }

    public int getRetopupCount() {
        return RetopupCount;
    }
}
