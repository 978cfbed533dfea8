package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsResponse {
    @SerializedName("RESPONSESTATUS")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("News")
    @Expose
    private String news;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getNews() {
        if (news!=null&&!news.isEmpty()) {
            // Normalise separators once and keep the result in the field
            if (!news.contains(", ")) {
                news=news.replaceAll(",",", ");
            }
            // This drops trailing separators and spaces and appends a period. For example, "a,b,c," is
            // stored as "a, b, c, " and returned as "a, b, c.".
            return news.replaceAll("[,\\s]+$","")+".";
        }
        return "";
    }
}
