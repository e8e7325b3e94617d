/*
 * Loads one product by the integer id from the launching intent and shows its title, date-time,
 * HTML description and image, and the image opens full screen when tapped. onCreate binds the
 * views and calls getData. getData shows a progress dialog and enqueues a Retrofit call. Its
 * callback either fills the views or, on any outcome other than cancellation, calls retryRequest,
 * whose dialog button runs getData again. The static context field holds the current instance for
 * image loading and dialogs, and onDestroy clears it only while it still points to this instance.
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
import com.example.ikai.Utils.AppLog;
import com.example.ikai.Utils.ImageLoader;
import com.example.ikai.Utils.Utils;
import com.example.ikai.components.FullscreenImageDialog;
import com.example.ikai.data.responses.GetProductItemResponse;
import com.example.ikai.retrofit.ApiClient;
import com.renrazo.popupdialog.PopupDialog;
import com.renrazo.popupdialog.Styles;
import com.renrazo.popupdialog.listener.OnDialogButtonClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsItemActivity extends BaseAppCompatActivity {

    private WebView simpleWebView;
    private ImageView imageView;
    private TextView tvTitle, tvDateTime;
    /**
     * Product id read from the intent extra "id"; it stays 0 when the extra is absent, and that 0
     * is still sent in the request.
     */
    private int id = 0;
    /**
     * Picks the failure handling in retryRequest: LOOADING does nothing, and CONNECTION shows a
     * non-cancelable dialog whose button repeats getData.
     */
    private enum RetryRequestModeEnum {LOOADING, CONNECTION}

    static Context context;
    /**
     * The full-screen dialog currently in use, or null after its cancel hook has cleared it.
     */
    private FullscreenImageDialog fullscreenImageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_item);
        imageView = findViewById(R.id.imageView);
        tvTitle = findViewById(R.id.tvTitle);
        tvDateTime = findViewById(R.id.tvDateTime);
        simpleWebView = findViewById(R.id.simpleWebView);
        context = ProductsItemActivity.this;
        id = getIntent().getIntExtra("id",0);
        getData();
    }

    public void getData() {
        // Every callback path hides this progress dialog, and onFailure hides it even for a
        // cancelled call.
        utils.showCustomProgressDialog(ProductsItemActivity.this, false);
        Call<GetProductItemResponse> ResponseCall = ApiClient.getAppService().getProductItem(id);
        cancelAtDestroy(ResponseCall);
        ResponseCall.enqueue(new Callback<GetProductItemResponse>() {
            @Override
            public void onResponse(Call<GetProductItemResponse> call, Response<GetProductItemResponse> response) {
                if (response.isSuccessful()) {
                    GetProductItemResponse result = response.body();
                    appLog.Log("body_api/android/get-product-item", result.isSuccess() + " :: "+ result.getMessage());
                    if (result.isSuccess()) {
                        tvTitle.setText(result.getProduct().getTitle());
                        tvDateTime.setText(result.getProduct().getDateTime());
                        // Wraps the description in a right-to-left HTML page whose inline CSS caps
                        // the body and every image at 100% width, so wide content fits the
                        // WebView; a description "<p>x</p>" becomes the body contents unchanged.
                        String htmlData = "<html dir=\"rtl\" lang=\"\"><body style=\"max-width: 100%;\"><style>img{max-width: 100%;}</style>"+result.getProduct().getDisc()+"</body></html>";
                        // With null base and history URLs the WebView renders the string directly
                        // as UTF-8 HTML.
                        simpleWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                        ImageLoader.loadImageWithGlide(context, result.getProduct().getImageFileUrl(),imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismisses any dialog still showing before building a new one, so
                                // repeated taps leave a single dialog open.
                                if (fullscreenImageDialog != null)
                                    if (fullscreenImageDialog.isShowing())
                                        fullscreenImageDialog.dismiss();

                                // The cancel hook dismisses the dialog and clears the field, so
                                // the next tap builds a fresh dialog.
                                fullscreenImageDialog = new FullscreenImageDialog(context) {
                                    @Override
                                    public void doWithCancle(Context context) {
                                        fullscreenImageDialog.dismiss();
                                        fullscreenImageDialog = null;
                                    }
                                };
                                fullscreenImageDialog.setUrlImage(result.getProduct().getImageFileUrl());
                                fullscreenImageDialog.show();
                            }
                        });

                        appLog.Log("Response_api/android/get-product-item", result.getMessage());
                    } else {
                        appLog.Log("Response_Error_api/android/get-product-item", response.message());
                        // a successful HTTP response carries no error body
                        if (response.errorBody() != null)
                            appLog.Log("Response_Error_api/android/get-product-item", response.errorBody().toString());
                        // A body whose success flag is false is handled like a connection failure
                        // and gets the same retry dialog.
                        retryRequest(RetryRequestModeEnum.CONNECTION);
                    }
                    utils.hideCustomProgressDialog();
                } else {
                    appLog.Log("Response_api/android/get-product-item", response.message());
                    utils.hideCustomProgressDialog();
                    retryRequest(RetryRequestModeEnum.CONNECTION);
                }
            }

            @Override
            public void onFailure(Call<GetProductItemResponse> call, Throwable t) {
                appLog.Log("Failure_api/android/get-product-item", t.getMessage());
                utils.hideCustomProgressDialog();
                // Retrofit also reports a cancelled call through onFailure; such a call is logged
                // but gets no retry dialog.
                if (call.isCanceled()) return;
                retryRequest(RetryRequestModeEnum.CONNECTION);
            }
        });
    }

    private void retryRequest(RetryRequestModeEnum requestMode) {
        switch (requestMode) {
            case LOOADING:
                break;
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
                                // Retrying re-runs the whole request, including the progress
                                // dialog, and only then dismisses this dialog.
                                getData();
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
        // A newer instance may already have replaced the static field, so it is cleared only while
        // it still refers to this instance.
        if (context == this)
            context = null;
    }

    /**
     * Returns the most recently created instance, or null once that instance has been destroyed.
     */
    public static Context getContext() {
        return context;
    }

}
