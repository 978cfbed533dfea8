/*
 * Groups a titled set of tasks from JSON: id, title and subtitle as text, plus the nested
 * "Tasklist" array that Gson turns into TaskList objects.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtraTaskList {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("subtitle")
    @Expose
    public String subtitle;
    /**
     * Stays null when the "Tasklist" key is absent, so getTaskList can return null rather than an
     * empty list.
     */
    @SerializedName("Tasklist")
    @Expose
    public List<TaskList> taskList = null;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<TaskList> getTaskList() {
        return taskList;
    }
}
