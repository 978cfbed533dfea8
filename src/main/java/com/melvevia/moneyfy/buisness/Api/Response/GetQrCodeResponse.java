/*
 * Holds a QR code reply: an integer status, a message, and the QR code as a string from the
 * "QrCode" key.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetQrCodeResponse
{
    /**
     * This is a primitive int, so a reply without this key leaves 0, which cannot be told apart
     * from a literal 0.
     */
    @SerializedName("RESPONSESTATUS")
    @Expose
    public int RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("QrCode")
    @Expose
    public String QrCode;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public String getQrCode() {
        return QrCode;
    }
}
