package com.example.ikai.data.responses;

/**
 * Reply of UserService.login; no screen reads it yet.
 */
public class LoginResponse {
}
