/*
 * Holds a title/value pair from JSON, and getValue strips a decimal tail made only of zeros from
 * the value text.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LevelList {
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Value")
    @Expose
    public String value;

    public String getTitle() {
        return title;
    }

    /**
     * Takes the text from the first "." onward, and if that tail is exactly one to four zeros,
     * removes every occurrence of it. For example, "250.00" has tail ".00" and becomes "250",
     * while "12.50" has tail ".50" and is returned unchanged. A null or empty value gives "0".
     */
    public String getValue() {
        if (value != null && !value.isEmpty()) {
            if (value.contains(".")) {
                String pointValue = value.substring(value.indexOf("."));
                if (pointValue.equalsIgnoreCase(".0")) {
                    return value.replace(".0", "");
                } else if (pointValue.equalsIgnoreCase(".00")) {
                    return value.replace(".00", "");
                } else if (pointValue.equalsIgnoreCase(".000")) {
                    return value.replace(".000", "");
                } else if (pointValue.equalsIgnoreCase(".0000")) {
                    return value.replace(".0000", "");
                }
                return value;
            } else {
                return value;
            }
        }

        return "0";
    }
}
