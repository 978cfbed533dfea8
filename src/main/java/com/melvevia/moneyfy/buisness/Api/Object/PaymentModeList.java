/*
 * Holds one payment mode: id, name, charges and image text, plus a "Column1" code and a message.
 * It has package-private fields and getters only, and Charges is kept as text.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

public class PaymentModeList {
    int Column1;
    String msg;
    int Id;
    String name;
    String Charges;
    String IMG;

    public int getColumn1() {
        return Column1;
    }

    public String getMsg() {
        return msg;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    public String getCharges() {
        return Charges;
    }

    public String getIMG() {
        return IMG;
    }
}
