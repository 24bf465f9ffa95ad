// Stand-in for QMUI 1.x: a popup that shows a content view in a PopupWindow at a place its subclass works out from
// the anchor (extended by the app's util/popup/QUserPopup).
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * show(anchor) measures the content, asks {@link #g} for the top-left corner on screen, shows the
 * window there (moved down by the show offset) and then calls {@link #nU}.
 */
public abstract class QMUIBasePopup {

    protected Context mContext;
    /** The window the content is shown in. */
    protected PopupWindow aqb;
    /** The screen size in pixels. */
    protected Point aqg = new Point();
    /** Height of the content as measured for the current show. */
    protected int aqh;
    /** Width of the content as measured for the current show. */
    protected int aqi;

    private View rootView;
    private PopupWindow.OnDismissListener dismissListener;
    private int popupMargin;
    private int popupHeight;
    private int bgResource;
    private int showOffset;
    private int showGravity;
    private int arrowImage;
    private int verticalAlign;
    private int horizontalAlign;

    public QMUIBasePopup(Context context) {
        mContext = context;
        aqb = new PopupWindow(context);
        aqb.setBackgroundDrawable(new ColorDrawable(0));
        aqb.setFocusable(true);
        aqb.setOutsideTouchable(true);
        aqb.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(aqg);
    }

    public void setContentView(View root) {
        rootView = root;
        aqb.setContentView(root);
    }

    /**
     * Called before showing, with aqi/aqh holding the measured content size: returns where the
     * popup's top-left corner goes on screen.
     */
    protected abstract Point g(View contentView, View anchor);

    /** Called after the window is shown. */
    protected void nU() {
    }

    public void show(View anchor) {
        if (bgResource != 0) {
            rootView.setBackgroundResource(bgResource);
        }
        int maxWidth = aqg.x - 2 * popupMargin;
        rootView.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(aqg.y, View.MeasureSpec.AT_MOST));
        aqi = rootView.getMeasuredWidth();
        aqh = popupHeight > 0 ? popupHeight : rootView.getMeasuredHeight();
        aqb.setWidth(aqi);
        aqb.setHeight(aqh);
        Point p = g(rootView, anchor);
        aqb.showAtLocation(anchor, Gravity.NO_GRAVITY, p.x, p.y + showOffset);
        nU();
    }

    public void dismiss() {
        aqb.dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    /** Keeps the popup at least this far (px) from the screen's left and right edges. */
    public void setPopupMargin(int margin) {
        popupMargin = margin;
    }

    /** A fixed popup height in px instead of the measured one. */
    public void setPopupHeight(int height) {
        popupHeight = height;
    }

    /** Background drawable put on the content when it is shown. */
    public void setBgResource(int resId) {
        bgResource = resId;
    }

    /** Moves the popup down by this many px. */
    public void setShowOffset(int offset) {
        showOffset = offset;
    }

    /** Kept for the caller; the subclass's {@link #g} decides the place. */
    public void setShowGravity(int gravity) {
        showGravity = gravity;
    }

    /** Kept for the caller; this stand-in draws no arrow. */
    public void setArrowImage(int resId) {
        arrowImage = resId;
    }

    /** Kept for the caller; the subclass's {@link #g} decides the place. */
    public void setVerticalAlign(int align) {
        verticalAlign = align;
    }

    /** Kept for the caller; the subclass's {@link #g} decides the place. */
    public void setHorizontalAlign(int align) {
        horizontalAlign = align;
    }
}
