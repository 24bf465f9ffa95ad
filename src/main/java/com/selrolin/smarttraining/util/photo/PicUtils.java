package com.selrolin.smarttraining.util.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Re-encodes a picked photo as JPEG.
 */
public class PicUtils {

    /**
     * Decodes the first image of the picker result data (ImagePicker.EXTRA_RESULT_ITEMS) and writes
     * it to filePath as a JPEG of the given quality (0-100); filePath may be the image's own path.
     * Throws when the result holds no image or the file can't be read or written.
     */
    @SuppressWarnings("unchecked")
    public static void compressImage(Intent data, int quality, String filePath) throws IOException {
        // data must be the picker's result Intent. A null data fails with NullPointerException,
        // not IOException.
        List<ImageItem> items = (List<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (items == null || items.isEmpty()) {
            throw new IOException("no picked image");
        }
        // Decoded fully before the output is opened, so filePath may be the source file itself.
        Bitmap bitmap = BitmapFactory.decodeFile(items.get(0).path);
        if (bitmap == null) {
            throw new IOException("can't decode " + items.get(0).path);
        }
        // Opening truncates filePath; the image is already in memory by now.
        OutputStream out = new FileOutputStream(filePath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            // Closed and recycled even if compress throws.
            out.close();
            bitmap.recycle();
        }
    }
}
