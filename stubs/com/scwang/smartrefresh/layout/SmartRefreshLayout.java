// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (library not served): pull to refresh and pull up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling child. A drag down that starts while the child cannot scroll up refreshes; a
 * drag up that starts while it cannot scroll down loads more. The child follows the finger at half
 * the distance and springs back on release.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private final int touchSlop;
    private float downY;
    private boolean startAtTop;
    private boolean startAtBottom;
    private int dragState = DRAG_NONE;

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    /**
     * Ends the refresh after the delay; noMoreData true also marks that no more data follows.
     */
    @Override
    public void finishRefresh(int delayed, boolean success, final Boolean noMoreData) {
        // The success flag is ignored in this stub, unlike the library, whose header shows a
        // finished or failed state from it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                if (Boolean.TRUE.equals(noMoreData)) {
                    SmartRefreshLayout.this.noMoreData = true;
                }
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    /**
     * Ends the load after the delay; noMoreData true also marks that no more data follows.
     */
    @Override
    public void finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        // Here too success is ignored, unlike the library, whose footer shows a finished or failed
        // state from it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (noMoreData) {
                    SmartRefreshLayout.this.noMoreData = true;
                }
            }
        }, delayed);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handleDrag(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleDrag(event);
        return true;
    }

    /**
     * Follows one touch gesture. Returns true while the gesture is a refresh or load-more drag.
     */
    private boolean handleDrag(MotionEvent event) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragState = DRAG_NONE;
                startAtTop = child == null || !child.canScrollVertically(-1);
                startAtBottom = child == null || !child.canScrollVertically(1);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dragState == DRAG_NONE) {
                    if (dy > touchSlop && startAtTop && canRefresh()) {
                        dragState = DRAG_REFRESH;
                    } else if (dy < -touchSlop && startAtBottom && canLoadMore()) {
                        dragState = DRAG_LOAD_MORE;
                    }
                }
                if (dragState != DRAG_NONE && child != null) {
                    // Only the child moves here, by half the drag, and no header or footer view is
                    // drawn, unlike the library, which shows them during the pull.
                    child.setTranslationY(dy / 2);
                }
                return dragState != DRAG_NONE;
            case MotionEvent.ACTION_UP:
                int state = dragState;
                endDrag(child);
                if (state == DRAG_REFRESH) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (state == DRAG_LOAD_MORE) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                return state != DRAG_NONE;
            case MotionEvent.ACTION_CANCEL:
                endDrag(child);
                return false;
            default:
                return dragState != DRAG_NONE;
        }
    }

    private void endDrag(View child) {
        dragState = DRAG_NONE;
        if (child != null) {
            // The child jumps straight back with no animation, unlike the library, which animates
            // the content back into place.
            child.setTranslationY(0);
        }
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !noMoreData && !refreshing && !loading;
    }
}
