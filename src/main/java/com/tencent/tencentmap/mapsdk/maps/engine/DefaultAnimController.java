/*
 * Steps the current animation from a main-thread Handler. start cancels any running task and posts
 * the frame Runnable. That Runnable steps the task, marks the engine dirty and reposts itself
 * until the task is done. pause and resume stop and restart the posting while keeping the task.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.os.Handler;
import android.os.Looper;

import com.tencent.map.lib.basemap.engine.MapEngine;

/**
 * Runs one AnimationTask at a time on the main thread, one step per frame, and marks the engine
 * dirty after each step. A new task replaces the running one; nothing runs while disabled or paused.
 */
public class DefaultAnimController implements AnimController {
    /**
     * 16 ms between frames gives about 62 steps a second.
     */
    private static final long FRAME_MS = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (task == null || paused) {
                return;
            }
            boolean done = task.step();
            // The engine is marked dirty after the last step too, so the final state is drawn.
            engine.markDirty();
            if (done) {
                task = null;
            } else {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };
    private final MapEngine engine;
    private AnimationTask task;
    private boolean enabled = true;
    private boolean paused;

    public DefaultAnimController(MapEngine engine, MapSettings settings) {
        this.engine = engine;
    }

    public void start(AnimationTask next) {
        stop();
        // When disabled, the new task is dropped without being stepped or cancelled.
        if (enabled) {
            task = next;
            handler.post(frame);
        }
    }

    @Override
    public boolean isRunning() {
        // Stays true while paused.
        return task != null;
    }

    @Override
    public void stop() {
        handler.removeCallbacks(frame);
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            stop();
        }
    }

    @Override
    public void resume() {
        paused = false;
        // Reposts only when a task is waiting; otherwise resuming just clears the flag.
        if (task != null) {
            handler.post(frame);
        }
    }

    @Override
    public void pause() {
        paused = true;
        handler.removeCallbacks(frame);
    }

    @Override
    public void destroy() {
        stop();
    }
}
