/*
 * Holds the backend base URL and the relative endpoint paths, as compile-time constants usable in
 * Retrofit annotations.
 */
package com.example.ikai.retrofit;

public class Constants
{
    /**
     * Retrofit requires a base URL ending in '/'.
     */
    public static final String BASE_URL = "https://app-backend.example/";
    public static final String Login_URL = "account/signin";
    public static final String SignUp_URL = "account/signup";
    public static final String Forecast_Weather_URL = "weather/forecast";
    public static final String Current_Weather_URL = "weather/current";
    public static final String News_URL = "news";
}
