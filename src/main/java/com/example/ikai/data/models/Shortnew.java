package com.example.ikai.data.models;

/**
 * Gson model of a short news item: the same keys and fields as Product.
 */
public class Shortnew extends Product {

    public Shortnew(int id, String dateTime, String title, String imageFileUrl, String disc) {
        super(id, dateTime, title, imageFileUrl, disc);
    }
}
