/*
 * Declares the Retrofit calls for the app's backend content: paged lists, single items by id,
 * splash and home details, and file downloads. Each method returns an unexecuted Call that the
 * caller must execute or enqueue. Paths have no leading slash, so they resolve under the
 * configured base URL's path. List methods pass the page number and item methods the id as query
 * parameters, while splash and home details send a DefaultRequest as the request body.
 */
package com.example.ikai.retrofit;

import com.example.ikai.data.models.Splash;
import com.example.ikai.data.requests.DefaultRequest;
import com.example.ikai.data.responses.GetCPhoneListResponse;
import com.example.ikai.data.responses.GetGalloriesListResponse;
import com.example.ikai.data.responses.GetHomeDetailsResponse;
import com.example.ikai.data.responses.GetProductItemResponse;
import com.example.ikai.data.responses.GetProductListResponse;
import com.example.ikai.data.responses.GetShortNewItemResponse;
import com.example.ikai.data.responses.GetShortNewListResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppService
{
    // Get Product List
    @Headers("Content-Type: application/json")
    @POST("api/android/get-product-list")
    Call<GetProductListResponse> getProductList(@Query("page") int page);


    // Get Product Item
    @Headers("Content-Type: application/json")
    @POST("api/android/get-product-item")
    Call<GetProductItemResponse> getProductItem(@Query("id") int id);


    // Get ShortNew List
    @Headers("Content-Type: application/json")
    @POST("api/android/get-shotrnew-list")
    Call<GetShortNewListResponse> getShortNewList(@Query("page") int page);


    // Get ShortNew Item
    @Headers("Content-Type: application/json")
    @POST("api/android/get-shotrnew-item")
    Call<GetShortNewItemResponse> getShortNewItem(@Query("id") int id);


    // Get Gallories List
    @Headers("Content-Type: application/json")
    @POST("api/android/get-gallories-list")
    Call<GetGalloriesListResponse> getGalloriesList(@Query("page") int page);

    // Get Cphone List
    @Headers("Content-Type: application/json")
    @POST("api/android/get-cphone-list")
    Call<GetCPhoneListResponse> getCphoneList(@Query("page") int page);

    // Splash
    @Headers("Content-Type: application/json")
    @POST("api/android/get-splash-details")
    Call<Splash> splash(@Body DefaultRequest request);


    // Home Details
    @Headers("Content-Type: application/json")
    @POST("api/android/get-home-details")
    Call<GetHomeDetailsResponse> getHomeDetails(@Body DefaultRequest request);


    // Download File Sync
    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

}
