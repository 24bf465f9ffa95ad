// Stand-in for QMUI 1.x: a layout whose corners can be rounded.
package com.qmuiteam.qmui.layout;

public interface IQMUILayout {

    /** Rounds the corners to this radius in pixels. */
    void setRadius(int radius);
}
