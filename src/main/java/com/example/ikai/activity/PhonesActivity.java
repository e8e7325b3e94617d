/*
 * Lists phone entries in a RecyclerView and loads them one page at a time as the user scrolls to
 * the bottom. rowsArrayList is shared with the adapter. A null appended to it marks the loading
 * footer while a request runs, and the callback removes it. isLoading keeps requests to one at a
 * time, and page holds the next page number, taken from the server's reply. After an empty page,
 * forceEndPage stops all further loading. A rejected reply or a network failure opens a
 * non-cancelable popup whose button calls loadMoreData again for the same page.
 */
package com.example.ikai.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ikai.BaseAppCompatActivity;
import com.example.ikai.R;
import com.example.ikai.adapter.RecyclerViewAdapterPhones;
import com.example.ikai.data.models.CPhone;
import com.example.ikai.data.responses.GetCPhoneListResponse;
import com.example.ikai.retrofit.ApiClient;
import com.renrazo.popupdialog.PopupDialog;
import com.renrazo.popupdialog.Styles;
import com.renrazo.popupdialog.listener.OnDialogButtonClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhonesActivity extends BaseAppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Built once in initAdapter over rowsArrayList itself. Changes to the list appear on screen
     * only after one of the notify calls below.
     */
    RecyclerViewAdapterPhones recylerViewAdapter;
    static Context context;

    /**
     * Holds CPhone rows, plus one trailing null while a page is loading. The isLoading guard in
     * loadMoreData keeps it to a single null.
     */
    ArrayList<CPhone> rowsArrayList = new ArrayList<>();

    /**
     * True from the start of a request until its callback runs. Both the scroll listener and
     * loadMoreData check it.
     */
    boolean isLoading = false;
    /**
     * Never changed in this class, so an empty page always sets forceEndPage.
     */
    boolean isEndPage = true;
    /**
     * Once true, loadMoreData does nothing for the rest of this instance's life.
     */
    boolean forceEndPage = false;
    /**
     * Next page to request. It starts at 1 and is set from current_page in each successful reply.
     */
    private int page = 1;

    private enum RetryRequestModeEnum {
        LOOADING,
        CONNECTION;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phones);

        recyclerView = findViewById(R.id.recyclerView);
        context = this;

        initAdapter();
        initScrollListener();

        // Requests the first page at once, so the footer shows on the still-empty list.
        loadMoreData();

    }

    //init adapter values
    private void initAdapter() {
        recylerViewAdapter = new RecyclerViewAdapterPhones(rowsArrayList, this);
        recyclerView.setAdapter(recylerViewAdapter);
    }

    //init scroll listeneer
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast expects a LinearLayoutManager; a null manager is caught by the check
                // below.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Passes when the last fully visible row is the list's last item. On an empty list
                // both sides are -1, RecyclerView's NO_POSITION, so the check can also pass with
                // no rows.
                if (
                        !isLoading &&
                                linearLayoutManager != null &&
                                linearLayoutManager.findLastCompletelyVisibleItemPosition() ==
                                        rowsArrayList.size() - 1
                ) {
                    loadMoreData();
                    // Set again after the call returns. If loadMoreData skipped the request
                    // because forceEndPage is set, this still leaves isLoading true, so later
                    // scrolls no longer call it.
                    isLoading = true;
                }
            }
        });
    }

    private void loadMoreData() {
        if (!isLoading && (forceEndPage == false)) {
            isLoading = true;
            //add null , so the adapter will check view_type and show progress bar at bottom
            rowsArrayList.add(null);
            // Example: with 20 rows, the null goes to index 20 and position 20 is reported as
            // inserted.
            recylerViewAdapter.notifyItemInserted(rowsArrayList.size() - 1);

            //api call
            final Call<GetCPhoneListResponse> ResponseCall = ApiClient.getAppService().getCphoneList(page);
            cancelAtDestroy(ResponseCall);
            ResponseCall.enqueue(new Callback<GetCPhoneListResponse>() {
                @Override
                public void onResponse(Call<GetCPhoneListResponse> call, Response<GetCPhoneListResponse> response) {

                    //remove null from last position , so the adapter will check view_type and show no more loading at bottom
                    rowsArrayList.remove(rowsArrayList.size() - 1);
                    int scrollPosition = rowsArrayList.size();
                    // After the removal, size equals the footer's old index, for example 20 with
                    // 20 rows, so that position is reported as removed.
                    recylerViewAdapter.notifyItemRemoved(scrollPosition);

                    if (response.isSuccessful()) { //response is successful
                        GetCPhoneListResponse result = response.body();
                        appLog.Log("body_api/android/get-cphone-list", result.isSuccess() + " :: " + result.getMessage());
                        if (result.isSuccess()) { //response is success
                            appLog.Log("Response_api/android/get-cphone-list", result.getMessage());
                            List<CPhone> cphoneList = response.body().getCphones();
                            if (cphoneList != null) {
                                rowsArrayList.addAll(cphoneList);
                            }
                            recylerViewAdapter.notifyDataSetChanged();
                            // Example: a reply with current_page 3 and some rows sets page to 4.
                            // An empty reply keeps page at 3 and sets forceEndPage.
                            if (cphoneList != null && cphoneList.size() > 0) {
                                page = result.getCurrent_page() + 1;
                            } else {
                                page = result.getCurrent_page();
                                if (isEndPage) {
                                    forceEndPage = true;
                                }
                            }
                            isLoading = false;
                        } else { //response is not success
                            appLog.Log("Response_Error_api/android/get-cphone-list", response.message());
                            appLog.Log("Response_Error_api/android/get-cphone-list", String.valueOf(response.errorBody()));
                            // Reset before the popup opens, so the loadMoreData call from its
                            // retry button gets past the guard.
                            isLoading = false;
                            retryRequest(RetryRequestModeEnum.CONNECTION);
                        }
                    } else { //response is not successful
                        appLog.Log("Response_api/android/get-cphone-list", response.message());
                        isLoading = false;
                        retryRequest(RetryRequestModeEnum.CONNECTION);
                    }

                }

                @Override
                public void onFailure(Call<GetCPhoneListResponse> call, Throwable t) {
                    //remove null from last position , so the adapter will check view_type and show no more loading at bottom
                    rowsArrayList.remove(rowsArrayList.size() - 1);
                    int scrollPosition = rowsArrayList.size();
                    recylerViewAdapter.notifyItemRemoved(scrollPosition);

                    appLog.Log("Failure_api/android/get-cphone-list", t.getMessage());

                    isLoading = false;
                    // A cancelled call removes the footer and resets isLoading but opens no popup.
                    if (call.isCanceled()) return;
                    retryRequest(RetryRequestModeEnum.CONNECTION);
                }
            });
        }
    }

    /**
     * Only CONNECTION builds a popup. It can be closed only by its retry button, which requests
     * the same page again before dismissing.
     */
    private void retryRequest(RetryRequestModeEnum requestMode) {
        switch (requestMode) {
            case CONNECTION:
                PopupDialog.getInstance(this)
                        .setStyle(Styles.FAILED)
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
            default:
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
        // Clears the static field only if it still refers to this instance, leaving a newer
        // instance's reference intact.
        if (context == this)
            context = null;
    }

    /**
     * Returns the latest instance while it lives, or null.
     */
    public static Context getContext() {
        return context;
    }

}
