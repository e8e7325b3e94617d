/*
 * Describes one contact link entry: a title, an image URL, two link strings and a colour value.
 * All five come in as plain strings from JSON and are stored as given.
 */
package com.example.ikai.data.models;

import com.google.gson.annotations.SerializedName;

public class WContact {

    @SerializedName("title")
    private String title;

    @SerializedName("imageFile_url")
    private String imageFileUrl;

    /**
     * Both link fields are plain strings, and nothing here checks that they form a valid URL.
     */
    @SerializedName("urlLink")
    private String urlLink;

    @SerializedName("urlLinkLocal")
    private String urlLinkLocal;

    /**
     * The colour stays as text; callers must parse it themselves, for example with
     * Color.parseColor.
     */
    @SerializedName("color")
    private String color;

    public WContact(String title, String imageFileUrl, String urlLink, String urlLinkLocal, String color) {
        this.title = title;
        this.imageFileUrl = imageFileUrl;
        this.urlLink = urlLink;
        this.urlLinkLocal = urlLinkLocal;
        this.color = color;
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

    public String getUrlLink() {
        return urlLink;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    public String getUrlLinkLocal() {
        return urlLinkLocal;
    }

    public void setUrlLinkLocal(String urlLinkLocal) {
        this.urlLinkLocal = urlLinkLocal;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
