/*
 * Wraps one page of CPhone items from a paged list reply. It adds the page number and item list to
 * the status fields it inherits from BaseResponse.
 */
package com.example.ikai.data.responses;

import com.example.ikai.data.models.CPhone;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCPhoneListResponse extends BaseResponse {

    @SerializedName("current_page")
    private int current_page;

    /**
     * The JSON key data maps to this list, and it stays null if the reply omits it.
     */
    @SerializedName("data")
    private List<CPhone> cphones;


    /**
     * The first three arguments go to the BaseResponse constructor; the page number and list stay
     * here.
     */
    public GetCPhoneListResponse(boolean success, String message, boolean showMessage, int current_page, List<CPhone> cphones) {
        super(success, message, showMessage);
        this.cphones = cphones;
        this.current_page = current_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public List<CPhone> getCphones() {
        return cphones;
    }

    public void setCphones(List<CPhone> cphones) {
        this.cphones = cphones;
    }
}
