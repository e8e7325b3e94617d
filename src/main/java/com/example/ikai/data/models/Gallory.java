/*
 * Holds one gallery entry, a title plus an image URL, that Gson fills from JSON.
 */
package com.example.ikai.data.models;

import com.google.gson.annotations.SerializedName;

public class Gallory {

    @SerializedName("title")
    private String title;

    /**
     * Gson maps the JSON key imageFile_url to this camel-case field.
     */
    @SerializedName("imageFile_url")
    private String imageFileUrl;

    public Gallory(String title, String imageFileUrl) {
        this.title = title;
        this.imageFileUrl = imageFileUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageFileUrl() {
        return imageFileUrl;
    }

    public void setImageFileUrl(String imageFileUrl) {
        this.imageFileUrl = imageFileUrl;
    }
}
