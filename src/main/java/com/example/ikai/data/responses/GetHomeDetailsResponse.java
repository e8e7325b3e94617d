/*
 * Bundles the home screen payload: short news items, gallery entries and contact links, each as a
 * list under its own JSON key. It also carries the status fields from BaseResponse.
 */
package com.example.ikai.data.responses;

import com.example.ikai.data.models.Gallory;
import com.example.ikai.data.models.Shortnew;
import com.example.ikai.data.models.WContact;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetHomeDetailsResponse extends BaseResponse {

    @SerializedName("shortnews")
    private List<Shortnew> shortnews;

    @SerializedName("gallories")
    private List<Gallory> gallories;

    /**
     * The JSON key wcontents maps to a list of WContact entries.
     */
    @SerializedName("wcontents")
    private List<WContact> wcontents;


    /**
     * Only success, message and showMessage go to BaseResponse; the three lists are kept in this
     * object unchanged.
     */
    public GetHomeDetailsResponse(boolean success, String message, boolean showMessage, List<Shortnew> shortnews, List<Gallory> gallories, List<WContact> wcontents) {
        super(success, message, showMessage);
        this.shortnews = shortnews;
        this.gallories = gallories;
        this.wcontents = wcontents;
    }

    public List<Shortnew> getShortnews() {
        return shortnews;
    }

    public void setShortnews(List<Shortnew> shortnews) {
        this.shortnews = shortnews;
    }

    public List<Gallory> getGallories() {
        return gallories;
    }

    public void setGallories(List<Gallory> gallories) {
        this.gallories = gallories;
    }

    public List<WContact> getWcontents() {
        return wcontents;
    }

    public void setWcontents(List<WContact> wcontents) {
        this.wcontents = wcontents;
    }
}
