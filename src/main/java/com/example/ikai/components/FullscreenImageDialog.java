/*
 * Shows a single image from a URL in a borderless, full-width dialog with pinch zoom, using a
 * ZoomageView and a close icon from the dialog_fullscreen_image layout. The constructor builds the
 * window, and setUrlImage then starts the Glide load into the zoom view. Tapping the close icon
 * calls the subclass's doWithCancle hook. Back presses and outside taps are switched off, so that
 * hook is the only close path the class sets up.
 */
package com.example.ikai.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.ikai.R;
import com.example.ikai.Utils.ImageLoader;
import com.jsibbold.zoomage.ZoomageView;

public abstract class FullscreenImageDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ZoomageView image_view;
    private ImageView imgClose;
    private String urlImage;


    /**
     * requestWindowFeature must come before setContentView, or Android throws; findViewById works
     * only after the layout is set.
     */
    public FullscreenImageDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_fullscreen_image);

        this.context = context;

        imgClose = findViewById(R.id.imgClose);

        image_view = findViewById(R.id.image_view);

        imgClose.setOnClickListener(this);

        // The width stretches to fill the screen and the window background is made transparent, so
        // only the layout's own content is visible.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setAttributes(params);
        // Because the dialog is not cancelable, it stays open until a subclass dismisses it in
        // doWithCancle.
        setCancelable(false);
    }

    public void setUrlImage(String urlImage) {
        this.urlImage=urlImage;
        // The image loads asynchronously into the zoom view, so the dialog may show empty until
        // Glide finishes.
        ImageLoader.loadImageWithGlide(context,urlImage,image_view);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgClose:
                doWithCancle(context);
                break;
        }
    }


    /**
     * Subclasses decide here what closing means; nothing in this class dismisses the dialog
     * itself.
     */
    public abstract void doWithCancle(Context context);
}
