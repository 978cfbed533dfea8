/*
 * Holds an order-placing reply: a string status and message, plus key id, order id, name,
 * description, image, prefill name, contact and email, an integer amount, theme colour and
 * currency. Each field is mapped from the snake_case or mixed-case key in its @SerializedName.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceOrderRazorResponse
{

    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("key_id")
    @Expose
    public String keyId;
    @SerializedName("order_id")
    @Expose
    public String orderId;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * This field is typed Object, so Gson keeps whatever JSON value arrives: a string as String, a
     * number as Double, an object as a map, and null as null. Callers must check the type before
     * using it.
     */
    @SerializedName("description")
    @Expose
    public Object description;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("Prefill_name")
    @Expose
    public String prefillName;
    @SerializedName("Prefill_contact")
    @Expose
    public String prefillContact;
    @SerializedName("Prefill_email")
    @Expose
    public String prefillEmail;
    /**
     * This is an int, so a fractional amount in the JSON makes parsing fail, and an absent key
     * reads as 0. The value is passed on unconverted, in whatever unit the server sends.
     */
    @SerializedName("amount")
    @Expose
    public int amount;
    @SerializedName("themecolor")
    @Expose
    public String themecolor;
    @SerializedName("currency")
    @Expose
    public String currency;

    public String getKeyId() {
        return keyId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public Object getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getPrefillName() {
        return prefillName;
    }

    public String getPrefillContact() {
        return prefillContact;
    }

    public String getPrefillEmail() {
        return prefillEmail;
    }

    public int getAmount() {
        return amount;
    }

    public String getThemecolor() {
        return themecolor;
    }

    public String getCurrency() {
        return currency;
    }

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }
}
