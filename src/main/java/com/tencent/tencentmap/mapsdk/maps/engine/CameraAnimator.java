/*
 * Animates a map camera change frame by frame. Setters record a scroll offset, a zoom target or
 * zoom delta, a center, a bearing and a tilt. Each advance() call then moves every requested part
 * along the interpolator from its start value toward its target. Start values are read from the
 * AnimationHost on the first advance, so the host and all targets must be set before then; a zoom
 * request needs the host in particular. The getters expose the current frame's values, with scroll
 * given as a per-frame step, and the finish and cancel callbacks are posted through the host.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class CameraAnimator extends AnimationTask {
    /**
     * Posted through host.postAction once progress reaches 1. The callback field is read when the
     * runnable runs, not when it is posted, so clearing it in between drops the notification.
     */
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (CameraAnimator.this.callback == null) {
                return;
            }
            CameraAnimator.this.callback.onFinish();
        }
    };
    /**
     * Posted from cancel() and reads the callback field late in the same way.
     */
    private final Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            if (CameraAnimator.this.callback == null) {
                return;
            }
            CameraAnimator.this.callback.onCancel();
        }
    };
    private AnimationHost host = null;
    protected long duration = 500;
    private boolean started = false;
    protected long startTime = 0;
    private Interpolator interpolator = new LinearInterpolator();
    private TencentMap.CancelableCallback callback = null;
    private boolean useLiveTarget = false;
    /**
     * True at the start of an advance when the previous frame found nothing left to move, or after
     * cancel. It forces progress to 1, so that frame completes the animation.
     */
    private boolean settled = false;
    private boolean hasScroll = false;
    private int scrollDx = 0;
    private int scrollDy = 0;
    /**
     * After advance, currentDx and currentDy hold the step since the previous frame, while lastDx
     * and lastDy hold the running total used to derive that step.
     */
    private int currentDx = 0;
    private int lastDx = 0;
    private int currentDy = 0;
    private int lastDy = 0;
    private boolean hasZoomTarget = false;
    private boolean hasZoomDelta = false;
    private boolean hasRotation = false;
    private boolean zoomReached = false;
    private float targetZoom = 0.0f;
    private float zoomDelta = 0.0f;
    /**
     * Scales are 1 / 2^(20 - zoom), so zoom 20 gives 1 and zoom 18 gives 0.25; the animation
     * interpolates in this scale space, not in zoom levels.
     */
    private double targetScale = 0.0d;
    private double startScale = 0.0d;
    private double currentScale = 0.0d;
    private double scaleOffset = 0.0d;
    private double scaleFactor = 1.0d;
    private boolean hasPivot = false;
    private int pivotX = 0;
    private int pivotY = 0;
    private boolean hasCenterTarget = false;
    /**
     * Center values in E6 units: target, start read from the host, the target-minus-start delta,
     * and the current interpolated value.
     */
    int targetLatE6 = 0;
    int targetLngE6 = 0;
    int startLatE6 = 0;
    int startLngE6 = 0;
    int latDelta = 0;
    int lngDelta = 0;
    int currentLatE6 = 0;
    int currentLngE6 = 0;
    private boolean hasBearingTarget = false;
    float targetBearing = 0.0f;
    float startBearing = 0.0f;
    float bearingDelta = 0.0f;
    float currentBearing = 0.0f;
    private boolean hasTiltTarget = false;
    float targetTilt = 0.0f;
    float startTilt = 0.0f;
    float tiltDelta = 0.0f;
    float currentTilt = 0.0f;

    public interface AnimationHost {
        float getBearing();

        GeoPoint getCenter();

        GeoPoint getLiveCenter();

        int getMaxZoom();

        float getTilt();

        float getZoom();

        boolean isZoomCapped();

        void postAction(Runnable runnable);
    }

    public CameraAnimator(int type) {
        super(type, null);
    }

    /**
     * Maps any angle into [0, 360). Java's % keeps the dividend's sign, so -30 % 360 is -30, then
     * +360 gives 330, which stays 330 after the final %.
     */
    private float normalizeAngle(float angle) {
        return ((angle % 360.0f) + 360.0f) % 360.0f;
    }

    /**
     * Wraps into [0, 360) and then caps at 45. So 50 gives 45, and -10 wraps to 350 and also ends
     * up as 45.
     */
    private float clampTilt(float tilt) {
        float normalized = ((tilt % 360.0f) + 360.0f) % 360.0f;
        return normalized > 45.0f ? 45.0f : normalized;
    }

    public float getBearing() {
        return this.currentBearing;
    }

    /**
     * Returns the interpolated latitude in E6 units; getCenterY returns the longitude.
     */
    public int getCenterX() {
        return this.currentLatE6;
    }

    public int getCenterY() {
        return this.currentLngE6;
    }

    /**
     * These are per-frame steps produced by advance, not the offset moved so far.
     */
    public int getDeltaX() {
        return this.currentDx;
    }

    public int getDeltaY() {
        return this.currentDy;
    }

    public int getPivotX() {
        return this.pivotX;
    }

    public int getPivotY() {
        return this.pivotY;
    }

    public float getScale() {
        return (float) this.currentScale;
    }

    public float getTilt() {
        return this.currentTilt;
    }

    public boolean hasBearingTarget() {
        return this.hasBearingTarget;
    }

    public boolean hasCenterTarget() {
        return this.hasCenterTarget;
    }

    public boolean hasPivot() {
        return this.hasPivot;
    }

    public boolean hasTiltTarget() {
        return this.hasTiltTarget;
    }

    public boolean isScrolling() {
        return this.hasScroll;
    }

    public boolean isUseLiveTarget() {
        return this.useLiveTarget;
    }

    /**
     * Also true for a zoom delta, because every zoom-type request is animated through the same
     * scale path.
     */
    public boolean isZooming() {
        return this.hasZoomDelta || this.hasZoomTarget || this.hasRotation;
    }

    public void setCallback(TencentMap.CancelableCallback cancelableCallback) {
        this.callback = cancelableCallback;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHost(AnimationHost animationHost) {
        this.host = animationHost;
    }

    /**
     * A zero offset on both axes turns scrolling off but still stores the values.
     */
    public void setScroll(int dx, int dy) {
        this.hasScroll = true;
        if (dx == 0 && dy == 0) {
            this.hasScroll = false;
        }
        this.scrollDx = dx;
        this.scrollDy = dy;
    }

    /**
     * Zero or negative zooms are ignored and leave any earlier target in place.
     */
    public void setTargetZoom(float zoom) {
        if (zoom <= 0.0f) {
            return;
        }
        this.targetZoom = zoom;
        this.hasZoomTarget = true;
    }

    public void setUseLiveTarget(boolean useLiveTarget) {
        this.useLiveTarget = useLiveTarget;
    }

    /**
     * Called once per frame; it returns true once progress reaches 1. Deltas are fixed on the
     * first call, so a setter called after that changes the target field but not the computed
     * motion.
     */
    @Override
    protected boolean advance() {
        if (!this.started) {
            this.started = true;
            if (this.hasScroll) {
                this.lastDx = 0;
                this.lastDy = 0;
            }
            if (this.hasZoomTarget || this.hasZoomDelta || this.hasRotation) {
                // Reads the host's zoom directly, which is why any zoom request requires the host
                // to be set before the first frame.
                this.startScale = 1.0d / Math.pow(2.0d, 20.0f - this.host.getZoom());
            }
            // The cap is 20 by default, rises to 22 when the host reports isZoomCapped, and is
            // then lowered to host.getMaxZoom() if that is smaller. For example, a target of 21
            // with an uncapped host becomes 20.
            int maxZoom = 20;
            if (this.hasZoomTarget) {
                if (this.host.isZoomCapped()) {
                    maxZoom = 22;
                }
                if (this.host != null) {
                    maxZoom = Math.min(this.host.getMaxZoom(), maxZoom);
                }
                if (this.targetZoom >= maxZoom) {
                    this.targetZoom = maxZoom;
                }
                // Marks zoom as already reached when the target is within 0.001 of the current
                // zoom, so zoom alone then does not keep later frames unsettled.
                if (this.host != null && Math.abs(this.targetZoom - this.host.getZoom()) < 0.001d) {
                    this.zoomReached = true;
                }
                this.targetScale = 1.0d / Math.pow(2.0d, 20 - this.targetZoom);
            } else if (this.hasZoomDelta) {
                if (Math.abs(this.zoomDelta) < 0.001d) {
                    this.zoomReached = true;
                }
                // The delta is added to the current zoom. For example, zoom 17 with delta 1 gives
                // 1 / 2^(20 - 18) = 0.25.
                this.targetScale = 1.0d / Math.pow(2.0d, 20.0f - (this.host.getZoom() + this.zoomDelta));
            }
            if (this.hasCenterTarget && this.host != null) {
                // Chooses the live or the regular host center as the start point. A null center
                // leaves the start and delta fields at their earlier values, which are 0 on a
                // fresh animator.
                GeoPoint liveCenter = this.useLiveTarget ? this.host.getLiveCenter() : this.host.getCenter();
                if (liveCenter != null) {
                    this.startLatE6 = liveCenter.getLatitudeE6();
                    this.startLngE6 = liveCenter.getLongitudeE6();
                    this.latDelta = this.targetLatE6 - this.startLatE6;
                    this.lngDelta = this.targetLngE6 - this.startLngE6;
                }
            }
            // Picks the shorter way round. For example, start 350 and target 10 give a turn of
            // -340, which becomes +20, so the camera turns 20 degrees through 0. Without a host,
            // startBearing stays 0.
            if (this.hasBearingTarget) {
                if (this.host != null) {
                    this.startBearing = this.host.getBearing();
                }
                float turn = this.targetBearing - this.startBearing;
                this.bearingDelta = turn;
                if (turn > 180.0f) {
                    this.bearingDelta = turn - 360.0f;
                } else if (turn < -180.0f) {
                    this.bearingDelta = turn + 360.0f;
                }
            }
            if (this.hasTiltTarget && this.host != null) {
                this.startTilt = this.host.getTilt();
                this.tiltDelta = this.targetTilt - this.startTilt;
            }
            // Taken after all start values are read, so the first frame's progress is near 0.
            this.startTime = now();
        }
        // Progress is elapsed time over duration, capped at 1: 250 ms into a 500 ms animation
        // gives 0.5. A settled previous frame skips the clock and uses 1.
        float progress = this.settled ? 1.0f : Math.min(1.0f, (float) (now() - this.startTime) / this.duration);
        float interpolation = this.interpolator.getInterpolation(progress);
        // Assumes the frame is settled, then each requested part that still has meaningful
        // movement clears the flag again.
        this.settled = true;
        if (this.hasScroll) {
            // Example: with scrollDx 100, an interpolation of 0.3 gives a total of 30 and a step
            // of 30. A later 0.7 gives a total of 70 and a step of 40, so the caller applies each
            // step once.
            this.currentDx = (int) (this.scrollDx * interpolation);
            this.currentDy = (int) (this.scrollDy * interpolation);
            int totalDx = this.currentDx;
            int stepDx = totalDx - this.lastDx;
            int totalDy = this.currentDy;
            int stepDy = totalDy - this.lastDy;
            this.lastDx = totalDx;
            this.lastDy = totalDy;
            this.currentDx = stepDx;
            this.currentDy = stepDy;
            if (Math.abs(this.scrollDx) > 0 || Math.abs(this.scrollDy) > 0) {
                this.settled = false;
            }
        }
        if (this.hasZoomTarget || this.hasZoomDelta || this.hasRotation) {
            this.currentScale = this.startScale + ((this.targetScale - this.startScale) * interpolation);
            if (!this.zoomReached) {
                this.settled = false;
            }
        }
        if (this.hasCenterTarget) {
            this.currentLatE6 = this.startLatE6 + ((int) (this.latDelta * interpolation));
            this.currentLngE6 = this.startLngE6 + ((int) (this.lngDelta * interpolation));
            // Center moves of at most 1 E6 unit on both axes do not keep the animation unsettled.
            if (Math.abs(this.latDelta) > 1 || Math.abs(this.lngDelta) > 1) {
                this.settled = false;
            }
        }
        if (this.hasBearingTarget) {
            this.currentBearing = this.startBearing + (this.bearingDelta * interpolation);
            if (Math.abs(this.bearingDelta) > 1.0f) {
                this.settled = false;
            }
        }
        if (this.hasTiltTarget) {
            this.currentTilt = this.startTilt + (this.tiltDelta * interpolation);
            if (Math.abs(this.tiltDelta) > 1.0f) {
                this.settled = false;
            }
        }
        // The finish runnable is posted only when both a callback and a host are set; the method
        // returns true either way.
        if (progress >= 1.0f) {
            if (this.callback != null && this.host != null) {
                this.host.postAction(this.finishRunnable);
            }
            return true;
        }
        return false;
    }

    /**
     * Setting settled makes any later advance run with progress 1. The cancel runnable is posted
     * only when both a callback and a host are set.
     */
    @Override
    public void cancel() {
        super.cancel();
        this.settled = true;
        if (this.callback != null && this.host != null) {
            this.host.postAction(this.cancelRunnable);
        }
    }

    public void setZoomDelta(float delta) {
        if (delta == 0.0f) {
            return;
        }
        this.zoomDelta = delta;
        this.hasZoomDelta = true;
    }

    public void setPivot(int x, int y) {
        this.pivotX = x;
        this.pivotY = y;
        this.hasPivot = true;
    }

    /**
     * Normalized before storing, so the shortest-turn logic in advance works on values in [0,
     * 360).
     */
    public void setTargetBearing(float bearing) {
        this.targetBearing = normalizeAngle(bearing);
        this.hasBearingTarget = true;
    }

    public void setTargetCenter(int latE6, int lngE6) {
        this.targetLatE6 = latE6;
        this.targetLngE6 = lngE6;
        this.hasCenterTarget = true;
    }

    /**
     * Uses milliseconds since boot, which wall-clock changes do not affect. It is protected, so a
     * subclass can supply another clock.
     */
    protected long now() {
        return SystemClock.uptimeMillis();
    }

    public void setTargetTilt(float tilt) {
        this.targetTilt = clampTilt(tilt);
        this.hasTiltTarget = true;
    }
}
