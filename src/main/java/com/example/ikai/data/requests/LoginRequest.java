package com.example.ikai.data.requests;

/**
 * Body of a UserService call; no screen sends it yet.
 */
public class LoginRequest {
}
