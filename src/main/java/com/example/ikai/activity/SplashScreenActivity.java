/*
 * Asks the server each time the activity starts whether the installed version may continue, then
 * either opens MainActivity or forces an update. onStart calls getDataApp. When the response
 * requests a forced update and the local version code differs from the server's last version, a
 * non-cancelable dialog opens url_update. Otherwise MainActivity starts and this activity
 * finishes. Failures go through retryRequest, whose dialogs either repeat getDataApp or, for
 * STORAGE, request permissions and then run downloadFile, writeResponseBodyToDisk and installApk
 * in turn.
 */
package com.example.ikai.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.example.ikai.BaseAppCompatActivity;
import com.example.ikai.R;
import com.example.ikai.Utils.AppLog;
import com.example.ikai.Utils.Utils;
import com.example.ikai.data.models.Splash;
import com.example.ikai.data.requests.DefaultRequest;
import com.example.ikai.retrofit.ApiClient;
import com.renrazo.popupdialog.PopupDialog;
import com.renrazo.popupdialog.Styles;
import com.renrazo.popupdialog.listener.OnDialogButtonClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends BaseAppCompatActivity {

    private ProgressBar progressBar;
    private ImageView logoImageView;
    private TextView waitMessageTextView;
    private TextView versionTextView;
    /**
     * Picks the dialog in retryRequest: LOOADING and the default case do nothing, INSTALLAPP and
     * CONNECTION offer to repeat getDataApp, and STORAGE asks for permissions and then downloads
     * the update.
     */
    private enum RetryRequestModeEnum {LOOADING, CONNECTION, STORAGE, INSTALLAPP}

    /**
     * Matched in onRequestPermissionsResult; a result arriving with any other request code
     * finishes the activity.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1001;
    static Context context;
    /**
     * hasPermissions requires all three to be granted before downloadFile runs directly; otherwise
     * all three are requested together.
     */
    String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Update page address from the last successful splash response; it stays empty until one
     * arrives, and ShowDialogUpdateApp parses it as the URI to open.
     */
    private String url_update = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        context = SplashScreenActivity.this;
        logoImageView = findViewById(R.id.logoImageView);
        progressBar = findViewById(R.id.progressBar);
        waitMessageTextView = findViewById(R.id.waitMessageTextView);
        versionTextView = findViewById(R.id.versionTextView);
        // Shows the integer version code followed by ".0", so version code 7 is displayed as 7.0
        // after the label.
        versionTextView.setText("نسخه " + Integer.toString(utils.getVersionCode(SplashScreenActivity.this)) + ".0");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the check in onStart repeats it whenever the activity comes back to the
        // foreground, for example after the user returns from the update page while this activity
        // was not finished.
        getDataApp();
    }

    public void getDataApp() {
        final Call<Splash> splashResponseCall = ApiClient.getAppService().splash(new DefaultRequest());
        cancelAtDestroy(splashResponseCall);
        splashResponseCall.enqueue(new Callback<Splash>() {
            @Override
            public void onResponse(Call<Splash> call, Response<Splash> response) {
                if (response.isSuccessful()) {
                    Splash result = response.body();
                    appLog.Log("body_api/android/get-splash-details", result.isSuccess() + " :: " + result.getMessage());
                    if (result.isSuccess()) {
                        url_update = result.getUrl_update();
                        appLog.Log("Response_api/android/get-splash-details", utils.getVersionCode(SplashScreenActivity.this) + " - " + result.getLastVersion());

                        // Any difference triggers the update, not only an older local build: with
                        // forced update on, local 5 against server 6 and local 7 against server 6
                        // both show the dialog; with it off, the app always proceeds.
                        if (result.isForceUpdate() && utils.getVersionCode(SplashScreenActivity.this) != result.getLastVersion()) {
                            ShowDialogUpdateApp(result.getLastVersion());
                        } else {
                            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                            // finish() then removes the splash, so pressing Back in MainActivity
                            // does not return to it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            finish();
                        }
                    } else {
                        // A body whose success flag is false gets the same connection dialog as a
                        // network error.
                        retryRequest(RetryRequestModeEnum.CONNECTION);
                    }
                } else {
                    appLog.Log("Response_Error_api/android/get-splash-details", response.message());
                    appLog.Log("Response_Error_api/android/get-splash-details", response.errorBody().toString());
                    retryRequest(RetryRequestModeEnum.CONNECTION);
                }
            }

            @Override
            public void onFailure(Call<Splash> call, Throwable t) {
                appLog.Log("Failure_api/android/get-splash-details", t.getMessage());
                appLog.Log("Failure_https://app.example:14414/api/android/get-splash-details", t.getMessage());
                appLog.Log("Failure_api/android/get-splash-details", call.request().url().toString());
                // A cancelled call is still logged but shows no retry dialog.
                if (call.isCanceled()) return;
                retryRequest(RetryRequestModeEnum.CONNECTION);
            }
        });
    }

    private void retryRequest(RetryRequestModeEnum requestMode) {
        switch (requestMode) {
            case LOOADING:
                break;
            case INSTALLAPP:
                PopupDialog.getInstance(this)
                        .setStyle(Styles.FAILED)
                        .setHeading("خطا در اتصال به سرور")
                        .setDescription("لطفا اینترنت و مجوز های نصب را بررسی کنید")
                        .setCancelable(false)
                        .setDismissButtonText("تلاش مجدد")
                        .showDialog(new OnDialogButtonClickListener() {

                            @Override
                            public void onDismissClicked(Dialog dialog) {
                                super.onDismissClicked(dialog);
                                getDataApp();
                            }
                        });
                break;
            case CONNECTION:
                PopupDialog.getInstance(this)
                        .setStyle(Styles.FAILED)
                        .setHeading("لطفا ارتباط اینترنت خود را بررسی کنید")
                        .setDescription("ارتباط شما باید بدون فیلتر شکن (VPN) و بیرون از اینترنت داخلی شرکت باشد.")
                        .setCancelable(false)
                        .setDismissButtonText("تلاش مجدد")
                        .showDialog(new OnDialogButtonClickListener() {

                            @Override
                            public void onDismissClicked(Dialog dialog) {
                                super.onDismissClicked(dialog);
                                getDataApp();
                            }
                        });
                break;
            case STORAGE:
                PopupDialog.getInstance(this)
                        .setStyle(Styles.FAILED)
                        .setHeading("خطا در نصب")
                        .setDescription("لطفا مجوز نصب از منابع ناشناس را فعال کنید")
                        .setCancelable(false)
                        .setDismissButtonText("نصب نسخه جدید")
                        .showDialog(new OnDialogButtonClickListener() {

                            @Override
                            public void onDismissClicked(Dialog dialog) {
                                super.onDismissClicked(dialog);
                                // The download starts here only when every permission is already
                                // granted; otherwise it waits for onRequestPermissionsResult.
                                if (!hasPermissions(permissions)) {
                                    ActivityCompat.requestPermissions(SplashScreenActivity.this, permissions, REQUEST_CODE_PERMISSIONS);
                                } else {
                                    downloadFile();
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    private void downloadFile() {
        // The download path is fixed and does not come from url_update.
        final Call<ResponseBody> call = ApiClient.getAppService().downloadFileWithDynamicUrlSync("android/update.apk");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    appLog.Log("body_android/update.apk", "APP DOWNLOADED");
                    // writeResponseBodyToDisk returns the saved file's absolute path, or null
                    // after an I/O error; null leads to the connection dialog.
                    String writtenToDisk = writeResponseBodyToDisk(response.body());
                    if (writtenToDisk != null) {
                        appLog.Log("installApk app ","installApk app ");
                        installApk(writtenToDisk);
                    } else {
                        appLog.Log("Response_android/update.apk", " writtenToDisk Error");
                        retryRequest(RetryRequestModeEnum.CONNECTION);
                    }
                } else {
                    appLog.Log("Response_android/update.apk", response.message());
                    retryRequest(RetryRequestModeEnum.CONNECTION);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                appLog.Log("Failure_android/update.apk", t.getMessage());
                // Any download failure, cancellation included, shows the connection dialog.
                retryRequest(RetryRequestModeEnum.CONNECTION);
            }
        });
    }

    /**
     * Hands the downloaded APK to the system installer through a content URI. A missing file leads
     * to the STORAGE dialog, and any exception, such as a FileProvider lookup failure, leads to
     * the INSTALLAPP dialog.
     */
    private void installApk(String writtenToDisk) {
        try {
            appLog.Log("Response_", " installApk " + writtenToDisk);

            File pathFile = new File(writtenToDisk);
            if (pathFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority is the package name plus ".provider", for example
                // com.example.ikai.provider. It must match a FileProvider declared for the app, or
                // getUriForFile throws and the catch below handles it.
                Uri apkUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", pathFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                // Without this read grant the installer could not open the content URI that points
                // into this app's files directory.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(intent);
            } else {
                appLog.Log("Response_", " installApk Error");
                retryRequest(RetryRequestModeEnum.STORAGE);
            }
        } catch (Exception e) {
            appLog.Log("Response_", "installApk Error: " + e.getMessage());
            retryRequest(RetryRequestModeEnum.INSTALLAPP);
        }

    }

    private String writeResponseBodyToDisk(ResponseBody body) {

        appLog.Log("start streem outputStream body", "start streem outputStream body");
        InputStream inputStream = null;
        OutputStream outputStream = null;
        appLog.Log("start streem outputStream", "start streem outputStream ");
        try {
            // Always writes to app.apk in the app-specific external files directory, overwriting
            // any earlier download.
            File apkFile = new File(this.getExternalFilesDir(null) + File.separator + "app.apk");
            try {
                // Copies at most 4096 bytes per write until read returns -1; if each read fills
                // the buffer, a 10,000-byte body is written as 4096, 4096 and 1808 bytes.
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(apkFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                }
                outputStream.flush();
                // The path is returned only after the loop reaches end of stream and the output is
                // flushed.
                return apkFile.getAbsolutePath();
            } catch (IOException e) {
                appLog.Log("update app ", "update app " + e.getMessage());
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }

        } catch (IOException e) {

            appLog.Log("update app 2", "error update app 2 ");
            appLog.Log("update app 2", "update app 2 ");
            return null;
        }
    }

    /**
     * Shows a non-cancelable dialog whose single button opens url_update with ACTION_VIEW, so the
     * splash never moves on to MainActivity while the versions differ.
     */
    private void ShowDialogUpdateApp(int Version) {
        PopupDialog.getInstance(this)
                .setStyle(Styles.FAILED)
                .setHeading("بروزرسانی اجباری")
                .setDescription("نسخه جدید نرم افزار موجود می باشد")
                .setCancelable(false)
                .setDismissButtonText("دانلود نسخه جدید")
                .showDialog(new OnDialogButtonClickListener() {

                    @Override
                    public void onDismissClicked(Dialog dialog) {
                        super.onDismissClicked(dialog);
                        Uri page = Uri.parse(url_update);
                        Intent intent = new Intent(Intent.ACTION_VIEW, page);
                        // Starts the viewer through the static context, which refers to this
                        // activity until onDestroy clears it.
                        context.startActivity(intent);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (context == this)
            context = null;
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Checks only the first result, the one for WRITE_EXTERNAL_STORAGE in request order:
            // granted starts the download, while denied or an empty result array closes the
            // activity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadFile();
            } else {
                finish();
            }
        } else {
            // Results for any other request code also end the activity.
            finish();
        }
    }

}
