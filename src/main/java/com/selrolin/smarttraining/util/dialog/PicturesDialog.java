package com.selrolin.smarttraining.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selrolin.smarttraining.R;

/**
 * A sheet at the bottom of the screen: take a photo, pick one from the album, or cancel. Each
 * choice dismisses the sheet first.
 */
public class PicturesDialog extends BaseDialog {

    TextView tvTakePhoto;
    TextView tvAlbum;
    TextView tvCancel;

    private OnClickListener listener;

    public PicturesDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pictures;
    }

    @Override
    protected void initView() {
        // Anchors the sheet to the bottom at full width, with its height following the content.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvTakePhoto = findViewById(R.id.tvPicturesCamera);
        tvAlbum = findViewById(R.id.tvPicturesAlbum);
        tvCancel = findViewById(R.id.tvPicturesCancel);
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, for both choices.
                dismiss();
                if (listener != null) {
                    listener.onTakePhoto();
                }
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onPickAlbum();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnClickListener(OnClickListener l) {
        this.listener = l;
    }

    /** Same as {@link #setOnClickListener}. */
    public void setListener(OnClickListener l) {
        setOnClickListener(l);
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * The dialog calls onTakePhoto for the camera and onPickAlbum for the album; each name passes
     * the call on to the next one of its kind, so an implementation overrides any one camera name
     * and any one album name.
     */
    public interface OnClickListener {

        default void onTakePhoto() {
            onCameraClick();
        }

        default void onCameraClick() {
        }

        default void onPickAlbum() {
            onAlbumClick();
        }

        default void onAlbumClick() {
            onChoosePhoto();
        }

        default void onChoosePhoto() {
            onPickFromGallery();
        }

        default void onPickFromGallery() {
            onPickGallery();
        }

        default void onPickGallery() {
        }
    }
}
