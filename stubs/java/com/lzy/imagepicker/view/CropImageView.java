// Stand-in for lzy ImagePicker: holds the crop-frame shapes the picker settings name.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        /**
         * The library also has CIRCLE.
         */
        RECTANGLE
    }
}
