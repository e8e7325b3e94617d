/*
 * Hands out one shared PreferenceHelper, and on every getInstance call reopens the private
 * preferences file named by PREF_NAME through the given context, keeping it in a static field all
 * callers share.
 */
package com.example.ikai.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static final String PREF_NAME = "HoopayNewPrefNameHelper";

    static private PreferenceHelper preferenceHelper = new PreferenceHelper();
    private static SharedPreferences app_preferences;

    public static PreferenceHelper getInstance(Context context) {
        app_preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferenceHelper;
    }

}
