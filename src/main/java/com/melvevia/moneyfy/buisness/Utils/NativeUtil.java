/*
 * Read from the system properties on every call, so a later change applies to the next request.
 */
package com.melvevia.moneyfy.buisness.Utils;

/**
 * Gives the app key, the first part of the _UserId header. The key is not kept in this source: it
 * is the setting "app.key", empty when unset.
 */
public class NativeUtil {

    public String stringKey() {
        return System.getProperty("app.key", "");
    }
}
