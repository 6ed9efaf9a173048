/*
 * Runs a vertical text ticker on a TextSwitcher from a main-thread Handler. setText(float, int,
 * int) styles the child views and installs the view factory. startAutoScroll then starts a
 * self-reposting Runnable that moves a shared index to the next text every stillTime ms. A click
 * on a child TextView reports that same index.
 */
package com.telvavio.utils.TextSwitcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * Vertical ticker: shows one text of the list at a time and scrolls up to the next one after each
 * still time. A click reports the index of the text shown.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<String> textList = new ArrayList<>();
    private float textSize = 16f;
    private int padding;
    private int textColor;
    private long stillTime = 3000;
    private int current = -1;
    private OnItemClickListener itemClickListener;
    /**
     * Cycles the index: with three texts it goes -1, 0, 1, 2, 0. It reposts even when the list is
     * empty, so texts set later appear on a later tick.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                current = (current + 1) % textList.size();
                setText(textList.get(current));
            }
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // The factory is set last because makeView reads the style fields just assigned, and the
        // switcher's setText needs the child views that makeView creates.
        setFactory(this);
    }

    public void setTextList(ArrayList<String> titles) {
        // Keeps the caller's list itself; resetting current makes the next tick show index 0.
        textList = titles;
        current = -1;
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long animDuration) {
        setInAnimation(slide(1f, 0f, animDuration));
        setOutAnimation(slide(0f, -1f, animDuration));
    }

    /**
     * Slides by the view's own height: the incoming text goes from 1 to 0 (from below), the
     * outgoing one from 0 to -1 (upward).
     */
    private static AnimationSet slide(float from, float to, long duration) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, from,
                TranslateAnimation.RELATIVE_TO_SELF, to);
        set.addAnimation(translate);
        set.setDuration(duration);
        return set;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void startAutoScroll() {
        // Drops a pending tick first so that repeated calls keep a single loop, then shows the
        // next text at once.
        handler.removeCallbacks(next);
        next.run();
    }

    @Override
    public View makeView() {
        TextView text = new TextView(getContext());
        text.setMaxLines(1);
        text.setPadding(padding, 0, padding, 0);
        text.setTextColor(textColor);
        text.setTextSize(textSize);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first tick current is -1, so clicks report nothing.
                if (itemClickListener != null && current >= 0) {
                    itemClickListener.onItemClick(current);
                }
            }
        });
        return text;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
