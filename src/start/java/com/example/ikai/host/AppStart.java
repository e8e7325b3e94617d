/*
 * Runs the app end to end as a JUnit test under Robolectric. It starts BackendServer on the file
 * named by the stub.data property and points the app at it. It then launches the launcher screen,
 * follows the screen that one opens, waits for the home card, and prints the texts shown.
 */
package com.example.ikai.host;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.example.ikai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import stub.BackendServer;

/**
 * Starts the app on its host (see README): the backend stand-in with stubs/backend/data.json, the
 * launcher activity, then the screen it opens; prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take a free port. useServer has to run before launch, so the
        // first request already goes to this server's URL.
        BackendServer server = BackendServer.start(Paths.get(System.getProperty("stub.data")), 0);
        AppHost.useServer(server);
        try {
            Activity splash = AppHost.launch();
            System.out.println("[" + splash.getClass().getSimpleName() + "] "
                    + ((TextView) splash.findViewById(R.id.versionTextView)).getText());

            Activity home = AppHost.follow(splash);
            View card = home.findViewById(R.id.cardFourItem);
            // Waiting for the card to show keeps the four texts from being read before the screen
            // has filled them.
            AppHost.waitFor(() -> card.getVisibility() == View.VISIBLE);
            for (int id : new int[]{R.id.tvItemA, R.id.tvItemB, R.id.tvItemC, R.id.tvItemD}) {
                System.out.println("[" + home.getClass().getSimpleName() + "] card: "
                        + ((TextView) home.findViewById(id)).getText());
            }
        } finally {
            // Stopping the server in finally frees its port even when a wait times out.
            server.stop();
        }
    }
}
