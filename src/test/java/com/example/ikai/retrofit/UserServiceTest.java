/*
 * Builds UserService with Retrofit against Constants.BASE_URL and checks the URL of each call's
 * request. request() only builds the request, so nothing is sent.
 */
package com.example.ikai.retrofit;

import static org.junit.Assert.assertEquals;

import com.example.ikai.data.requests.LoginRequest;
import com.example.ikai.data.requests.SignUpRequest;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserServiceTest {

    /** No screen calls UserService yet: Retrofit makes it and builds each call's request. */
    @Test
    public void retrofitBuildsEachAccountCall() {
        UserService service = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UserService.class);

        // Retrofit resolves each path against BASE_URL, so these equalities hold only while the
        // paths are relative and the base ends in a slash.
        assertEquals(Constants.BASE_URL + Constants.Login_URL, service.login(new LoginRequest()).request().url().toString());
        assertEquals(Constants.BASE_URL + Constants.SignUp_URL, service.register(new SignUpRequest()).request().url().toString());
        assertEquals("https://app-backend.example/news", service.getNews().request().url().toString());
    }
}
