package com.selrolin.smarttraining.util.photo;

import android.content.Context;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;

import java.util.List;

/**
 * Shows images full screen, through the big-image viewer.
 */
public class PicShowUtil {

    /** Opens the viewer on the first of infos. */
    public static void showImages(List<ImageInfo> infos, Context context) {
        // Always opens at index 0. The list goes to the viewer unchanged, so an empty list is not
        // checked here.
        ImagePreviewActivity.start(context, infos, 0);
    }

    /** Same as {@link #showImages}. */
    public static void showPictures(List<ImageInfo> infos, Context context) {
        showImages(infos, context);
    }
}
