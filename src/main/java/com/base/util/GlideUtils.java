package com.base.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.base.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading into ImageViews with Glide: a grey placeholder while loading and on failure.
 */
public class GlideUtils {

    public static void loadImage(String url, ImageView imageView) {
        load(url, imageView, new RequestOptions());
    }

    /**
     * Cropped to a circle, as for user heads.
     */
    public static void loadCircleImage(String url, ImageView imageView) {
        load(url, imageView, RequestOptions.circleCropTransform());
    }

    /**
     * Goods pictures fill their square, cropped in the centre.
     */
    public static void loadGoodsImage(String url, ImageView imageView) {
        load(url, imageView, RequestOptions.centerCropTransform());
    }

    /**
     * Banner pictures fill the banner, cropped in the centre.
     */
    public static void loadBannerImage(String url, ImageView imageView) {
        load(url, imageView, RequestOptions.centerCropTransform());
    }

    private static void load(String url, ImageView imageView, RequestOptions options) {
        if (imageView == null || !canLoad(imageView.getContext())) {
            return;
        }
        Glide.with(imageView)
                .load(url)
                .apply(options.placeholder(R.drawable.ui_bg_image_default).error(R.drawable.ui_bg_image_default))
                .into(imageView);
    }

    /**
     * Glide refuses loads for a destroyed activity.
     */
    private static boolean canLoad(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed();
        }
        return true;
    }
}
