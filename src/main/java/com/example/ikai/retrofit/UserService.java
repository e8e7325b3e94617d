/*
 * Declares the Retrofit account calls: login and sign-up post a request body to paths taken from
 * Constants, and a news call fetches a list.
 */
package com.example.ikai.retrofit;

import com.example.ikai.data.models.News;
import com.example.ikai.data.models.User;
import com.example.ikai.data.requests.LoginRequest;
import com.example.ikai.data.requests.SignUpRequest;
import com.example.ikai.data.responses.LoginResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserService
{
    @Headers("Content-Type: application/json")
    @POST(Constants.Login_URL)
    Call<LoginResponse> login(@Body LoginRequest loginRequest);

    @Headers("Content-Type: application/json")
    @POST(Constants.SignUp_URL)
    Call<User> register(@Body SignUpRequest request);

    /**
     * The leading slash makes Retrofit resolve this against the host root, dropping any path in
     * the base URL.
     */
    @POST("/news")
    Call<List<News>> getNews();
}
