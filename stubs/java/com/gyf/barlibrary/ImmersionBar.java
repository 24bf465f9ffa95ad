// Stand-in for ImmersionBar 2.x: collects status-bar settings for an activity's window and applies them on init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The content is drawn under a transparent status bar, and the title bar view (by id, or given
 * to the static {@link #b(Activity, View)}) is padded down by the status-bar height so that it
 * sits below the icons. Short names are the ones the app's code calls; each says what it sets.
 */
public class ImmersionBar {

    /** Title-bar views already padded, so a second init() does not pad them twice. */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    private final Activity activity;
    private int titleBarId;
    private boolean fitsSystemWindows;
    private boolean fullScreen;
    private boolean transparentBar;
    private boolean keyboardEnable;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    private boolean navigationBarEnable = true;
    private boolean darkFont;
    private float darkFontAlpha;
    private String tag;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** For a fragment the settings go to its activity's window. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Title bar: the view with this id is padded down by the status-bar height. */
    public ImmersionBar cm(int viewId) {
        titleBarId = viewId;
        return this;
    }

    /** Fits system windows: the content keeps clear of the status bar itself. */
    public ImmersionBar V(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** Full screen: the content is also laid out under the navigation bar. */
    public ImmersionBar W(boolean full) {
        fullScreen = full;
        return this;
    }

    /** Keyboard: the window resizes when the soft keyboard opens. */
    public ImmersionBar X(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** Keyboard with the soft-input mode to use (e.g. 16, adjust-resize). */
    public ImmersionBar b(boolean enable, int softInputMode) {
        keyboardEnable = enable;
        keyboardMode = softInputMode;
        return this;
    }

    /** Whether init() may change the navigation bar at all. */
    public ImmersionBar Y(boolean enable) {
        navigationBarEnable = enable;
        return this;
    }

    /**
     * Dark status-bar icons; where the system can't draw dark icons the bar is darkened by alpha
     * (0..1) instead, so light icons stay readable.
     */
    public ImmersionBar a(boolean dark, float alpha) {
        darkFont = dark;
        darkFontAlpha = alpha;
        return this;
    }

    /** Transparent status and navigation bars. */
    public ImmersionBar oz() {
        transparentBar = true;
        return this;
    }

    /** Names this set of settings (kept for the caller). */
    public ImmersionBar bF(String tag) {
        this.tag = tag;
        return this;
    }

    /** Applies the settings to the window. */
    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int statusColor = Color.TRANSPARENT;
        if (darkFont) {
            // Below Android M the icons stay light and the bar only darkens; the library tries
            // vendor dark-icon calls first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                statusColor = Color.argb((int) (darkFontAlpha * 255), 0, 0, 0);
            }
        }
        if (navigationBarEnable && fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        // Unguarded: this exists only from Android 5.0; the library covers 4.4 with a translucent
        // bar and a coloured view.
        window.setStatusBarColor(statusColor);
        if (navigationBarEnable && transparentBar) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // Only the mode is set; the library also pads the content above the open keyboard.
        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
        }
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        if (contentParent != null && contentParent.getChildCount() > 0) {
            View root = contentParent.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            root.requestApplyInsets();
        }
        if (titleBarId != 0) {
            b(activity, activity.findViewById(titleBarId));
        }
    }

    /** Pads view down by the status-bar height (once), growing it if it has a fixed height. */
    public static void b(Activity activity, View view) {
        if (activity == null || view == null || PADDED.containsKey(view)) {
            return;
        }
        PADDED.put(view, Boolean.TRUE);
        int statusBarHeight = statusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
