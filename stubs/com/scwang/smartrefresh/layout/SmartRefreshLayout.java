// Stand-in for SmartRefreshLayout 1.0.x (not served): a layout around the list that runs the
// refresh listener on a pull down (or autoRefresh) and the load-more listener on a pull up at the
// end of the list (or autoLoadmore), and ends each state when the app finishes it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    /**
     * Ignored in this stub, so reaching the end of the list never loads more by itself, unlike
     * SmartRefreshLayout.
     */
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enabled) {
        return this;
    }

    /**
     * Ignored here, while SmartRefreshLayout uses it to animate the rebound.
     */
    public SmartRefreshLayout setReboundInterpolator(Interpolator interpolator) {
        return this;
    }

    public boolean autoRefresh() {
        if (refreshing || loading || refreshListener == null) {
            return false;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    public boolean autoLoadmore() {
        if (refreshing || loading || loadmoreListener == null) {
            return false;
        }
        loading = true;
        loadmoreListener.onLoadmore(this);
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the flag is cleared after the delay, and no header animates back as in
                // SmartRefreshLayout.
                refreshing = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = getChildAt(0);
            float dy = event.getY() - downY;
            return content != null && ((dy > 0 && !content.canScrollVertically(-1))
                    || (dy < 0 && !content.canScrollVertically(1)));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Any release after an intercepted pull triggers here, with no header, footer or
            // trigger distance, unlike SmartRefreshLayout, which acts only past its threshold.
            if (event.getY() > downY) {
                autoRefresh();
            } else {
                autoLoadmore();
            }
        }
        return true;
    }
}
