// Stand-in for lzy ImagePicker: the shared picker settings and the result keys of ImageGridActivity.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * Settings kept for the picker screen ({@link com.lzy.imagepicker.ui.ImageGridActivity}). Short
 * names are the ones the app's code calls; each says what it sets. This stand-in picks one
 * whole image file: it neither crops nor scales, so the crop settings are only kept.
 */
public class ImagePicker {

    /** Result code of the picker screen when images were chosen. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result extra: an ArrayList of ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    /**
     * From here on no field has a getter, unlike the library, so these settings are stored and
     * never read.
     */
    private boolean multiMode;
    private boolean crop;
    private boolean showCamera;
    private boolean saveRectangle;
    private int selectLimit = 1;
    private int outPutX;
    private int outPutY;
    private CropImageView.Style style;
    private int focusWidth;
    private int focusHeight;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Multi-select mode. */
    public void Z(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** Crop after choosing. */
    public void aa(boolean crop) {
        this.crop = crop;
    }

    /** Offer the camera. */
    public void ab(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** Save the crop as a rectangle. */
    public void ac(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    /** Most images one pick may return. */
    public void cs(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** Width in px of the saved crop. */
    public void ct(int outPutX) {
        this.outPutX = outPutX;
    }

    /** Height in px of the saved crop. */
    public void cu(int outPutY) {
        this.outPutY = outPutY;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }
}
