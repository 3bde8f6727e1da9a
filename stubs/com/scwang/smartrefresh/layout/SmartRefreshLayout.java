// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.SmartRefreshLayout): a FrameLayout around
// one scrolling child. Pulling down while the child is at its top starts a refresh, pushing up while it is at
// its bottom starts a load-more; autoRefresh()/autoLoadMore() start them from code (posted, as the real
// layout does through its animation). finishRefresh/finishLoadMore end them. No header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private float dragY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The state returns to None at once and success is never read, while the library animates
        // the header closed and passes through a finishing state first, so getState just after
        // this call can differ from the library.
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // Like finishRefresh, this goes back to None at once, without the library's footer
        // animation and finishing state.
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        state = RefreshState.Refreshing;
        post(this::notifyRefresh);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None) {
            return false;
        }
        state = RefreshState.Loading;
        post(this::notifyLoadMore);
        return true;
    }

    private void notifyRefresh() {
        if (state == RefreshState.Refreshing && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void notifyLoadMore() {
        if (state == RefreshState.Loading && loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = content();
                if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                    dragging = true;
                } else if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
                    dragging = true;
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
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = ev.getY() - downY;
                return true;
            case MotionEvent.ACTION_UP:
                dragY = ev.getY() - downY;
                dragging = false;
                if (state == RefreshState.None) {
                    if (dragY >= triggerDistance && refreshListener != null) {
                        state = RefreshState.Refreshing;
                        notifyRefresh();
                    } else if (dragY <= -triggerDistance && loadMoreListener != null) {
                        state = RefreshState.Loading;
                        notifyLoadMore();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
