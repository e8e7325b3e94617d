package com.example.ikai.data.models;

/**
 * Model of UserService; no screen reads it yet.
 */
public class News {
}
