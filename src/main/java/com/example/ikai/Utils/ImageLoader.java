package com.example.ikai.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    /**
     * Loads the image at url into imageView with Glide.
     */
    public static void loadImageWithGlide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
