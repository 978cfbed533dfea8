/*
 * Holds an extra-task reply: status, message, and ExtraTaskList rows from the "ExtraTaskList"
 * array.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.ExtraTaskList;

import java.util.List;

public class ExtraTaskResponse
{
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("ExtraTaskList")
    @Expose
    public List<ExtraTaskList> extraTaskList = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null when the array is absent, because the field starts as null and nothing else
     * assigns it.
     */
    public List<ExtraTaskList> getExtraTaskList() {
        return extraTaskList;
    }
}
