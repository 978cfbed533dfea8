/*
 * Holds the payment mode reply: a string status and message, two integer payment-gateway values,
 * and PaymentModeList rows under "Detail", all keyed by field name.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.melvevia.moneyfy.buisness.Api.Object.PaymentModeList;

import java.util.ArrayList;

public class PaymentModeListResponse {
    String RESPONSESTATUS,message;
    /**
     * Both are primitive ints, so each reads as 0 when its key is absent.
     */
    int PayoutwalletPaymentGetway,EpinwalletPaymentGetway;
    ArrayList<PaymentModeList> Detail;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PaymentModeList> getDetail() {
        return Detail;
    }

    public int getEpinwalletPaymentGetway() {
        return EpinwalletPaymentGetway;
    }

    public int getPayoutwalletPaymentGetway() {
        return PayoutwalletPaymentGetway;
    }

}
