// Stand-in for lzy ImagePicker: one chosen image, as returned in the picker's result list.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * The library's item carries more than path.
 */
public class ImageItem implements Serializable {

    /** Absolute path of the image file. */
    public String path;
}
