/*
 * Static helpers for reading the app's version code and for showing or hiding one full-screen,
 * transparent progress dialog that is held in a static field.
 */
package com.example.ikai.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.example.ikai.R;

public class Utils {

    public static final String TAG = "sajad";

    /**
     * Returns 0 when the package lookup throws NameNotFoundException, so 0 stands for an unknown
     * version.
     */
    public static int getVersionCode(Context context) {
        int v = 0;
        try {
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return v;
    }

    private static Dialog dialog;

    /**
     * While the held dialog is still showing, the call returns at once and this call's context and
     * isCancel are ignored; otherwise a new dialog replaces the reference.
     */
    public static void showCustomProgressDialog(Context context, boolean isCancel) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_progerss_bar);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(isCancel);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setDimAmount(0.0f);
        dialog.show();
    }

    /**
     * Any exception from dismiss is caught and passed to AppLog; the reference is kept, but
     * showCustomProgressDialog checks isShowing, so a dismissed dialog is replaced on the next
     * call.
     */
    public static void hideCustomProgressDialog() {
        try {
            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {
            AppLog.handleException(TAG, e);
        }
    }
}
