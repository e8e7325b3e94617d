package com.example.ikai.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.example.ikai.Utils.Const;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Setting (a system property) that points the app at another server; when it is unset the app
     * calls Const.WebService.BASE_URL.
     */
    public static final String BASE_URL_SETTING = "ikai.baseUrl";

    private static String baseUrl;
    private static AppService appService;

    /**
     * One AppService for the configured base URL. Callbacks run on the main thread, as the
     * activities touch their views in them.
     */
    public static synchronized AppService getAppService() {
        String url = System.getProperty(BASE_URL_SETTING, Const.WebService.BASE_URL);
        if (appService == null || !url.equals(baseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            appService = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(AppService.class);
            baseUrl = url;
        }
        return appService;
    }
}
