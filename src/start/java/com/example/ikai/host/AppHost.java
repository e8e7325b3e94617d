package com.example.ikai.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.example.ikai.retrofit.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

import stub.BackendServer;

/**
 * The host's part of a run, played by Robolectric: it points the app at the backend stand-in,
 * starts the manifest's launcher activity, and starts each activity that a screen asks for.
 */
public final class AppHost {

    private AppHost() {
    }

    public static void useServer(BackendServer server) {
        System.setProperty(ApiClient.BASE_URL_SETTING, server.baseUrl());
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts, resumes and shows the activity that the intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Waits until the activity asks to start another, and starts that one. */
    public static Activity follow(Activity from) {
        return start(waitFor(() -> shadowOf(from).getNextStartedActivity()));
    }

    /**
     * Runs the main looper until the supplier gives a value other than null and false (replies
     * come on other threads), and returns it; fails after ten seconds.
     */
    public static <T> T waitFor(Supplier<T> condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
