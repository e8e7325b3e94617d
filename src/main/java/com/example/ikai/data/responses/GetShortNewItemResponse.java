/*
 * Wraps a single Shortnew item, read from the JSON key shortnew, together with BaseResponse's
 * status fields.
 */
package com.example.ikai.data.responses;

import com.example.ikai.data.models.Shortnew;
import com.google.gson.annotations.SerializedName;

public class GetShortNewItemResponse extends BaseResponse {

    /**
     * This stays null if the reply has no shortnew key.
     */
    @SerializedName("shortnew")
    private Shortnew shortnew;


    public GetShortNewItemResponse(boolean success, String message, boolean showMessage, Shortnew shortnew) {
        super(success, message, showMessage);
        this.shortnew = shortnew;
    }

    public Shortnew getShortnew() {
        return shortnew;
    }

    public void setShortnew(Shortnew shortnew) {
        this.shortnew = shortnew;
    }
}
