/*
 * Tests the news and product item screens against BackendServer. The two item tests open a screen
 * with an id extra, wait for the title, then check the date, the HTML body and the fullscreen
 * image dialog. The other two tests check the retry popup for an unknown id and for a server that
 * does not answer. The second of these also checks that a screen destroyed before its reply shows
 * no popup. Every test sets server, which stopServer stops afterwards.
 */
package com.example.ikai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ikai.R;
import com.example.ikai.StandIn;
import com.example.ikai.components.FullscreenImageDialog;
import com.example.ikai.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ItemScreensTest {

    private BackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity open(Class<? extends Activity> screen, int id) throws Exception {
        server = StandIn.start(data -> { });
        // The id goes in as the int extra "id", the same key the list adapters use.
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id));
    }

    /** Waits for the item's title, checks date and HTML body, then opens the image, waits for it and closes it. */
    private static void assertItemShown(Activity item, String title, String dateTime, String disc) {
        TextView tvTitle = item.findViewById(R.id.tvTitle);
        AppHost.waitFor(() -> tvTitle.getText().toString().equals(title));
        assertEquals(dateTime, ((TextView) item.findViewById(R.id.tvDateTime)).getText().toString());
        WebView web = item.findViewById(R.id.simpleWebView);
        // contains rather than equals, so the check holds whatever markup the screen wraps around
        // the body.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(disc));

        item.findViewById(R.id.imageView).performClick();
        // The click is the last thing to open a dialog, so the latest dialog is the one it opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FullscreenImageDialog && dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.image_view);
        // The image loads asynchronously, so the test waits for the drawable instead of reading it
        // at once.
        AppHost.waitFor(() -> image.getDrawable() != null);
        dialog.findViewById(R.id.imgClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newsItemShowsItsContentAndFullscreenImage() throws Exception {
        assertItemShown(open(NewsItemActivity.class, 3), "News 3", "1403/09/03 10:00", "<p>Text of news 3</p>");
    }

    @Test
    public void productItemShowsItsContentAndFullscreenImage() throws Exception {
        assertItemShown(open(ProductsItemActivity.class, 102), "Product 2", "1403/08/02", "<p>About product 2</p>");
    }

    @Test
    public void unknownItemOffersRetry() throws Exception {
        // Id 999 is unknown to the server data, so the item request fails and the screen offers
        // the retry popup.
        open(NewsItemActivity.class, 999);

        StandIn.tapButton(AppHost.waitFor(StandIn::popup));
        // Two matching requests, the first one and the one the button sends, show that the retry
        // asks for the same id again.
        AppHost.waitFor(() -> server.requests().stream().filter("api/android/get-shotrnew-item?id=999"::equals).count() == 2);
    }

    @Test
    public void noConnectionOffersRetryWithoutSpinnerAndNoneOnceLeft() throws Exception {
        // Starting the server and stopping it at once leaves the app pointed at an address where
        // nothing answers, so every request fails.
        server = StandIn.start(data -> { });
        server.stop();
        for (Class<? extends Activity> screen : List.of(NewsItemActivity.class, ProductsItemActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", 1);
            AppHost.start(intent);
            Dialog popup = AppHost.waitFor(StandIn::popup);
            // The popup must be the only dialog showing, which rules out a spinner left up beside
            // it.
            assertEquals(List.of(popup), ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).collect(Collectors.toList()));
            popup.dismiss();

            // create sends the request and destroy cancels it before any reply. runForReplies then
            // gives the failure time to arrive, and no popup may follow it.
            Robolectric.buildActivity(screen, intent).create().destroy();
            StandIn.runForReplies();
            assertNull(StandIn.popup());
        }
    }
}
