// Stand-in for lzy ImagePicker: how the picker shows an image file in an ImageView (the app plugs in its own).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.Serializable;

/**
 * The picker previews the chosen file through this. By default the file is decoded straight
 * into the view; an implementation may load it another way.
 */
public interface ImageLoader extends Serializable {

    /**
     * Abstract in the library; width and height go unused here.
     */
    default void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        imageView.setImageURI(Uri.fromFile(new File(path)));
    }

    default void clearMemoryCache() {
    }
}
