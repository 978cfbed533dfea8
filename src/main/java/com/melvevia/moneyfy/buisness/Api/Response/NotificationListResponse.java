/*
 * Holds a notification reply: a string status, a message, and NotificationList rows from the
 * "NotificationList" array, with a setter that replaces the list.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.NotificationList;

import java.util.List;

public class NotificationListResponse {
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("NotificationList")
    @Expose
    public List<NotificationList> notificationList = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NotificationList> getNotificationList() {
        return notificationList;
    }

    /**
     * Stores the given reference as is. Later getNotificationList calls return that same list, and
     * passing null makes the getter return null.
     */
    public void setNotificationList(List<NotificationList> notificationList) {
        this.notificationList = notificationList;
    }
}
