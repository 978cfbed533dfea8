/*
 * Holds no state and builds fresh formatters on every call, so callers create it with new
 * Utility() wherever they need it. Amounts and server dates are reformatted for display and fall
 * back to the input text when they cannot be parsed. The VPN check looks at every network, not
 * just the active one.
 */
package com.melvevia.moneyfy.buisness.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Amount and date display, and the network checks made before each request.
 */
public class Utility {

    /**
     * "250.00" gives "250", "250.5" gives "250.50"; null or empty gives "0", and text that is not
     * a number is shown as it is.
     */
    public String formatedAmount(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "0";
        }
        try {
            double value = Double.parseDouble(amount.trim());
            // Equality with Math.rint holds only for whole values, which print through the long
            // cast with no decimals; the rest get two decimals with a dot, whatever the device
            // locale.
            if (value == Math.rint(value)) {
                return String.valueOf((long) value);
            }
            return String.format(Locale.US, "%.2f", value);
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * The server's dates ("2024-05-01T14:30:00") as "01 May 2024, 02:30 PM"; other text is shown
     * as it is.
     */
    public String formatedDate(String date) {
        if (date == null) {
            return "";
        }
        try {
            // A new formatter on every call means none is shared between threads; parse stops
            // where the pattern ends, so trailing text such as fractional seconds is ignored.
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(serverFormat.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public boolean isVpnConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // A network carrying the VPN transport counts even when it is not the default, and a
        // network whose capabilities come back null is skipped.
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNetworkAvaliable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
