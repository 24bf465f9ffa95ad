package com.lgc.garylianglib.util.config;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images from a URL into ImageViews with Glide.
 */
public class GlideUtil {

    private GlideUtil() {
    }

    /**
     * @param placeholder shown while loading and when the image can't be loaded
     */
    public static void setImage(Context context, String url, ImageView imageView, int placeholder) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Loads the image cropped to a circle (avatars).
     */
    public static void setImageCircle(Context context, String url, ImageView imageView, int placeholder) {
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Loads the image center-cropped with rounded corners of the given radius (px).
     */
    public static void setRoundedImage(Context context, String url, ImageView imageView, int placeholder, int radius) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
