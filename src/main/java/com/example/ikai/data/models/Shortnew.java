package com.example.ikai.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a short news item, under the same keys as Product.
 */
public class Shortnew {

    @SerializedName("id")
    private int id;

    @SerializedName("dateTime")
    private String dateTime;

    @SerializedName("title")
    private String title;

    @SerializedName("imageFile_url")
    private String imageFileUrl;

    @SerializedName("disc")
    private String disc;

    public int getId() {
        return id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getImageFileUrl() {
        return imageFileUrl;
    }

    public String getDisc() {
        return disc;
    }
}
