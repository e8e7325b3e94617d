/*
 * Wraps one page of Shortnew items from a paged list reply. It holds the page number and list next
 * to the status fields of BaseResponse.
 */
package com.example.ikai.data.responses;

import com.example.ikai.data.models.Shortnew;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetShortNewListResponse extends BaseResponse {

    /**
     * The page number taken from current_page; it is 0 when the key is absent.
     */
    @SerializedName("current_page")
    private int current_page;

    /**
     * The JSON key data maps here, as in the other paged list replies.
     */
    @SerializedName("data")
    private List<Shortnew> shortnews;


    public GetShortNewListResponse(boolean success, String message, boolean showMessage, int current_page, List<Shortnew> shortnews) {
        super(success, message, showMessage);
        this.shortnews = shortnews;
        this.current_page = current_page;
    }


    public List<Shortnew> getShortnews() {
        return shortnews;
    }

    public void setShortnews(List<Shortnew> shortnews) {
        this.shortnews = shortnews;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }


}
