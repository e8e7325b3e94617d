package com.example.ikai.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a company phone: its title and number.
 */
public class CPhone {

    @SerializedName("title")
    private String title;

    @SerializedName("numb")
    private String numb;

    public String getTitle() {
        return title;
    }

    public String getNumb() {
        return numb;
    }
}
