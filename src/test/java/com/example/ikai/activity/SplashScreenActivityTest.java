/*
 * Robolectric tests of the splash screen against a local BackendServer. They check the version
 * label, the splash-details request and the hand-over to MainActivity. They also cover the
 * forced-update dialog, the download and install started by permission request code 1001, and the
 * retry dialog after failures. Each test sets server, which stopServer closes afterwards.
 */
package com.example.ikai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.example.ikai.R;
import com.example.ikai.StandIn;
import com.example.ikai.host.AppHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private BackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static Consumer<JsonObject> splash(Consumer<JsonObject> change) {
        // Narrows an edit to the splash object, which BackendServer sends back as the whole splash
        // reply.
        return data -> change.accept(data.getAsJsonObject("splash"));
    }

    private static String nextActivity(Activity from) {
        // Waits for a start and consumes its intent, so a later read sees only newer starts.
        return AppHost.waitFor(() -> shadowOf(from).getNextStartedActivity()).getComponent().getClassName();
    }

    @Test
    public void launchShowsVersionAndOpensHome() throws Exception {
        server = StandIn.start(data -> { });
        Activity splash = AppHost.launch();

        assertTrue(splash instanceof SplashScreenActivity);
        assertEquals("نسخه 1.0", ((TextView) splash.findViewById(R.id.versionTextView)).getText().toString());
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
        // The splash finishes itself once it has started home.
        assertTrue(splash.isFinishing());
        // requests() lists paths in arrival order, so the splash details are asked for first.
        assertEquals("api/android/get-splash-details", server.requests().get(0));
    }

    @Test
    public void splashLeftBeforeItsReplyOpensNothing() throws Exception {
        server = StandIn.start(data -> { });
        // Runs the whole lifecycle up to destroy before any reply is handled; runForReplies then
        // lets the reply arrive.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().start().stop().destroy().get();
        StandIn.runForReplies();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(StandIn.popup());
    }

    @Test
    public void forcedUpdateOfAnotherVersionSendsToUpdateUrl() throws Exception {
        server = StandIn.start(splash(s -> {
            // With forceUpdate set and lastVersion 2, unlike this build's version, the dialog
            // cannot be cancelled and its button opens the update URL.
            s.addProperty("forceUpdate", true);
            s.addProperty("lastVersion", 2);
        }));
        Activity splash = AppHost.launch();

        Dialog dialog = AppHost.waitFor(StandIn::popup);
        assertFalse(shadowOf(dialog).isCancelable());
        StandIn.tapButton(dialog);
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/update", view.getDataString());
    }

    @Test
    public void forcedUpdateOfThisVersionOpensHome() throws Exception {
        // forceUpdate alone, with the default lastVersion, still lets the splash open home.
        server = StandIn.start(splash(s -> s.addProperty("forceUpdate", true)));
        Activity splash = AppHost.launch();

        assertEquals(MainActivity.class.getName(), nextActivity(splash));
    }

    @Test
    public void grantedPermissionDownloadsUpdateAndHandsItToInstaller() throws Exception {
        server = StandIn.start(data -> { });
        SplashScreenActivity splash = (SplashScreenActivity) AppHost.launch();
        // Consumes the MainActivity intent first, so the install intent is the next one read.
        nextActivity(splash);

        // Calling the result handler with code 1001 directly skips the system permission prompt.
        splash.onRequestPermissionsResult(1001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent install = AppHost.waitFor(() -> shadowOf(splash).getNextStartedActivity());

        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.example.ikai.provider", install.getData().getAuthority());
        // The download from android/update.apk is saved as app.apk in the external files dir. It
        // is handed to the installer as a content URI under the com.example.ikai.provider
        // authority.
        File apk = new File(splash.getExternalFilesDir(null), "app.apk");
        assertEquals("stand-in update package", Files.readString(apk.toPath()));
        assertTrue(server.requests().contains("android/update.apk"));
    }

    @Test
    public void deniedPermissionFinishes() throws Exception {
        server = StandIn.start(data -> { });
        SplashScreenActivity splash = (SplashScreenActivity) AppHost.launch();

        splash.onRequestPermissionsResult(1001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unsuccessfulReplyAndHttpErrorShowRetryDialog() throws Exception {
        // The first failure keeps HTTP 200 but sets success to false. Removing splash makes Gson's
        // getAsJsonObject return null in BackendServer, so deepCopy throws and the reply is HTTP
        // 500.
        for (Consumer<JsonObject> failure : List.<Consumer<JsonObject>>of(
                splash(s -> s.addProperty("success", false)), data -> data.remove("splash"))) {
            server = StandIn.start(failure);
            AppHost.launch();
            Dialog dialog = AppHost.waitFor(StandIn::popup);
            assertFalse(shadowOf(dialog).isCancelable());
            // Each round closes its dialog and server before the next launch starts a fresh one.
            dialog.dismiss();
            server.stop();
        }
    }

    @Test
    public void retryAfterNoConnectionReachesHomeOnceServerIsBack() throws Exception {
        server = StandIn.start(data -> { });
        // Stopped at once, so the first splash request finds no server and the retry dialog shows.
        server.stop();
        Activity splash = AppHost.launch();
        Dialog dialog = AppHost.waitFor(StandIn::popup);

        server = StandIn.start(data -> { });
        // The retry has to reach this new server, which the last check confirms through its
        // recorded splash request.
        StandIn.tapButton(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), nextActivity(splash));
        assertTrue(server.requests().contains("api/android/get-splash-details"));
    }
}
