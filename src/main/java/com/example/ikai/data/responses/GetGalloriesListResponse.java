/*
 * Wraps one page of Gallory items from a paged list reply. It adds the page number and the gallery
 * list to the status fields BaseResponse holds.
 */
package com.example.ikai.data.responses;

import com.example.ikai.data.models.Gallory;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGalloriesListResponse extends BaseResponse{

    /**
     * The page number is read as given, and a reply without it leaves 0.
     */
    @SerializedName("current_page")
    private int current_page;

    /**
     * The JSON key data maps to this list, which stays null if the reply leaves it out.
     */
    @SerializedName("data")
    private List<Gallory> gallories;


    public GetGalloriesListResponse(boolean success, String message, boolean showMessage, int current_page, List<Gallory> gallories) {
              super(success, message, showMessage);
        this.gallories = gallories;
        this.current_page = current_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public List<Gallory> getGallories() {
        return gallories;
    }

    public void setGallories(List<Gallory> gallories) {
        this.gallories = gallories;
    }
}
