/*
 * Shows the gallery as a scrolling list of rows, loading one server page at a time. loadMoreData
 * adds a null placeholder row, requests the current page, then removes the placeholder, splits the
 * returned items into rows of up to three and moves page forward. The scroll listener calls
 * loadMoreData when the last row is fully visible, and isLoading keeps a second request from
 * starting while one is pending. A failed, rejected or unsuccessful response opens a retry popup,
 * which asks for the same page again, because page only changes on success.
 */
package com.example.ikai.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ikai.BaseAppCompatActivity;
import com.example.ikai.R;
import com.example.ikai.Utils.AppLog;
import com.example.ikai.adapter.RecyclerViewAdapterGallories;
import com.example.ikai.data.models.Gallory;
import com.example.ikai.data.responses.GetGalloriesListResponse;
import com.example.ikai.retrofit.ApiClient;
import com.renrazo.popupdialog.PopupDialog;
import com.renrazo.popupdialog.Styles;
import com.renrazo.popupdialog.listener.OnDialogButtonClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalloriesActivity extends BaseAppCompatActivity {
    RecyclerView recyclerView;
    RecyclerViewAdapterGallories recylerViewAdapter;
    /**
     * Backing list for the adapter: each entry is one row of up to three galleries, or null while
     * a page is loading.
     */
    ArrayList<List<Gallory>> rowsArrayList = new ArrayList<>();
    /**
     * Static so getContext can return this activity elsewhere; it is set in onCreate and cleared
     * in onDestroy.
     */
    static Context context;

    /**
     * isEndPage starts true and is never reassigned here, so an empty page always sets
     * forceEndPage, which makes every later loadMoreData call return at once.
     */
    boolean isLoading = false, isEndPage = true;
    boolean forceEndPage = false;
    /**
     * Next page number to request, starting at 1 and updated from the server's current_page after
     * each successful response.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallories);

        recyclerView = findViewById(R.id.recyclerView);
        context = this;
        // The adapter must exist before loadMoreData runs, since loadMoreData notifies it as soon
        // as it adds the placeholder.
        initAdapter();
        initScrollListener();

        loadMoreData();
    }

    private void initAdapter() {
        recylerViewAdapter = new RecyclerViewAdapterGallories(rowsArrayList, GalloriesActivity.this);
        recyclerView.setAdapter(recylerViewAdapter);
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                appLog.Log("Response_scrool", "" + (rowsArrayList.size() - 1));
                appLog.Log("Response_sdasd", "" + linearLayoutManager.findLastCompletelyVisibleItemPosition());
                if (!isLoading) {
                    // load the next page once the last row is fully visible
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == rowsArrayList.size() - 1) {
                        loadMoreData();
                        isLoading = true;

                    }
                }
            }
        });
    }

    /**
     * Returns without doing anything while a request is pending or after the end has been reached;
     * otherwise it sets isLoading before enqueuing, so any call made before the response arrives
     * is ignored.
     */
    private void loadMoreData() {
        if (isLoading || forceEndPage)
            return;

        isLoading = true;
        // null row acts as the loading indicator
        rowsArrayList.add(null);
        recylerViewAdapter.notifyItemInserted(rowsArrayList.size() - 1);
        Call<GetGalloriesListResponse> ResponseCall = ApiClient.getAppService().getGalloriesList(page);
        cancelAtDestroy(ResponseCall);

        ResponseCall.enqueue(new Callback<GetGalloriesListResponse>() {
            @Override
            public void onResponse(Call<GetGalloriesListResponse> call, Response<GetGalloriesListResponse> response) {
                // Removes the placeholder added before the request; with 4 rows plus the
                // placeholder the size goes from 5 to 4, and index 4 is reported as removed.
                rowsArrayList.remove(rowsArrayList.size() - 1);
                int scrollPosition = rowsArrayList.size();
                recylerViewAdapter.notifyItemRemoved(scrollPosition);
                if (response.isSuccessful()) {

                    GetGalloriesListResponse result = response.body();
                    appLog.Log("body_api/android/get-gallories-list", result.isSuccess() + " :: " + result.getMessage());
                    if (result.isSuccess()) {
                        appLog.Log("Response_api/android/get-gallories-list", result.getMessage());
                        List<Gallory> list = response.body().getGallories();
                        // group the items into rows of up to three
                        List<List<Gallory>> listB = new ArrayList<>();

                        // Chunks of three, e.g. 7 items give rows of 3, 3 and 1. No list gives none.
                        for (int i = 0; list != null && i < list.size(); i += 3) {
                            List<Gallory> subList = new ArrayList<>();
                            subList.add(list.get(i));
                            if (i + 1 < list.size())
                                subList.add(list.get(i + 1));
                            if (i + 2 < list.size())
                                subList.add(list.get(i + 2));

                            listB.add(subList);
                        }

                        rowsArrayList.addAll(listB);
                        recylerViewAdapter.notifyDataSetChanged();
                        // With items, page moves past the server's page, e.g. current_page 2 gives
                        // 3; an empty page keeps page at current_page and stops further loading.
                        if (list != null && list.size() > 0) {
                            page = result.getCurrent_page() + 1;
                        } else {
                            page = result.getCurrent_page();
                            if (isEndPage) {
                                forceEndPage = true;
                            }
                        }
                        // Cleared only after page is updated, so the next scroll asks for the new
                        // page.
                        isLoading = false;
                    } else {
                        // The server answered but its success flag was false; this is treated like
                        // a connection error and offers a retry.
                        appLog.Log("Response_Error_api/android/get-gallories-list", response.message());
                        appLog.Log("Response_Error_api/android/get-gallories-list", "" + response.errorBody());
                        isLoading = false;
                        retryRequest(RetryRequestModeEnum.CONNECTION);
                    }

                } else {
                    appLog.Log("Response_api/android/get-gallories-list", response.message());
                    isLoading = false;
                    retryRequest(RetryRequestModeEnum.CONNECTION);
                }
            }

            @Override
            public void onFailure(Call<GetGalloriesListResponse> call, Throwable t) {
                // The placeholder is removed in the failure path too, so it never stays in the
                // list.
                rowsArrayList.remove(rowsArrayList.size() - 1);
                int scrollPosition = rowsArrayList.size();
                recylerViewAdapter.notifyItemRemoved(scrollPosition);
                appLog.Log("Failure_api/android/get-gallories-list", t.getMessage());
                isLoading = false;
                // A canceled call returns here without the retry popup, after the placeholder has
                // already been removed.
                if (call.isCanceled()) return;
                retryRequest(RetryRequestModeEnum.CONNECTION);
            }
        });
    }

    /**
     * Only CONNECTION acts: it shows a non-cancelable failure popup whose dismiss button calls
     * loadMoreData again for the unchanged page and then closes the popup. LOOADING does nothing.
     */
    private void retryRequest(RetryRequestModeEnum requestMode) {
        switch (requestMode) {
            case CONNECTION:
                PopupDialog.getInstance(GalloriesActivity.this).setStyle(Styles.FAILED)
                        .setHeading("خطا در اتصال به سرور")
                        .setDescription("لطفا اینترنت خود را بررسی کنید")
                        .setCancelable(false)
                        .setDismissButtonText("تلاش مجدد")
                        .showDialog(new OnDialogButtonClickListener() {

                            @Override
                            public void onDismissClicked(Dialog dialog) {
                                super.onDismissClicked(dialog);
                                loadMoreData();
                                dialog.dismiss();
                            }

                        });
                break;
            case LOOADING:
                break;
            default:
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it still points to this instance, so destroying an
        // older instance does not wipe a newer one's reference.
        if (context == this)
            context = null;
    }

    /**
     * Returns the most recently created instance while it lives, or null.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Selects the retry behaviour in retryRequest.
     */
    private enum RetryRequestModeEnum {
        LOOADING,
        CONNECTION
    }


}
