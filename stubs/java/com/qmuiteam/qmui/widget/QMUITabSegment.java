// Stand-in for QMUI 1.x: a row of text tabs with an indicator line that follows and drives a ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each tab is a title with an optional count badge. In MODE_FIXED the tabs share the width; in
 * MODE_SCROLLABLE they keep their own width, spaced by the item space, and the row scrolls.
 * A tap selects the tab (and the bound ViewPager's page); paging the ViewPager selects its tab.
 */
public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final long DOUBLE_TAP_MS = 300;

    private final LinearLayout row;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();

    private int mode = MODE_FIXED;
    private int normalColor = 0xff666666;
    private int selectedColor = 0xff000000;
    private boolean hasIndicator = true;
    private boolean indicatorTop;
    private boolean indicatorWidthAdjustContent = true;
    private int itemSpace;
    private int selected = -1;
    private long lastTapTime;
    private ViewPager viewPager;

    /**
     * Only onPageSelected is heard, so the indicator jumps once a page settles. The library also
     * follows onPageScrolled and slides the indicator with the swipe.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position != selected) {
                select(position);
            }
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** One tab: its title, and the views that show it once added. */
    public static class Tab {
        private final CharSequence text;
        private LinearLayout view;
        private TextView title;
        private TextView badge;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    /** Told about selection changes; each does nothing unless overridden. */
    public interface OnTabSelectedListener {

        default void onTabSelected(int index) {
        }

        default void onTabUnselected(int index) {
        }

        default void onTabReselected(int index) {
        }

        default void onDoubleTap(int index) {
        }
    }

    /**
     * The tab shows at once in this stub. In the library, addTab only queues it until
     * notifyDataChanged is called.
     */
    public QMUITabSegment addTab(Tab tab) {
        final int index = tabs.size();
        Context context = getContext();
        tab.view = new LinearLayout(context);
        tab.view.setOrientation(LinearLayout.HORIZONTAL);
        tab.view.setGravity(Gravity.CENTER);
        tab.title = new TextView(context);
        tab.title.setText(tab.text);
        tab.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.title.setGravity(Gravity.CENTER);
        tab.badge = new TextView(context);
        tab.badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tab.badge.setTextColor(0xffffffff);
        tab.badge.setGravity(Gravity.CENTER);
        int pad = dp(4);
        tab.badge.setPadding(pad, 0, pad, 0);
        GradientDrawable red = new GradientDrawable();
        red.setColor(0xffe42e30);
        red.setCornerRadius(dp(8));
        tab.badge.setBackground(red);
        tab.badge.setVisibility(View.GONE);
        tab.view.addView(tab.title);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeParams.leftMargin = dp(2);
        tab.view.addView(tab.badge, badgeParams);
        tab.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabTapped(index);
            }
        });
        tabs.add(tab);
        row.addView(tab.view);
        applyMode();
        applyColors();
        return this;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * Binds the segment to the pager: paging selects the tab and a tap pages. With
     * useAdapterTitle the tabs are rebuilt from the adapter's page titles, otherwise the tabs
     * already added are kept.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        // Titles are read once here. The library also observes the pager's adapter and rebuilds
        // the tabs when its data changes.
        if (useAdapterTitle && pager.getAdapter() != null) {
            tabs.clear();
            row.removeAllViews();
            selected = -1;
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                CharSequence title = pager.getAdapter().getPageTitle(i);
                addTab(new Tab(title == null ? "" : title));
            }
        }
        pager.addOnPageChangeListener(pageListener);
        if (!tabs.isEmpty()) {
            select(Math.min(pager.getCurrentItem(), tabs.size() - 1));
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        applyMode();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        applyColors();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        applyColors();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    /** true puts the indicator line above the titles, false below. */
    public void setIndicatorPosition(boolean top) {
        indicatorTop = top;
        invalidate();
    }

    /** true makes the indicator as wide as the title, false as wide as the tab. */
    public void setIndicatorWidthAdjustContent(boolean adjust) {
        indicatorWidthAdjustContent = adjust;
        invalidate();
    }

    /** Space in px between tabs in MODE_SCROLLABLE. */
    public void setItemSpaceInScrollMode(int space) {
        itemSpace = space;
        applyMode();
    }

    /** Shows count in a badge beside the title of tab index. */
    public void showSignCountView(Context context, int index, int count) {
        // The context argument is not used in this stub; the badge view was already made in
        // addTab.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        TextView badge = tabs.get(index).badge;
        badge.setText(String.valueOf(count));
        badge.setVisibility(View.VISIBLE);
    }

    public void hideSignCountView(int index) {
        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).badge.setVisibility(View.GONE);
        }
    }

    private void onTabTapped(int index) {
        long now = SystemClock.uptimeMillis();
        if (index == selected) {
            if (now - lastTapTime < DOUBLE_TAP_MS) {
                for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                    l.onDoubleTap(index);
                }
            }
        }
        lastTapTime = now;
        if (viewPager != null && viewPager.getAdapter() != null && index != selected
                && index < viewPager.getAdapter().getCount()) {
            // The listeners hear of the new tab before the pager shows its page.
            select(index);
            viewPager.setCurrentItem(index);
        } else {
            select(index);
        }
    }

    /** Marks tab index as selected and tells the listeners. */
    private void select(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        List<OnTabSelectedListener> current = new ArrayList<>(listeners);
        if (index == selected) {
            for (OnTabSelectedListener l : current) {
                l.onTabReselected(index);
            }
            return;
        }
        int old = selected;
        selected = index;
        applyColors();
        View v = tabs.get(index).view;
        // The indicator is redrawn at the new tab at once. The library animates it across from the
        // old tab.
        smoothScrollTo(Math.max(0, v.getLeft() - (getWidth() - v.getWidth()) / 2), 0);
        if (old >= 0) {
            for (OnTabSelectedListener l : current) {
                l.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener l : current) {
            l.onTabSelected(index);
        }
    }

    private void applyMode() {
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout.LayoutParams lp;
            if (mode == MODE_FIXED) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.leftMargin = i == 0 ? itemSpace / 2 : 0;
                lp.rightMargin = itemSpace / 2 + (i == tabs.size() - 1 ? 0 : itemSpace / 2);
            }
            tabs.get(i).view.setLayoutParams(lp);
        }
    }

    private void applyColors() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).title.setTextColor(i == selected ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!hasIndicator || selected < 0 || selected >= tabs.size()) {
            return;
        }
        Tab tab = tabs.get(selected);
        int left = tab.view.getLeft();
        int right = tab.view.getRight();
        if (indicatorWidthAdjustContent) {
            left += tab.title.getLeft();
            right = left + tab.title.getWidth();
        }
        int h = dp(2);
        int top = indicatorTop ? 0 : getHeight() - h;
        indicatorPaint.setColor(selectedColor);
        canvas.drawRect(left, top, right, top + h, indicatorPaint);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
