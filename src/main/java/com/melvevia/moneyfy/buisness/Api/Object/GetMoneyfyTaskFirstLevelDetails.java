/*
 * Carries one user record (id, name, mobile, email and status, plus a "Column1" code and a
 * message) in package-private fields with getters only. The fields have no annotations, so any
 * reflection-based binding has to match the field names exactly, including the capitalised
 * Column1, Username and Mobile.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import java.io.Serializable;

public class GetMoneyfyTaskFirstLevelDetails implements Serializable {
    int Column1;
    String msg;
    int userid;
    String Username;
    String Mobile;
    String email;

    int status;

    public int getColumn1() {
        return Column1;
    }

    public String getMsg() {
        return msg;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return Username;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getEmail() {
        return email;
    }

    public int getStatus() {
        return status;
    }
}
