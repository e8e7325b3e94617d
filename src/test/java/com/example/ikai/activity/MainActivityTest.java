/*
 * Robolectric tests of the home screen, each run against a local BackendServer whose JSON the test
 * edits before the app asks for it. home() starts that server and follows the launch from the
 * splash into MainActivity, and loaded() then waits until the data is shown. The tests then read
 * the slot labels, grid, slider and gallery rows, or tap views and read what started() reports.
 * The server field is shared with stopServer, so every test sets it.
 */
package com.example.ikai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.ikai.R;
import com.example.ikai.StandIn;
import com.example.ikai.adapter.ImageSliderAdapter;
import com.example.ikai.host.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.Consumer;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** MainActivity as the splash opens it, against the stand-in on changed data. */
    private MainActivity home(Consumer<JsonObject> change) throws IOException {
        // The server is stored before the launch, so stopServer can still reach it if the launch
        // throws.
        server = StandIn.start(change);
        // AppHost.launch gives the splash activity, and whatever follow returns is cast. This
        // helper therefore only suits data on which the splash goes on to MainActivity.
        return (MainActivity) AppHost.follow(AppHost.launch());
    }

    private static MainActivity loaded(MainActivity home) {
        // A visible cardFourItem is taken as the sign that the home reply has been bound. The
        // failing-request test skips this wait.
        AppHost.waitFor(() -> home.findViewById(R.id.cardFourItem).getVisibility() == View.VISIBLE);
        return home;
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException unless the id is a TextView. An unfilled label reads as "",
        // which is how an empty slot is checked.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The class the activity started last, or for an outside link its action and URI. */
    private static String started(Activity activity) {
        // Robolectric removes the intent it returns, so each start is seen once, and null means
        // nothing was started since the last read.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
    }

    private static int rowSize(RecyclerView gallery, int row) {
        View view = AppHost.waitFor(() -> gallery.findViewHolderForAdapterPosition(row)).itemView;
        int shown = 0;
        for (int id : new int[]{R.id.image, R.id.image1, R.id.image2}) {
            // Counts how many of the row's three image views are visible, so a last row holding
            // one item yields 1.
            shown += view.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void homeFillsCardGridSliderAndGalleryRows() throws Exception {
        MainActivity home = loaded(home(data -> { }));

        View root = home.getWindow().getDecorView();
        assertEquals("News", text(root, R.id.tvItemA));
        assertEquals("Galleries", text(root, R.id.tvItemB));
        assertEquals("Phones", text(root, R.id.tvItemC));
        assertEquals("Products", text(root, R.id.tvItemD));
        // BackendServer records paths without the leading slash and points relative imageFile_url
        // values at itself, so this request shows the slot images were fetched from it.
        AppHost.waitFor(() -> server.requests().contains("images/link-news.png"));

        RecyclerView grid = home.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Website", text(AppHost.waitFor(() -> grid.findViewHolderForAdapterPosition(0)).itemView, R.id.title));

        ViewPager slider = home.findViewById(R.id.viewPagerImageSlider);
        assertEquals(17, slider.getAdapter().getCount());
        slider.setCurrentItem(2);
        assertEquals(2, ((ImageSliderAdapter) slider.getAdapter()).dot_active);

        RecyclerView gallery = home.findViewById(R.id.recyclerViewGallory);
        assertEquals(3, gallery.getAdapter().getItemCount());
        // With the default data, the first row shows all 3 images and the last row only 1.
        assertEquals(3, rowSize(gallery, 0));
        assertEquals(1, rowSize(gallery, 2));
    }

    @Test
    public void fewerLinksAndNoGalleriesFillOnlyWhatCame() throws Exception {
        MainActivity home = loaded(home(data -> {
            JsonArray links = data.getAsJsonArray("wcontents");
            // Removing index 2 until two entries remain keeps only the first two links.
            while (links.size() > 2) {
                links.remove(2);
            }
            // A JSON null makes BackendServer's section return null, so the home reply carries
            // gallories as null. Removing the key instead would give HTTP 500.
            data.add("gallories", JsonNull.INSTANCE);
        }));

        assertEquals("Galleries", text(home.getWindow().getDecorView(), R.id.tvItemB));
        // The third slot has no link left and stays empty, while the second still shows its label.
        assertEquals("", text(home.getWindow().getDecorView(), R.id.tvItemC));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.gridView)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recyclerViewGallory)).getAdapter().getItemCount());
    }

    @Test
    public void tapsOpenScreensAndLinks() throws Exception {
        MainActivity home = loaded(home(data -> { }));
        // With the default data, slots A to D each open their own screen, and tvShowAllGallory
        // opens the same screen as slot B.
        home.findViewById(R.id.imgItemA).performClick();
        assertEquals(NewsActivity.class.getName(), started(home));
        home.findViewById(R.id.imgItemB).performClick();
        assertEquals(GalloriesActivity.class.getName(), started(home));
        home.findViewById(R.id.imgItemC).performClick();
        assertEquals(PhonesActivity.class.getName(), started(home));
        home.findViewById(R.id.imgItemD).performClick();
        assertEquals(ProductsActivity.class.getName(), started(home));
        home.findViewById(R.id.tvShowAllGallory).performClick();
        assertEquals(GalloriesActivity.class.getName(), started(home));

        RecyclerView grid = home.findViewById(R.id.gridView);
        AppHost.waitFor(() -> grid.findViewHolderForAdapterPosition(0)).itemView.performClick();
        assertEquals(Intent.ACTION_VIEW + " https://www.example.com/", started(home));

        ViewGroup slider = home.findViewById(R.id.viewPagerImageSlider);
        // ViewPager holds only the pages it has built, as children in no set order, so the slide
        // is found by its title and awaited.
        View slide = AppHost.waitFor(() -> {
            for (int i = 0; i < slider.getChildCount(); i++) {
                if (text(slider.getChildAt(i), R.id.title).equals("News 2")) {
                    return slider.getChildAt(i);
                }
            }
            return null;
        });
        slide.performClick();
        Intent item = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsItemActivity.class.getName(), item.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing id extra fails this check.
        assertEquals(2, item.getIntExtra("id", 0));
    }

    @Test
    public void otherLinksOpenOutsideWhenAnAppCan() throws Exception {
        // Gives the first link an outside URL, so slot A, which opened NewsActivity with the
        // default data, now starts a VIEW intent.
        MainActivity home = loaded(home(data -> data.getAsJsonArray("wcontents").get(0).getAsJsonObject()
                .addProperty("urlLink", "https://www.example.com/about")));

        home.findViewById(R.id.imgItemA).performClick();
        assertEquals(Intent.ACTION_VIEW + " https://www.example.com/about", started(home));

        // no app here opens a link now: the slot and the grid ignore the tap
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.imgItemA).performClick();
        RecyclerView grid = home.findViewById(R.id.gridView);
        AppHost.waitFor(() -> grid.findViewHolderForAdapterPosition(0)).itemView.performClick();
        // started reads only one intent, but null shows that neither tap queued any start.
        assertNull(started(home));
    }

    @Test
    public void failedHomeRequestOffersRetryAndSlotsDoNothing() throws Exception {
        // Without wcontents, BackendServer's section throws and the home request gets HTTP 500.
        // The splash data is untouched, so the cast in home() still holds.
        MainActivity home = home(data -> data.remove("wcontents"));

        Dialog dialog = AppHost.waitFor(StandIn::popup);
        home.findViewById(R.id.imgItemA).performClick();
        assertNull(started(home));
        StandIn.tapButton(dialog);
        // The home request has no query, so its path is recorded bare. A count of 2 means the
        // retry sent it again.
        AppHost.waitFor(() -> server.requests().stream().filter("api/android/get-home-details"::equals).count() == 2);
    }

    @Test
    public void homeLeftBeforeItsRequestFailsOffersNoRetry() throws Exception {
        server = StandIn.start(data -> data.remove("wcontents"));
        // Built without the splash and destroyed right after create, so the failing reply can only
        // arrive once the activity is gone.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        StandIn.runForReplies();
        assertNull(StandIn.popup());
    }
}
