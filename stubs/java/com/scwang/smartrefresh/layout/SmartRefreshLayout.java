// Stand-in for SmartRefreshLayout 1.x: a layout that holds one content view (plus an optional header and footer child)
// and reports pull-to-refresh and load-more to its listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Children that implement {@link RefreshHeader} / {@link RefreshFooter} are placed just above /
 * below the content; the first other child is the content. Pulling the content down past the
 * header height and letting go starts a refresh; pulling up at the end, or scrolling a
 * RecyclerView inside the content to its end, starts a load-more. The listener's onRefresh /
 * onLoadMore run, and finishRefresh / finishLoadMore end those states.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private RecyclerView watchedList;
    private OnRefreshLoadMoreListener listener;

    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    /**
     * Load-more starts enabled here. In the library it is off until a load-more listener is set or
     * setEnableLoadMore(true) is called.
     */
    private boolean enableLoadMore = true;
    private boolean noMoreData;

    /** How far the content is shifted: above 0 pulled down, below 0 pulled up. */
    private int offset;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    /** Trigger height used while there is no header or footer view to measure. */
    private final int defaultTriggerHeight;
    private int initializedHeaderHeight = -1;
    private int initializedFooterHeight = -1;

    private final RefreshKernel kernel = new RefreshKernel() {
    };

    private final RecyclerView.OnScrollListener endWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && canStartLoadMore()) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTriggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader && header == null) {
            header = (RefreshHeader) child;
        } else if (child instanceof RefreshFooter && footer == null) {
            footer = (RefreshFooter) child;
            footer.setNoMoreData(noMoreData);
        } else if (content == null) {
            content = child;
            watchedList = findList(child);
            if (watchedList != null) {
                watchedList.addOnScrollListener(endWatcher);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            if (watchedList != null) {
                watchedList.removeOnScrollListener(endWatcher);
            }
            content = null;
            watchedList = null;
        } else if (header != null && child == header.getView()) {
            header = null;
        } else if (footer != null && child == footer.getView()) {
            footer = null;
        }
    }

    /** The first RecyclerView at or below view, found breadth-first. */
    private static RecyclerView findList(View view) {
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(view);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView) {
                return (RecyclerView) v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    queue.add(g.getChildAt(i));
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            header.getView().measure(width, free);
        }
        if (footer != null) {
            footer.getView().measure(width, free);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int l = getPaddingLeft();
        int r = l + getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (header != null) {
            View v = header.getView();
            int h = v.getMeasuredHeight();
            v.layout(l, getPaddingTop() - h, r, getPaddingTop());
            if (h != initializedHeaderHeight) {
                initializedHeaderHeight = h;
                header.onInitialized(kernel, h, maxDrag(h));
            }
        }
        if (footer != null) {
            View v = footer.getView();
            int h = v.getMeasuredHeight();
            int contentBottom = bottom - top - getPaddingBottom();
            v.layout(l, contentBottom, r, contentBottom + h);
            if (h != initializedFooterHeight) {
                initializedFooterHeight = h;
                footer.onInitialized(kernel, h, maxDrag(h));
            }
        }
    }

    private int headerHeight() {
        return header != null && header.getView().getMeasuredHeight() > 0 ? header.getView().getMeasuredHeight() : defaultTriggerHeight;
    }

    private int footerHeight() {
        return footer != null && footer.getView().getMeasuredHeight() > 0 ? footer.getView().getMeasuredHeight() : defaultTriggerHeight;
    }

    /**
     * The limit is twice the trigger height, reached linearly at half the finger distance. The
     * library's default limit is 2.5 times the height, with the pull damped as it nears it.
     */
    private static int maxDrag(int height) {
        return height * 2;
    }

    // ---- touch ----

    private View scrollTarget() {
        return watchedList != null ? watchedList : content;
    }

    private boolean canStartRefresh() {
        return state == RefreshState.None && enableRefresh;
    }

    private boolean canStartLoadMore() {
        return state == RefreshState.None && enableLoadMore && !noMoreData;
    }

    /** Starts a drag when the finger has moved past the slop in a direction the content can't scroll. */
    private boolean startDragIfPulled(float y) {
        float dy = y - downY;
        View target = scrollTarget();
        if (dy > touchSlop && canStartRefresh() && (target == null || !target.canScrollVertically(-1))) {
            dragging = true;
        } else if (dy < -touchSlop && canStartLoadMore() && (target == null || !target.canScrollVertically(1))) {
            dragging = true;
        }
        if (dragging && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getY());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDragIfPulled(ev.getY())) {
                    return true;
                }
                dragTo((int) ((ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Moves the content with the finger and updates the pull state. */
    private void dragTo(int pulled) {
        if (pulled > 0 && enableRefresh) {
            int h = headerHeight();
            moveTo(Math.min(pulled, maxDrag(h)), true);
            setState(pulled >= h ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (pulled < 0 && enableLoadMore && !noMoreData) {
            int h = footerHeight();
            moveTo(Math.max(pulled, -maxDrag(h)), true);
            setState(-pulled >= h ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            moveTo(0, true);
            setState(RefreshState.None);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            if (header != null) {
                header.onReleased(this, headerHeight(), maxDrag(headerHeight()));
            }
            // This goes straight to Refreshing. The library first passes through RefreshReleased,
            // as the load path here does through LoadReleased.
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            if (footer != null) {
                footer.onReleased(this, footerHeight(), maxDrag(footerHeight()));
            }
            setState(RefreshState.LoadReleased);
            startLoadMore();
        } else {
            // Offsets here jump with no animation. The library animates the content back to rest
            // and into the refreshing and loading positions.
            moveTo(0, false);
            setState(RefreshState.None);
        }
    }

    private void moveTo(int newOffset, boolean isDragging) {
        offset = newOffset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.getView().setTranslationY(Math.max(offset, 0));
            int h = headerHeight();
            header.onMoving(isDragging, Math.max(offset, 0) / (float) h, Math.max(offset, 0), h, maxDrag(h));
        }
        if (footer != null) {
            footer.getView().setTranslationY(Math.min(offset, 0));
            int h = footerHeight();
            footer.onMoving(isDragging, Math.max(-offset, 0) / (float) h, Math.max(-offset, 0), h, maxDrag(h));
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        notifyState(old, newState);
    }

    private void notifyState(RefreshState old, RefreshState newState) {
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    // ---- refresh and load-more ----

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        int h = headerHeight();
        moveTo(header != null ? h : 0, false);
        if (header != null) {
            header.onStartAnimator(this, h, maxDrag(h));
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        int h = footerHeight();
        moveTo(footer != null ? -h : 0, false);
        if (footer != null) {
            footer.onStartAnimator(this, h, maxDrag(h));
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /**
     * Leaves the busy state at once, so a new pull or autoRefresh may start, and lets the header or
     * footer show its result for the delay it asks before the content springs back.
     */
    private void finish(RefreshState busy, RefreshInternal view, boolean success) {
        if (state != busy) {
            return;
        }
        int delay = view != null ? view.onFinish(this, success) : 0;
        // The state drops to None at once, with no RefreshFinish or LoadFinish step. The header
        // and footer hear the change from busy to None only after the delay, whereas the library
        // passes through the finish state first.
        state = RefreshState.None;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.None) {
                    notifyState(busy, RefreshState.None);
                    moveTo(0, false);
                }
            }
        }, Math.max(delay, 0));
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This ends at once. The library's no-argument finishRefresh holds the refreshing state
        // for a short minimum time since the refresh began.
        finish(RefreshState.Refreshing, header, true);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        finish(RefreshState.Refreshing, header, success);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        finish(RefreshState.Loading, footer, true);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        finish(RefreshState.Loading, footer, success);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finish(RefreshState.Loading, footer, true);
        return setNoMoreData(true);
    }

    /** Starts a refresh unless the layout is already refreshing or loading; returns whether it started. */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        // onRefresh runs before autoRefresh returns. The library first animates the header open
        // and then calls the listener.
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }
}
