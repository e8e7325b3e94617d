package com.example.ikai.data.requests;

/**
 * Declares an empty request type with no fields or methods.
 */
public class SplashRequest {
}
