/*
 * Shows a paged list of short news and loads the next page when the user scrolls to the last row.
 * The adapter shares rowsArrayList. While a request is in flight, a null entry at the end of that
 * list stands for a loading row, and it is removed when the call returns or fails. isLoading
 * allows one request at a time, page holds the next page to ask for, and an empty page stops all
 * further loads. A failure opens a dialog that cannot be cancelled, and its button calls
 * loadMoreData again.
 */
package com.example.ikai.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ikai.BaseAppCompatActivity;
import com.example.ikai.R;
import com.example.ikai.adapter.RecyclerViewAdapterNews;
import com.example.ikai.data.models.Shortnew;
import com.example.ikai.data.responses.GetShortNewListResponse;
import com.example.ikai.retrofit.ApiClient;
import com.renrazo.popupdialog.PopupDialog;
import com.renrazo.popupdialog.Styles;
import com.renrazo.popupdialog.listener.OnDialogButtonClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsActivity extends BaseAppCompatActivity {
    static Context context;
    RecyclerView recyclerView;
    RecyclerViewAdapterNews recylerViewAdapter;

    /**
     * A null entry is the loading placeholder, added only at the end and only while isLoading is
     * true.
     */
    ArrayList<Shortnew> rowsArrayList = new ArrayList<>();
    /**
     * Set by loadMoreData and cleared in every callback path, so overlapping scroll events cannot
     * start a second request.
     */
    boolean isLoading = false;
    /**
     * Starts true and nothing in this class changes it, so the first empty page always sets
     * forceEndPage.
     */
    boolean isEndPage = true;
    /**
     * Once true, loadMoreData returns at once for the rest of this activity's life.
     */
    boolean forceEndPage = false;
    /**
     * The next page to request starts at 1 and is then set from the server's current_page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        recyclerView = findViewById(R.id.recyclerView);
        context = this;

        // The adapter must exist before the first load, because loadMoreData notifies it right
        // away.
        initAdapter();
        initScrollListener();

        loadMoreData();
    }

    private void initAdapter() {
        recylerViewAdapter = new RecyclerViewAdapterNews(rowsArrayList, this);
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

                if (!isLoading) {
                    // This fires when the last fully visible row is the list's last index. For
                    // example, with 10 rows, reaching position 9 asks for the next page.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == rowsArrayList.size() - 1) {
                        loadMoreData();
                        isLoading = true;
                    }
                }
            }
        });
    }

    private void loadMoreData() {
        if(isLoading || forceEndPage) return ;
        isLoading = true;

        // null row shows the loading item while the page is fetched
        rowsArrayList.add(null);
        // The notification uses the placeholder's index so that only the loading row is inserted.
        recylerViewAdapter.notifyItemInserted(rowsArrayList.size() - 1);

        Call<GetShortNewListResponse> ResponseCall = ApiClient.getAppService().getShortNewList(page);
        cancelAtDestroy(ResponseCall);
        ResponseCall.enqueue(new Callback<GetShortNewListResponse>() {
            @Override
            public void onResponse(Call<GetShortNewListResponse> call, Response<GetShortNewListResponse> response) {

                // The placeholder is removed before the result is checked, on every response path.
                // Its index equals the new size: for example, 11 entries become 10, and item 10 is
                // reported removed.
                rowsArrayList.remove(rowsArrayList.size() - 1);
                int scrollPosition = rowsArrayList.size();
                recylerViewAdapter.notifyItemRemoved(scrollPosition);

                if (response.isSuccessful()) {
                    GetShortNewListResponse result = response.body();
                    appLog.Log("body_api/android/get-shotrnew-list", result.isSuccess() + " :: " + result.getMessage());
                    if (result.isSuccess()) {

                        appLog.Log("Response_api/android/get-shotrnew-list", result.getMessage());

                        List<Shortnew> newsList = response.body().getShortnews();
                        if (newsList != null) {
                            rowsArrayList.addAll(newsList);
                        }
                        recylerViewAdapter.notifyDataSetChanged();

                        // A non-empty page moves to the server's current_page + 1; for example,
                        // page 2 with items gives 3. An empty page stays on current_page and ends
                        // paging through forceEndPage.
                        if(newsList != null && newsList.size() > 0){
                            page = result.getCurrent_page() + 1;
                        }else{
                             page = result.getCurrent_page();
                             if(isEndPage){
                                 forceEndPage = true;
                             }
                        }

                        isLoading = false;
                    } else {
                        appLog.Log("Response_Error_api/android/get-shotrnew-list", response.message());
                        appLog.Log("Response_Error_api/android/get-shotrnew-list", String.valueOf(response.errorBody()));
                        isLoading = false;
                        // isLoading is cleared before the dialog opens so that the retry button's
                        // loadMoreData call passes its guard.
                        retryRequest(RetryRequestModeEnum.CONNECTION);
                    }
                } else {
                    appLog.Log("Response_api/android/get-shotrnew-list", response.message());
                    isLoading = false;
                    retryRequest(RetryRequestModeEnum.CONNECTION);
                }

            }

            @Override
            public void onFailure(Call<GetShortNewListResponse> call, Throwable t) {
                // The placeholder is removed on failure just as on a response, so the retry adds a
                // fresh one.
                rowsArrayList.remove(rowsArrayList.size() - 1);
                int scrollPosition = rowsArrayList.size();
                recylerViewAdapter.notifyItemRemoved(scrollPosition);
                appLog.Log("Failure_api/android/get-shotrnew-list", t.getMessage());
                isLoading = false;
                // A cancelled call has already cleaned up, but it ends here without opening the
                // retry dialog.
                if (call.isCanceled()) return;
                retryRequest(RetryRequestModeEnum.CONNECTION);
            }

        });
    }

    private enum RetryRequestModeEnum {
        LOOADING,
        CONNECTION
    }

    private void retryRequest(RetryRequestModeEnum requestMode) {
        switch (requestMode) {
            case CONNECTION:
                // setCancelable(false) leaves the button as the only way out, and the button
                // requests the same page again.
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
                                loadMoreData();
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
        // The field is cleared only while it still refers to this instance, so a newer
        // NewsActivity keeps its reference.
        if (context == this)
            context = null;
    }

    public static Context getContext() {
        return context;
    }

}
