/*
 * Holds one notification parsed from JSON, with setters and a read flag the caller can change.
 * getPostDate turns the stored date into relative text through changeDateFormate, while
 * getRealPostDate returns the stored text as it is; both give "" for null or empty. Serializable
 * lets instances pass through Java serialization.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import android.text.format.DateUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NotificationList implements Serializable {

    /**
     * The alternate name lets either "Type" or "type" fill this field.
     */
    @SerializedName(value = "Type", alternate = {"type"})
    @Expose
    private String type;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Url")
    @Expose
    private String url;
    @SerializedName("Image")
    @Expose
    private String image;
    @SerializedName("PostDate")
    @Expose
    private String postDate;
    /**
     * Starts false and stays false when "IsRead" is absent; setRead changes it only on this
     * object.
     */
    @SerializedName("IsRead")
    @Expose
    private boolean isRead = false;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getPostDate() {
        if (postDate != null && !postDate.isEmpty()) {
            return changeDateFormate(postDate);
        } else {
            return "";
        }
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getRealPostDate() {
        if (postDate != null && !postDate.isEmpty()) {
            return postDate;
        } else {
            return "";
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        if (title != null && !title.isEmpty()) {
            return title;
        } else {
            return "";
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        if (message != null && !message.isEmpty()) {
            return message;
        } else {
            return "";
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Picks a slash or dash pattern depending on whether the text contains "/", parses the date,
     * asks DateUtils for the span to now at minute resolution, then rewrites some forms of that
     * text. Both patterns use the default locale and time zone.
     */
    private String changeDateFormate(String inputDate) {
        SimpleDateFormat sdf;
        if (inputDate.contains("/")) {
            sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        } else {
            sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        }

        // Starts at the current time, so if parsing fails the span is measured from now instead of
        // an exception escaping.
        Date mDate = new Date();

        try {

            mDate = sdf.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String outputDate = DateUtils.getRelativeTimeSpanString(mDate.getTime(), Calendar.getInstance().getTimeInMillis(), DateUtils.MINUTE_IN_MILLIS).toString();

        // At most one branch applies, tested in order. " year" is checked before " y" because " y"
        // also matches " year", so testing " y" first would turn "-2 year" into "2 years agoear".
        // For example, "-3 h" becomes "3 hours ago".
        if (outputDate.contains("-") && outputDate.contains(" h")) {
            outputDate = outputDate.replace("-", "").replace(" h", " hours ago");
        } else if (outputDate.contains("-") && outputDate.contains(" min")) {
            outputDate = outputDate.replace("-", "").replace(" min", " minutes ago");
        } else if (outputDate.contains("-") && outputDate.contains(" year")) {
            outputDate = outputDate.replace("-", "").replace(" year", " years ago");
        } else if (outputDate.contains("-") && outputDate.contains(" y")) {
            outputDate = outputDate.replace("-", "").replace(" y", " years ago");
        } else if (outputDate.contains(" M") && !outputDate.contains(" Mar") && !outputDate.contains(" May")) {
            SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy 'M'MM dd");
            SimpleDateFormat sdfDestination = new SimpleDateFormat("dd MMM yyyy");
            try {
                outputDate = sdfDestination.format(sdfSource.parse(outputDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // Both the singular and the plural zero-minute forms become "Just now".
        if (outputDate.equalsIgnoreCase("0 minute ago") || outputDate.equalsIgnoreCase("0 minutes ago")) {
            outputDate = "Just now";
        }

        return outputDate;
    }
}
