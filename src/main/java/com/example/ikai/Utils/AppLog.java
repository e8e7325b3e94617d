/*
 * Debug logging helpers that write to Android's log under one tag only when isDebug is set; with
 * it false, both calls do nothing.
 */
package com.example.ikai.Utils;

public class AppLog {

    public static final String Tag = "sajad";
    public static final boolean isDebug = false;

    public static final void Log(String route, String message) {
        if (isDebug) {
            android.util.Log.d(Tag, route + " : " + message);
        }
    }

    public static final void handleException(String route, Exception e) {
        if (isDebug) {
            android.util.Log.e(Tag, route, e);
        }
    }
}
