/*
 * Reveals the menu by scrolling the whole layout sideways, with the menu placed just past the
 * right edge. On a down event the layout stores the touch point and the starting scroll. A
 * sideways move beyond the touch slop claims the gesture, later moves follow the finger, and
 * release snaps fully open or shut.
 */
package com.d.lib.slidelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** Swipe-to-reveal row: the first child is the row, the second a menu that a leftward swipe reveals at its right. */
public class SlideLayout extends FrameLayout {
    /**
     * Pixels the finger must move sideways before the gesture counts as a swipe.
     */
    private final int slop;
    private float downX;
    /**
     * Scroll offset at the down event, so a swipe that starts on an open row continues from the
     * open position.
     */
    private int downScroll;
    private boolean dragging;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // Placed at x = width, where it stays hidden until scrollX grows past 0.
            menu.layout(right - left, 0, right - left + menu.getMeasuredWidth(), bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downScroll = getScrollX();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - downX) > slop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int menu = getChildCount() > 1 ? getChildAt(1).getWidth() : 0;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the down point and scroll when no child claimed the down event, and
                // returning true keeps the moves coming here.
                onInterceptTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to [0, menu width]. With a width of 200 and a down at 300, a finger at
                // 180 scrolls to 120; at 50 it would reach 250 and is capped at 200.
                scrollTo(Math.max(0, Math.min(menu, downScroll + (int) (downX - e.getX()))), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at half the menu width: with a width of 200, a scroll of 120 opens to 200
                // and a scroll of 90 closes to 0.
                scrollTo(getScrollX() > menu / 2 ? menu : 0, 0);
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    public void close() {
        scrollTo(0, 0);
    }
}
