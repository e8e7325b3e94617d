/*
 * Carries the startup status reply: success and message flags plus version-update fields. Each of
 * the three constructors fills a wider set of fields, from the message alone up to the update URL.
 * Fields a constructor skips keep their Java defaults.
 */
package com.example.ikai.data.models;

import com.google.gson.annotations.SerializedName;

public class Splash {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("showMessage")
    private boolean showMessage;

    /**
     * An int version number, so a reply without this key reads as 0.
     */
    @SerializedName("lastVersion")
    private int lastVersion;

    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    /**
     * The field name matches the JSON key url_update, and the getter and setter keep that
     * underscore form.
     */
    @SerializedName("url_update")
    private String url_update;

    /**
     * Only message is set, so success, showMessage and forceUpdate stay false, lastVersion stays 0
     * and url_update stays null.
     */
    public Splash(String message) {
        this.message = message;
    }

    /**
     * Sets only the status fields; the update fields keep their defaults of 0, false and null.
     */
    public Splash(boolean success, String message, boolean showMessage) {
        this.success = success;
        this.message = message;
        this.showMessage = showMessage;
    }

    public Splash(boolean success, String message, boolean showMessage, int lastVersion, boolean forceUpdate, String url_update) {
        this.success = success;
        this.message = message;
        this.showMessage = showMessage;
        this.lastVersion = lastVersion;
        this.forceUpdate = forceUpdate;
        this.url_update = url_update;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isShowMessage() {
        return showMessage;
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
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

    public String getUrl_update() {
        return url_update;
    }

    public void setUrl_update(String url_update) {
        this.url_update = url_update;
    }
}
