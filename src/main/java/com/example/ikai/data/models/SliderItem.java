/*
 * Holds a slide's id, title and image URL, set once by the constructor and only read through
 * getters. ImageSliderAdapter shows the title and image and opens the id in NewsItemActivity.
 */
package com.example.ikai.data.models;

/**
 * One page of the home news slider.
 */
public class SliderItem {

    private int id;
    private String title;
    private String imageFileUrl;

    public SliderItem(int id, String title, String imageFileUrl) {
        this.id = id;
        this.title = title;
        this.imageFileUrl = imageFileUrl;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageFileUrl() {
        return imageFileUrl;
    }
}
