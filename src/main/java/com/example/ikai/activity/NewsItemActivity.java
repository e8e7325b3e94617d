/*
 * Shows one news item fetched by the id passed in the launching intent. onCreate binds the views,
 * stores this instance in the static context and calls getData, which shows a progress dialog and
 * enqueues the request. The callback fills in the title, date, HTML body and image. On a rejected
 * reply or a network failure it opens a non-cancelable popup whose button calls getData again.
 * Tapping the image opens a fullscreen dialog kept in fullscreenImageDialog, and any earlier one
 * that is still showing is dismissed first.
 */
package com.example.ikai.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ikai.BaseAppCompatActivity;
import com.example.ikai.R;
import com.example.ikai.Utils.ImageLoader;
import com.example.ikai.Utils.Utils;
import com.example.ikai.components.FullscreenImageDialog;
import com.example.ikai.data.responses.GetShortNewItemResponse;
import com.example.ikai.retrofit.ApiClient;
import com.renrazo.popupdialog.PopupDialog;
import com.renrazo.popupdialog.Styles;
import com.renrazo.popupdialog.listener.OnDialogButtonClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsItemActivity extends BaseAppCompatActivity {
    private ImageView imageView;
    private TextView tvDateTime;
    private TextView tvTitle;
    private WebView simpleWebView;
    /**
     * Null until the image is first tapped. Each tap replaces it, and the dialog's own cancel
     * handler sets it back to null.
     */
    private FullscreenImageDialog fullscreenImageDialog;
    /**
     * Set in onCreate, so it holds the most recently created instance until onDestroy clears it.
     * getContext returns it, and the image loader and fullscreen dialog use it.
     */
    static Context context;
    /**
     * Defaults to 0 and is overwritten in onCreate from the "id" extra. getData reads it on every
     * attempt, so a retry asks for the same item.
     */
    private int id = 0;

    /**
     * Only CONNECTION makes retryRequest show anything; LOOADING falls to the default branch and
     * does nothing.
     */
    private enum RetryRequestModeEnum {
        LOOADING,
        CONNECTION;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_item);

        imageView = findViewById(R.id.imageView);
        tvTitle = findViewById(R.id.tvTitle);
        tvDateTime = findViewById(R.id.tvDateTime);
        simpleWebView = findViewById(R.id.simpleWebView);

        // Assigned before getData runs. The callback reads it later for the image loader and the
        // fullscreen dialog.
        context = this;
        // When the intent has no "id" extra this gives 0, and the request is then made with id 0.
        id = getIntent().getIntExtra("id", 0);

        getData();
    }

    /**
     * Each call builds a new request and shows the progress dialog again. The retry popup calls it
     * this way, so repeated failures cycle from popup to request to popup until a reply succeeds.
     */
    public void getData() {
        //call show Dialog loading
        Utils.showCustomProgressDialog(this, false);

        //api call
        final Call<GetShortNewItemResponse> ResponseCall = ApiClient.getAppService().getShortNewItem(this.id);
        // Handed to the inherited cancelAtDestroy before enqueueing. onFailure checks
        // call.isCanceled(), so a cancelled call only hides the progress dialog and opens no
        // popup.
        cancelAtDestroy(ResponseCall);
        ResponseCall.enqueue(new Callback<GetShortNewItemResponse>() {
            @Override
            public void onResponse(Call<GetShortNewItemResponse> call, final Response<GetShortNewItemResponse> response) {
                // isSuccessful checks the HTTP status, while the inner isSuccess reads a flag in
                // the body, so a 2xx reply can still end in the retry popup.
                if (response.isSuccessful()) { //response is successful
                    final GetShortNewItemResponse result = response.body();
                    appLog.Log("body_api/android/get-shotrnew-item", result.isSuccess() + " :: " + result.getMessage());
                    if (result.isSuccess()) { //response is success
                        //set response results into layout
                        tvTitle.setText(result.getShortnew().getTitle());
                        tvDateTime.setText(result.getShortnew().getDateTime());

                        // Wraps the body text in a right-to-left page whose images are capped at
                        // 100% width, so they scale down to the WebView rather than overflowing
                        // it. No base URL is given.
                        simpleWebView.loadDataWithBaseURL(null, "<html dir=\"rtl\" lang=\"\"><body style=\"max-width: 100%;\"><style>img{max-width: 100%;}</style>" + result.getShortnew().getDisc() + "</body></html>", "text/html", "UTF-8", null);

                        // Passes the static field rather than this. The field holds this instance
                        // unless a newer NewsItemActivity has been created since.
                        ImageLoader.loadImageWithGlide(NewsItemActivity.context, result.getShortnew().getImageFileUrl(), imageView);
                        // The listener captures result, so every tap shows the image URL from this
                        // response.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // dismiss the previously shown dialog
                                if (fullscreenImageDialog != null && fullscreenImageDialog.isShowing())
                                    fullscreenImageDialog.dismiss();
                                // The anonymous subclass's doWithCancle dismisses the dialog and
                                // clears the field, so the next tap's null check skips the
                                // dismiss.
                                fullscreenImageDialog = new FullscreenImageDialog(context) {
                                    @Override
                                    public void doWithCancle(Context context) {
                                        fullscreenImageDialog.dismiss();
                                        fullscreenImageDialog = null;
                                    }
                                };
                                fullscreenImageDialog.setUrlImage(result.getShortnew().getImageFileUrl());
                                fullscreenImageDialog.show();
                            }
                        });

                        appLog.Log("Response_api/android/get-shotrnew-item", result.getMessage());

                    } else { //response is not success
                        appLog.Log("Response_Error_api/android/get-shotrnew-item", response.message());
                        appLog.Log("Response_Error_api/android/get-shotrnew-item", String.valueOf(response.errorBody()));
                        // When the body flag is false, the popup is opened here and the progress
                        // dialog is hidden just after this branch.
                        retryRequest(RetryRequestModeEnum.CONNECTION);
                    }
                    //stop progress dialog
                    utils.hideCustomProgressDialog();
                } else { //response is not successful
                    appLog.Log("Response_api/android/get-shotrnew-item", response.message());
                    //stop progress dialog
                    utils.hideCustomProgressDialog();
                    // The progress dialog is hidden before the popup opens in this branch.
                    retryRequest(RetryRequestModeEnum.CONNECTION);
                }
            }

            @Override
            public void onFailure(Call<GetShortNewItemResponse> call, Throwable t) {
                appLog.Log("Failure_api/android/get-shotrnew-item", t.getMessage());

                //stop progress dialog
                utils.hideCustomProgressDialog();
                // A cancelled call stops here, after logging and hiding the progress dialog.
                if (call.isCanceled()) return;
                retryRequest(RetryRequestModeEnum.CONNECTION);
            }
        });
    }

    /**
     * Builds a new popup on each call. setCancelable(false) leaves the retry button as the only
     * way out, and that button calls getData before dismissing.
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
                                getData();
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
        // Clears the static field only when it still refers to this instance, so destroying an
        // older instance does not wipe the reference held for a newer one.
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
