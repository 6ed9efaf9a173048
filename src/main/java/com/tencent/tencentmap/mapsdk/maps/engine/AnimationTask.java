package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * One animation of the given type (extra is what that type needs, or null), stepped once per frame
 * until advance() reports it done or it is cancelled.
 */
public abstract class AnimationTask {
    protected final int type;
    protected final Object extra;
    private boolean finished;

    public AnimationTask(int type, Object extra) {
        this.type = type;
        this.extra = extra;
    }

    /** Moves the animation on to now; true once it is done. */
    protected abstract boolean advance();

    /** One frame; true once the task has finished or was cancelled. */
    public boolean step() {
        // Once finished or cancelled, advance() is never called again.
        if (!finished) {
            finished = advance();
        }
        return finished;
    }

    /**
     * Only marks the task done; the next step() returns true without advancing.
     */
    public void cancel() {
        finished = true;
    }
}
