/*
 * Carries the startup version check, the latest version number and a force-update flag, on top of
 * the status fields BaseResponse holds.
 */
package com.example.ikai.data.responses;

import com.google.gson.annotations.SerializedName;

public class GetSplashDetailsResponse extends BaseResponse {

    /**
     * A missing key leaves 0, and forceUpdate likewise defaults to false.
     */
    @SerializedName("lastVersion")
    private int lastVersion;

    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    /**
     * Passes the three status values to BaseResponse and keeps the two version fields here.
     */
    public GetSplashDetailsResponse(boolean success, String message, boolean showMessage, int lastVersion, boolean forceUpdate) {
        super(success, message, showMessage);
        this.lastVersion = lastVersion;
        this.forceUpdate = forceUpdate;
    }

    public int getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(int lastVersion) {
        this.lastVersion = lastVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
