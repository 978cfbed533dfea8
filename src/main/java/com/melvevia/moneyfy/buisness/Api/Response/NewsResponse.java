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
            // This drops the last three characters and appends a period. For example, "a,b,c" is
            // stored as "a, b, c" and returned as "a, b.". A value shorter than three characters
            // makes substring throw.
            return news.substring(0,news.length()-3)+".";
        }
        return "";
    }
}
