package com.example.ikai;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.ikai.host.AppHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Consumer;

import stub.BackendServer;

/** Test helpers: the backend stand-in on changed data, and the retry popup. */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the stand-in on stubs/backend/data.json as change leaves it, and points the app at it. */
    public static BackendServer start(Consumer<JsonObject> change) throws IOException {
        JsonObject data = new JsonParser().parse(Files.readString(Paths.get(System.getProperty("stub.data")))).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        BackendServer server = BackendServer.start(file, 0);
        AppHost.useServer(server);
        return server;
    }

    /** Runs the main looper for a second: time for replies to requests already sent to come back. */
    public static void runForReplies() {
        long end = System.currentTimeMillis() + 1000;
        AppHost.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The showing popup (a dialog with a button), or null. */
    public static Dialog popup() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && button(dialogs.get(i).getWindow().getDecorView()) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    public static void tapButton(Dialog dialog) {
        button(dialog.getWindow().getDecorView()).performClick();
    }

    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = button(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
