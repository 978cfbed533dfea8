/*
 * Holds a purpose id and its text, read through getters only.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

public class PurposeDetails {
    int PurposeID;
    String Purpose;

    public int getPurposeID() {
        return PurposeID;
    }

    public String getPurpose() {
        return Purpose;
    }
}
