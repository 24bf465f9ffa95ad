/*
 * Places a popup next to an anchor view on screen and wraps its content in an inflated frame. When
 * the base popup asks for a position through g, updateAnchorPosition works out mX, mY and the side
 * actually used (mDirection) from the anchor's on-screen location. applyAnimation then picks an
 * animation from that side and the anchor's center X, and g adds the X offset and a side-specific
 * Y offset. The requested direction only becomes mDirection on the next placement and may flip if
 * the popup does not fit. setContentView reads backgroundResId and contentHeight, so those setters
 * must be called before it.
 */
package com.selrolin.smarttraining.util.popup;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lgc.garylianglib.R;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIBasePopup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QUserPopup extends QMUIBasePopup {

    /**
     * Limits int parameters to the three constants below; with SOURCE retention this is a
     * lint-time check only and is gone at runtime.
     */
    @IntDef({DIRECTION_TOP, DIRECTION_BOTTOM, DIRECTION_NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_NONE = 2;

    /**
     * The side asked for by the caller; mDirection holds the side really used after the fit check
     * in updateAnchorPosition, which can differ.
     */
    private int direction;
    /**
     * Top-left position from updateAnchorPosition; -1 until the first placement.
     */
    protected int mX = -1;
    protected int mY = -1;
    protected int mDirection;

    /**
     * 记录anchorView中心的X
     */
    protected int anchorCenterX;
    /**
     * Smallest gap kept from the left and right edges when mX is clamped.
     */
    private int screenMargin = 0;
    /**
     * Smallest gap used to decide whether the popup fits above or below the anchor.
     */
    private int verticalMargin = 0;
    private int mOffsetX = 0;
    /**
     * Added to mY in g only when the resolved side is TOP (offsetAbove) or BOTTOM (offsetBelow);
     * NONE gets no Y offset.
     */
    private int offsetAbove = 0;
    private int offsetBelow = 0;
    /**
     * -1 keeps the box's own background from the layout.
     */
    private int backgroundResId = -1;
    // -1 表示不修改内容高度
    protected int contentHeight = -1;
    /**
     * 1 left, 2 right, 3 center, 4 chosen from the anchor position; any other value leaves the
     * popup's animation unchanged.
     */
    protected int animationStyle = 4;

    public QUserPopup(Context context, @Direction int direction) {
        super(context);
        this.direction = direction;
        mDirection = this.direction;
    }

    public QUserPopup(Context context) {
        this(context, DIRECTION_NONE);
    }

    /**
     * 设置背景图
     */
    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    /**
     * 设置Popup内容的高度
     */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    /**
     * 设置在X轴方向上的偏移量。
     */
    public void setOffsetX(int x) {
        mOffsetX = x;
    }

    /**
     * 手动设置方向，默认为{@link #DIRECTION_NONE}
     */
    public void setDirection(@Direction int direction) {
        // Stored only; mDirection is reset from it at the next placement.
        this.direction = direction;
    }

    @Override
    protected Point g(View contentView, View anchorView) {
        // Must run first: applyAnimation reads mDirection and anchorCenterX, both set here.
        updateAnchorPosition(anchorView);
        // 先确定Anchor的位置，再设置AnimationStyle
        applyAnimation(aqg.x, anchorCenterX);
        int offsetY = 0;
        if (mDirection == DIRECTION_TOP) {
            offsetY = offsetAbove;
        } else if (mDirection == DIRECTION_BOTTOM) {
            offsetY = offsetBelow;
        }
        // mOffsetX is added after the margin clamping, so a nonzero offset can move the popup past
        // screenMargin.
        return new Point(mX + mOffsetX, mY + offsetY);
    }

    private void updateAnchorPosition(View anchorView) {
        if (null != anchorView) {
            int[] anchorXY = new int[2];
            anchorView.getLocationOnScreen(anchorXY);
            // Example: anchor at x=100 with width 60 gives a center of 130.
            anchorCenterX = anchorXY[0] + anchorView.getWidth() / 2;
            // Left half: center the popup (width aqi) on the anchor, clamped to screenMargin.
            // Example: aqg.x=1080, aqi=400, margin 0, center 130 gives 130-200=-70, not above 0,
            // so mX=0.
            if (anchorCenterX < aqg.x / 2) { // 左边
                if ((anchorCenterX - aqi / 2) > screenMargin) {
                    mX = anchorCenterX - aqi / 2;
                } else {
                    mX = screenMargin;
                }
            } else if (((anchorCenterX + aqi / 2)) < (aqg.x - screenMargin)) { // 右边
                mX = anchorCenterX - aqi / 2;
            } else { // 屏幕不够
                mX = aqg.x - screenMargin - aqi;
            }
            // The assignment resets mDirection to the requested side before the fit checks, so an
            // earlier flip does not stick.
            switch (mDirection = direction) {
                case DIRECTION_TOP:
                    // Above the anchor; falls back to below it, and records BOTTOM, when the top
                    // would sit inside verticalMargin.
                    mY = anchorXY[1] - aqh;
                    if (mY < verticalMargin) {
                        mY = anchorXY[1] + anchorView.getHeight();
                        mDirection = DIRECTION_BOTTOM;
                    }
                    break;
                case DIRECTION_BOTTOM:
                    mY = anchorXY[1] + anchorView.getHeight();
                    // Below the anchor; flips above when the popup's bottom would pass aqg.y -
                    // verticalMargin.
                    if (mY > (aqg.y - verticalMargin - aqh)) {
                        mY = anchorXY[1] - aqh;
                        mDirection = DIRECTION_TOP;
                    }
                    break;
                case DIRECTION_NONE:
                    // Top aligned with the anchor's top, so the popup covers it.
                    mY = anchorXY[1];
                    break;
                default:
                    break;
            }
        } else {
            // With no anchor the popup is centered in aqg, and NONE means g adds no Y offset.
            mX = (aqg.x - aqi) / 2;
            mY = (aqg.y - aqh) / 2;
            mDirection = DIRECTION_NONE;
        }
    }

    /**
     * 根据调整好的X轴位置和是向上还是向下来选择合适的动画
     */
    private void applyAnimation(int screenWidth, int anchorCenterX) {
        // Only TOP uses the PopUp styles; BOTTOM and NONE both use PopDown.
        boolean isAbove = mDirection == DIRECTION_TOP;
        switch (animationStyle) {
            case 1:
                aqb.setAnimationStyle(isAbove ? R.style.QMUI_Animation_PopUpMenu_Left : R.style.QMUI_Animation_PopDownMenu_Left);
                break;
            case 3:
                aqb.setAnimationStyle(isAbove ? R.style.QMUI_Animation_PopUpMenu_Center : R.style.QMUI_Animation_PopDownMenu_Center);
                break;
            case 2:
                aqb.setAnimationStyle(isAbove ? R.style.QMUI_Animation_PopUpMenu_Right : R.style.QMUI_Animation_PopDownMenu_Right);
                break;
            case 4:
                // Example: screenWidth 1080 gives a quarter of 270; centers up to 270 go left, 271
                // to 809 center, 810 and above right.
                int quarterWidth = screenWidth / 4;
                if (anchorCenterX <= quarterWidth) {
                    aqb.setAnimationStyle(isAbove ? R.style.QMUI_Animation_PopUpMenu_Left : R.style.QMUI_Animation_PopDownMenu_Left);
                } else if (anchorCenterX > quarterWidth && anchorCenterX < quarterWidth * 3) {
                    aqb.setAnimationStyle(isAbove ? R.style.QMUI_Animation_PopUpMenu_Center : R.style.QMUI_Animation_PopDownMenu_Center);
                } else {
                    aqb.setAnimationStyle(isAbove ? R.style.QMUI_Animation_PopUpMenu_Right : R.style.QMUI_Animation_PopDownMenu_Right);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置popup窗口动画
     *
     * @param animationStyle 动画
     */
    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    @Override
    public void setContentView(View view) {
        // Only views that have a background get rounded corners: an IQMUILayout is set directly,
        // any other view is wrapped in a QMUIFrameLayout, and the wrapper is added in its place.
        if (view.getBackground() != null) {
            if (view instanceof IQMUILayout) {
                ((IQMUILayout) view).setRadius(getCornerRadius(mContext));
            } else {
                QMUIFrameLayout frameLayout = new QMUIFrameLayout(mContext);
                frameLayout.setRadius(getCornerRadius(mContext));
                frameLayout.addView(view);
                view = frameLayout;
            }
        }
        // Inflated with no parent; the layout must hold a FrameLayout with id box, or the calls
        // below fail.
        FrameLayout rootView = (FrameLayout) LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        FrameLayout box = (FrameLayout) rootView.findViewById(R.id.box);
        if (backgroundResId != -1) {
            box.setBackgroundResource(backgroundResId);
        }
        if (contentHeight != -1) {
            // The cast needs box's parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) box.getLayoutParams();
            layoutParams.height = contentHeight;
            box.setLayoutParams(layoutParams);
        }
        box.addView(view);//addview里面的layoutparam直接就被转换好了
        // The inflated root, not the passed view, becomes the base popup's content.
        super.setContentView(rootView);
    }

    protected int getCornerRadius(Context context) {
        // 5dp turned into pixels for the device density; subclasses can override it.
        return QMUIDisplayHelper.dp2px(context, 5);
    }

    @Override
    protected void nU() {
    }

    @LayoutRes
    protected int getLayoutId() {
        return 2131493201;
    }
}
