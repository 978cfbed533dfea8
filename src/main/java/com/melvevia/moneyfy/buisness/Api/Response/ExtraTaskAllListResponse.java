/*
 * Holds a task list reply whose rows Gson reads into TaskList objects from the JSON key
 * "Tasklist", spelled with a lower-case l. The @SerializedName carries that spelling, so the field
 * name need not match it.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.TaskList;

import java.util.List;

public class ExtraTaskAllListResponse
{
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("Tasklist")
    @Expose
    public List<TaskList> taskList = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the key is absent.
     */
    public List<TaskList> getTaskList() {
        return taskList;
    }
}
