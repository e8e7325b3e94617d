/*
 * Builds the home screen from one home-details request. A successful response fills a four-item
 * card with the first four contents, a two-column grid with the rest, an image slider from the
 * short news, and a gallery list grouped into rows of three. A failed or unsuccessful response
 * opens a dialog that cannot be cancelled, and its button reissues the same request. Taps on the
 * card items are routed by each item's link string, either to in-app screens or to the system's
 * viewer for a URI. A static context field holds the live instance, which getContext exposes and
 * onDestroy clears only if it still points here.
 */
package com.example.ikai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.ikai.BaseAppCompatActivity;
import com.example.ikai.R;
import com.example.ikai.Utils.ImageLoader;
import com.example.ikai.adapter.ImageSliderAdapter;
import com.example.ikai.adapter.MianGridAdapter;
import com.example.ikai.adapter.RecyclerViewAdapterGallories;
import com.example.ikai.data.models.Gallory;
import com.example.ikai.data.models.Shortnew;
import com.example.ikai.data.models.SliderItem;
import com.example.ikai.data.models.WContact;
import com.example.ikai.data.requests.DefaultRequest;
import com.example.ikai.data.responses.GetHomeDetailsResponse;
import com.example.ikai.retrofit.ApiClient;
import com.renrazo.popupdialog.PopupDialog;
import com.renrazo.popupdialog.Styles;
import com.renrazo.popupdialog.listener.OnDialogButtonClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseAppCompatActivity {

    private ViewPager viewPagerImageSlider;
    private ImageSliderAdapter imageSliderAdapter;
    /**
     * Rebuilt from the short news on each successful response and handed to the slider adapter.
     */
    private List<SliderItem> sliderItems;
    static Context context;
    private RecyclerView gridView;
    private MianGridAdapter adapter;
    RecyclerView recyclerView;
    RecyclerViewAdapterGallories recylerViewAdapter;

    /**
     * The gallery adapter receives this same list object in onCreate, so a response clears and
     * refills it in place rather than assigning a new list.
     */
    private List<List<Gallory>> rowsArrayList = new ArrayList<>();
    private List<Shortnew> shortnews = null;
    private List<WContact> wcontents = null;
    SharedPreferences sharedPreferences;

    /**
     * Stays null until the first successful response, and goToFoureActivity ignores every tap
     * until then.
     */
    private List<WContact> firstFourContacts;

    private CardView cardFourItem;

    private ImageView imgItemA, imgItemB, imgItemC, imgItemD;
    private TextView tvItemA, tvItemB, tvItemC, tvItemD;

    private TextView tvShowAllGallory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPagerImageSlider = findViewById(R.id.viewPagerImageSlider);
        recyclerView = findViewById(R.id.recyclerViewGallory);
        recylerViewAdapter = new RecyclerViewAdapterGallories(rowsArrayList, this);
        recyclerView.setAdapter(recylerViewAdapter);
        cardFourItem = findViewById(R.id.cardFourItem);
        // INVISIBLE keeps the card's layout space while hiding its empty slots; setItemToFourCard
        // makes it visible once data arrives.
        cardFourItem.setVisibility(View.INVISIBLE);
        tvShowAllGallory = findViewById(R.id.tvShowAllGallory);

        imgItemA = findViewById(R.id.imgItemA);
        imgItemB = findViewById(R.id.imgItemB);
        imgItemC = findViewById(R.id.imgItemC);
        imgItemD = findViewById(R.id.imgItemD);

        tvItemA = findViewById(R.id.tvItemA);
        tvItemB = findViewById(R.id.tvItemB);
        tvItemC = findViewById(R.id.tvItemC);
        tvItemD = findViewById(R.id.tvItemD);

        sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        // Static field holding the most recently created MainActivity until its onDestroy. The
        // click handlers below and getContext read it.
        context = this;
        gridView = findViewById(R.id.gridView);
        // Two columns per row for the contents left over after the four card items.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        gridView.setLayoutManager(layoutManager);

        // The request is started only after every view the callback writes to has been looked up.
        getDataApp();


        // Each image passes its slot index, 0 to 3, which matches its position in
        // firstFourContacts.
        imgItemA.setOnClickListener(v -> {
            goToFoureActivity(0);
        });
        imgItemB.setOnClickListener(v -> {
            goToFoureActivity(1);
        });
        imgItemC.setOnClickListener(v -> {
            goToFoureActivity(2);
        });
        imgItemD.setOnClickListener(v -> {
            goToFoureActivity(3);
        });
        // This button always opens the full gallery list, whatever the card contains.
        tvShowAllGallory.setOnClickListener(v -> {
            Intent intent = new Intent(context, GalloriesActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
    }

    @Override
    public void onBackPressed() {
        // After the default handling, the task is moved back, this activity and every activity
        // below it in the task are finished, and System.exit ends the process. Back from this
        // screen therefore closes the app instead of returning to an earlier screen.
        super.onBackPressed();
        appLog.Log("body_ onBackPressed", "onBackPressed onBackPressed");
        moveTaskToBack(true);
        finish();
        finishAffinity();
        System.exit(0);
    }

    private void goToFoureActivity(int indexInListFour) {
        // A tap returns early when no data has arrived or the slot is empty. For example, with two
        // contacts, size - 1 = 1 < 3, so a tap on slot 3 does nothing.
        if (firstFourContacts == null || (firstFourContacts.size() - 1) < indexInListFour) return;
        String url = firstFourContacts.get(indexInListFour).getUrlLink();
        // The strings "news", "gallory", "phones" and "products" are route keys for in-app
        // screens; any other link falls through and is parsed as a URI.
        if (url.equals("news")) {
            Intent intent = new Intent(context, NewsActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (url.equals("gallory")) {
            Intent intent = new Intent(context, GalloriesActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (url.equals("phones")) {
            Intent intent = new Intent(context, PhonesActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (url.equals("products")) {
            Intent intent = new Intent(context, ProductsActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            // ACTION_VIEW lets the system pick whichever app handles the URI's scheme. With none,
            // the tap does nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    public void getDataApp() {
        utils.showCustomProgressDialog(this, false);
        Call<GetHomeDetailsResponse> GetHomeDetailsResponseCall = ApiClient.getAppService().getHomeDetails(new DefaultRequest());
        // Handed to the base class's cancelAtDestroy. A cancelled Retrofit call still reaches
        // onFailure, where the isCanceled check keeps it from opening the retry dialog.
        cancelAtDestroy(GetHomeDetailsResponseCall);
        GetHomeDetailsResponseCall.enqueue(new Callback<GetHomeDetailsResponse>() {
            @Override
            public void onResponse(Call<GetHomeDetailsResponse> call, Response<GetHomeDetailsResponse> response) {
                // Two checks must both pass before any view is filled: isSuccessful covers the
                // HTTP status, and result.isSuccess covers the body's own flag. Failing either one
                // shows the retry dialog.
                if (response.isSuccessful()) {
                    GetHomeDetailsResponse result = response.body();
                    appLog.Log("body_api/android/get-home-details", result.isSuccess() + " :: " + result.getMessage());
                    if (result.isSuccess()) {
                        shortnews = result.getShortnews();
                        wcontents = result.getWcontents();

                        // The first min(4, size) contents are copied out of the subList view. For
                        // example, six contents give items 0 to 3 on the card, and three contents
                        // give a three-item card.
                        firstFourContacts = new ArrayList<>(wcontents.subList(0, Math.min(4, wcontents.size())));
                        setItemToFourCard(firstFourContacts);

                        List<WContact> remainingContacts = new ArrayList<>(wcontents);
                        // removeAll drops every element equal to any card item, so an entry
                        // repeated later in wcontents also stays out of the grid. With six
                        // contents, items 4 and 5 remain.
                        remainingContacts.removeAll(firstFourContacts);
                        adapter = new MianGridAdapter(MainActivity.this, remainingContacts);
                        gridView.setAdapter(adapter);

                        sliderItems = new ArrayList<>();
                        // One SliderItem is built per short news item, carrying its id, title and
                        // image URL in that order.
                        for (int i = 0; i < result.getShortnews().size(); i++) {
                            sliderItems.add(new SliderItem(
                                    result.getShortnews().get(i).getId(),
                                    result.getShortnews().get(i).getTitle(),
                                    result.getShortnews().get(i).getImageFileUrl()
                            ));
                        }
                        imageSliderAdapter = new ImageSliderAdapter(context, sliderItems, viewPagerImageSlider);
                        viewPagerImageSlider.setAdapter(imageSliderAdapter);
                        // Passing true draws pages in reverse order, so the page nearer the centre
                        // is drawn over the one leaving.
                        viewPagerImageSlider.setPageTransformer(true, new ZoomOutPageTransformer());
                        viewPagerImageSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageSelected(int i) {
                                // dot_active holds the selected page index for the adapter's
                                // indicator, and notifyDataSetChanged redraws the slider so the
                                // dots follow the swipe.
                                imageSliderAdapter.dot_active = i;
                                imageSliderAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                            }

                        });
                        // gallory
                        rowsArrayList.clear();
                        // The galleries come from the same response body as the contents and news.
                        List<Gallory> galleryList = response.body().getGallories();
                        List<List<Gallory>> rows = new ArrayList<>();

                        // Group the galleryList into rows of up to three items; no list gives none
                        for (int i = 0; galleryList != null && i < galleryList.size(); i += 3) {
                            List<Gallory> row = new ArrayList<>();
                            row.add(galleryList.get(i));
                            // The bounds checks let the last row hold fewer than three items. For
                            // example, seven galleries give i = 0, 3, 6 and rows of 3, 3 and 1,
                            // because at i = 6 neither 7 nor 8 is below the size of 7.
                            if (i + 1 < galleryList.size()) {
                                row.add(galleryList.get(i + 1));
                            }
                            if (i + 2 < galleryList.size()) {
                                row.add(galleryList.get(i + 2));
                            }
                            rows.add(row);
                        }
                        rowsArrayList.addAll(rows);
                        // The adapter already holds rowsArrayList, so one full refresh shows the
                        // regrouped rows.
                        recylerViewAdapter.notifyDataSetChanged();

                        appLog.Log("Response_api/android/get-home-details", result.getMessage());
                    } else {
                        appLog.Log("Response_Error_api/android/get-home-details", response.message());
                        appLog.Log("Response_Error_api/android/get-home-details", String.valueOf(response.errorBody()));
                        retryRequest(RetryRequestModeEnum.CONNECTION);
                    }
                } else {
                    appLog.Log("Response_api/android/get-home-details", response.message());
                    retryRequest(RetryRequestModeEnum.CONNECTION);
                }
                // Reached on every onResponse path, including after the retry dialog has been
                // shown, so the progress dialog never stays up over it.
                utils.hideCustomProgressDialog();
            }

            @Override
            public void onFailure(Call<GetHomeDetailsResponse> call, Throwable t) {
                appLog.Log("Failure_api/android/get-home-details", t.getMessage());
                utils.hideCustomProgressDialog();
                // The progress dialog is hidden before this check so that a cancelled call still
                // removes it; only a real failure asks the user to retry.
                if (call.isCanceled()) return;
                retryRequest(RetryRequestModeEnum.CONNECTION);
            }

        });
    }

    private void setItemToFourCard(List<WContact> firstFourContacts) {
        // The card becomes visible even for an empty list. Each slot is filled only when its index
        // exists, so unfilled slots keep whatever the layout defines.
        cardFourItem.setVisibility(View.VISIBLE);
        if (firstFourContacts.size() >= 1) {
            WContact item0 = firstFourContacts.get(0);
            ImageLoader.loadImageWithGlide(context, item0.getImageFileUrl(), imgItemA);
            tvItemA.setText(item0.getTitle());
        }
        if (firstFourContacts.size() >= 2) {
            WContact item1 = firstFourContacts.get(1);
            ImageLoader.loadImageWithGlide(context, item1.getImageFileUrl(), imgItemB);
            tvItemB.setText(item1.getTitle());
        }
        if (firstFourContacts.size() >= 3) {
            WContact item2 = firstFourContacts.get(2);
            ImageLoader.loadImageWithGlide(context, item2.getImageFileUrl(), imgItemC);
            tvItemC.setText(item2.getTitle());
        }
        if (firstFourContacts.size() >= 4) {
            WContact item3 = firstFourContacts.get(3);
            ImageLoader.loadImageWithGlide(context, item3.getImageFileUrl(), imgItemD);
            tvItemD.setText(item3.getTitle());
        }
    }

    /**
     * retryRequest acts only on CONNECTION; a LOOADING value passes through its switch without
     * effect.
     */
    private enum RetryRequestModeEnum {
        LOOADING,
        CONNECTION
    }

    private void retryRequest(RetryRequestModeEnum requestMode) {
        switch (requestMode) {
            case CONNECTION:
                // Style FAILED and setCancelable(false) mean the user can only leave through the
                // single button. That button calls getDataApp, which shows the progress dialog
                // again and repeats the whole request.
                PopupDialog.getInstance(this)
                        .setStyle(Styles.FAILED)
                        .setHeading("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631")
                        .setDescription("\u0644\u0637\u0641\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f")
                        .setCancelable(false)
                        .setDismissButtonText("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f")
                        .showDialog(new OnDialogButtonClickListener() {
                            @Override
                            public void onDismissClicked(Dialog dialog) {
                                super.onDismissClicked(dialog);
                                getDataApp();
                                dialog.dismiss();
                            }
                        });
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still refers to this instance. A newer MainActivity
        // created before this one is destroyed therefore keeps its reference.
        if (context == this)
            context = null;
    }

    /**
     * Returns the last MainActivity assigned in onCreate while it lives, or null.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * position is the page's offset from the centre in page widths: 0 is centred, -1 is one page
     * to the left and 1 is one page to the right.
     */
    private class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // Example: at position 0.1, scaleFactor = max(0.85, 0.9) = 0.9, and alpha = 0.5 +
                // (0.05 / 0.15) * 0.5 ≈ 0.67. From |position| 0.15 onward, the scale stays at 0.85
                // and the alpha at 0.5.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                if (position < 0) {
                    // The offset shifts the shrunken page back toward the centre, so neighbouring
                    // pages close the gap left by scaling.
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }
                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

}
