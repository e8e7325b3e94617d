package com.example.ikai;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ikai.Utils.AppLog;
import com.example.ikai.Utils.Utils;

import retrofit2.Call;

/**
 * Base of every screen: gives it the shared helpers as the fields utils and appLog, and cancels its
 * request in flight when it is destroyed.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    protected Utils utils = new Utils();
    protected AppLog appLog = new AppLog();

    private Call<?> request;

    /** Makes call the screen's request in flight, which onDestroy cancels. */
    protected void cancelAtDestroy(Call<?> call) {
        request = call;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel makes a reply that comes after this an onFailure, which then shows no popup.
        if (request != null)
            request.cancel();
    }
}
