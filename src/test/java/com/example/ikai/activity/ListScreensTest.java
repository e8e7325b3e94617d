/*
 * Tests the paged list screens against BackendServer. It covers news paging until an empty page,
 * gallery rows of three, phone and product rows, the retry popup of a failed page, and screens
 * destroyed before their reply. The tests read the screens' rowsArrayList, isLoading and
 * forceEndPage fields directly and poll them with AppHost.waitFor. They force layouts with
 * laidOut, so scroll-driven page loads and view holders appear as they would while the list draws.
 */
package com.example.ikai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ikai.R;
import com.example.ikai.StandIn;
import com.example.ikai.host.AppHost;
import com.google.gson.JsonNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private BackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static Activity start(Class<? extends Activity> screen) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Lays the list out as the next frame would. A page that comes in while the list lays itself
     * out leaves the list waiting for a frame that Robolectric doesn't draw on its own.
     */
    private static RecyclerView laidOut(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // forceLayout marks the list dirty so layout really runs. Measuring at its current width
        // and height keeps its size unchanged.
        list.forceLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list;
    }

    private static View row(Activity screen, int position) {
        // The position must be among the laid-out rows, otherwise there is no holder for it.
        return laidOut(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> requests(String path) {
        // Matching on the path prefix keeps the query, such as "?page=2", so tests can check which
        // pages were asked for.
        return server.requests().stream().filter(r -> r.startsWith(path)).collect(Collectors.toList());
    }

    @Test
    public void newsPagesUntilAnEmptyPageAndOpensItems() throws Exception {
        server = StandIn.start(data -> { });
        NewsActivity news = (NewsActivity) start(NewsActivity.class);
        // 15 rows and no null mean the first page is in and no loading row is left.
        AppHost.waitFor(() -> news.rowsArrayList.size() == 15 && !news.rowsArrayList.contains(null));
        assertEquals("News 1", text(row(news, 0), R.id.tvTitle));

        RecyclerView list = news.findViewById(R.id.recyclerView);
        // Scrolling to the last row of page one makes the screen append a null loading row at
        // index 15 and ask for page 2. The next lines check that this row's type inflates
        // item_loading with its progressBar.
        list.scrollToPosition(14);
        laidOut(news);
        assertNull(news.rowsArrayList.get(15));
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        assertNotNull(adapter.onCreateViewHolder(list, adapter.getItemViewType(15)).itemView.findViewById(R.id.progressBar));
        // 17 rows without a null mean page 2 brought 2 items and its loading row was removed.
        AppHost.waitFor(() -> news.rowsArrayList.size() == 17 && !news.rowsArrayList.contains(null));

        list.scrollToPosition(16);
        laidOut(news);
        // The third request gets an empty page, and isLoading back to false means the screen has
        // handled it.
        AppHost.waitFor(() -> requests("api/android/get-shotrnew-list").size() == 3 && !news.isLoading);
        // Scrolling away and back must not ask again once paging has ended. The requests stay at
        // pages 1 to 3, and no loading row is added.
        list.scrollToPosition(0);
        laidOut(news);
        list.scrollToPosition(16);
        laidOut(news);
        assertFalse(news.rowsArrayList.contains(null));
        assertEquals(List.of("api/android/get-shotrnew-list?page=1", "api/android/get-shotrnew-list?page=2",
                "api/android/get-shotrnew-list?page=3"), requests("api/android/get-shotrnew-list"));
        // 15 items from page 1 plus 2 from page 2, and the empty page added none.
        assertEquals(17, adapter.getItemCount());

        row(news, 16).performClick();
        Intent item = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsItemActivity.class.getName(), item.getComponent().getClassName());
        // The 17th row opens id 17, taken from the item and not from its position.
        assertEquals(17, item.getIntExtra("id", 0));
    }

    @Test
    public void galleriesComeInRowsOfThree() throws Exception {
        server = StandIn.start(data -> { });
        GalloriesActivity galleries = (GalloriesActivity) start(GalloriesActivity.class);

        // Three rows of up to three items: row 0 ends with Gallery 3 and row 2 starts with Gallery
        // 7. Place 1 of row 2 is hidden, so Gallery 7 stands alone and there are 7 galleries.
        AppHost.waitFor(() -> galleries.rowsArrayList.size() == 3 && !galleries.rowsArrayList.contains(null));
        assertEquals("Gallery 3", text(row(galleries, 0), R.id.tvTitle3));
        assertEquals("Gallery 7", text(row(galleries, 2), R.id.tvTitle1));
        assertFalse(row(galleries, 2).findViewById(R.id.image1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void galleryReplyWithoutItemsEndsPaging() throws Exception {
        // A null "gallories" key gives a reply without items. The screen must then end paging,
        // keep no rows and show no popup, because this is not a failure.
        server = StandIn.start(data -> data.add("gallories", JsonNull.INSTANCE));
        GalloriesActivity galleries = (GalloriesActivity) start(GalloriesActivity.class);

        AppHost.waitFor(() -> galleries.forceEndPage);
        assertTrue(galleries.rowsArrayList.isEmpty());
        assertNull(StandIn.popup());
    }

    @Test
    public void phonesShowTitleAndNumber() throws Exception {
        server = StandIn.start(data -> { });
        PhonesActivity phones = (PhonesActivity) start(PhonesActivity.class);

        AppHost.waitFor(() -> phones.rowsArrayList.size() == 3 && !phones.rowsArrayList.contains(null));
        assertEquals("Sales", text(row(phones, 1), R.id.tvTitle));
        assertEquals("021-5550101", text(row(phones, 1), R.id.tvNumber));
    }

    @Test
    public void productsListOpensItems() throws Exception {
        server = StandIn.start(data -> { });
        ProductsActivity products = (ProductsActivity) start(ProductsActivity.class);

        AppHost.waitFor(() -> products.rowsArrayList.size() == 4 && !products.rowsArrayList.contains(null));
        assertEquals("Product 2", text(row(products, 1), R.id.tvTitle));
        row(products, 1).performClick();
        Intent item = shadowOf(products).getNextStartedActivity();
        assertEquals(ProductsItemActivity.class.getName(), item.getComponent().getClassName());
        // Product ids are not row positions: the second row carries id 102.
        assertEquals(102, item.getIntExtra("id", 0));
    }

    @Test
    public void failedPageOffersRetryOfTheSamePage() throws Exception {
        // Removing "products" makes the product list request fail, which brings up the popup.
        server = StandIn.start(data -> data.remove("products"));
        ProductsActivity products = (ProductsActivity) start(ProductsActivity.class);
        AppHost.waitFor(StandIn::popup);
        // an empty list asks again on each layout; without its scroll listener only the button asks
        ((RecyclerView) products.findViewById(R.id.recyclerView)).clearOnScrollListeners();
        // Counting only once isLoading is false makes asked the settled number of requests before
        // the tap.
        AppHost.waitFor(() -> !products.isLoading);
        int asked = requests("api/android/get-product-list").size();

        StandIn.tapButton(StandIn.popup());
        // The tap sends exactly one more request. Every request asks for page 1, so the retry
        // repeats the failed page instead of moving on.
        AppHost.waitFor(() -> requests("api/android/get-product-list").size() == asked + 1 && !products.isLoading);
        assertTrue(requests("api/android/get-product-list").stream().allMatch(r -> r.endsWith("?page=1")));
    }

    @Test
    public void listLeftBeforeItsPageFailsOffersNoRetry() throws Exception {
        // With all four lists removed, every list request would fail. Each screen is created and
        // destroyed at once, which cancels its request, and after runForReplies no popup may be
        // showing.
        server = StandIn.start(data -> List.of("shortnews", "gallories", "cphones", "products").forEach(data::remove));
        for (Class<? extends Activity> screen : List.of(NewsActivity.class, GalloriesActivity.class, PhonesActivity.class, ProductsActivity.class)) {
            Robolectric.buildActivity(screen).create().destroy();
        }
        StandIn.runForReplies();
        assertNull(StandIn.popup());
    }
}
