// Stand-in for lzy ImagePicker: the picker screen. The user names an image file (typing its path, or choosing one
// with the system's content chooser) and it is returned as the picker's result.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * OK returns the file named in the path field as a one-item ArrayList of ImageItem under
 * {@link ImagePicker#EXTRA_RESULT_ITEMS} with result code {@link ImagePicker#RESULT_CODE_ITEMS}.
 * "Browse" opens the system chooser for an image; the chosen content is copied to a file in the
 * cache folder and that file's path fills the field. With {@link #EXTRAS_TAKE_PICKERS} (the
 * caller asked for the camera) the same screen asks for the photo's file.
 */
public class ImageGridActivity extends Activity {

    /** Boolean extra: the caller wants a new photo rather than one from the gallery. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int REQUEST_CONTENT = 1;

    private EditText pathField;
    private ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setTextSize(18);
        // With TAKE no camera opens here; the library starts the camera at once.
        title.setText(getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)
                ? "Take a photo: choose the photo's image file" : "Choose an image");
        root.addView(title);

        pathField = new EditText(this);
        pathField.setHint("Image file path");
        pathField.setSingleLine(true);
        root.addView(pathField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button browse = new Button(this);
        browse.setText("Browse");
        browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_CONTENT);
            }
        });
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnFile(pathField.getText().toString().trim());
            }
        });
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        buttons.addView(browse);
        buttons.addView(ok);
        buttons.addView(cancel);
        root.addView(buttons);

        preview = new ImageView(this);
        preview.setAdjustViewBounds(true);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CONTENT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            File file = copyToCache(data.getData());
            pathField.setText(file.getAbsolutePath());
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            int w = preview.getWidth();
            int h = preview.getHeight();
            if (loader != null) {
                loader.displayImage(this, file.getAbsolutePath(), preview, w, h);
            } else {
                preview.setImageURI(Uri.fromFile(file));
            }
        } catch (IOException e) {
            Toast.makeText(this, "Could not read the image: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Copies the chosen content into a new file in the cache folder. */
    private File copyToCache(Uri uri) throws IOException {
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no data at " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private void returnFile(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            Toast.makeText(this, "No image file at this path", Toast.LENGTH_SHORT).show();
            return;
        }
        // Always one item with only path set; the library fills the other image fields and allows
        // several picks.
        ImageItem item = new ImageItem();
        item.path = path;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Intent result = new Intent();
        result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        finish();
    }
}
