package com.example.ikai.data.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Status fields that every reply carries. A missing key leaves success and showMessage false and
 * message null.
 */
public class BaseResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("showMessage")
    private boolean showMessage;

    public BaseResponse(boolean success, String message, boolean showMessage) {
        this.success = success;
        this.message = message;
        this.showMessage = showMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
