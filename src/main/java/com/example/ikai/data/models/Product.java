/*
 * Holds one product record (id, timestamp text, title, image URL and an optional disc text) that
 * Gson fills from or writes to JSON through the SerializedName keys.
 */
package com.example.ikai.data.models;

import com.google.gson.annotations.SerializedName;

public class Product {

    /**
     * Gson writes the fields directly, so a key missing from the JSON leaves the field at its Java
     * default, 0 for id and null for the strings.
     */
    @SerializedName("id")
    private int id;

    /**
     * The date and time stay as raw text, and nothing here parses or checks their format.
     */
    @SerializedName("dateTime")
    private String dateTime;

    @SerializedName("title")
    private String title;

    @SerializedName("imageFile_url")
    private String imageFileUrl;

    @SerializedName("disc")
    private String disc;

    /**
     * This constructor leaves disc null, so getDisc returns null for products built this way.
     */
    public Product(int id, String dateTime, String title, String imageFileUrl) {
        this.id = id;
        this.dateTime = dateTime;
        this.title = title;
        this.imageFileUrl = imageFileUrl;
    }

    public Product(int id, String dateTime, String title, String imageFileUrl, String disc) {
        this.dateTime = dateTime;
        this.id = id;
        this.title = title;
        this.imageFileUrl = imageFileUrl;
        this.disc = disc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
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

    public String getDisc() {
        return disc;
    }

    public void setDisc(String disc) {
        this.disc = disc;
    }
}
