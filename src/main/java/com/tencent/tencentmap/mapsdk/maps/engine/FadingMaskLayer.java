/*
 * Shows a single-colour mask layer in the map engine and fades its alpha in or out by posting
 * timed Handler messages. show() splits the ARGB colour from the options into a FadeAnimator. Each
 * animator frame calls drawFrame, which adds the engine layer at alpha 0 on first use, then sets
 * its alpha and asks for a render. hideWithDuration fades out and, on the last frame, removes the
 * layer and calls reset(), which nulls the context, options and animator, so a later show()
 * returns false. setVisible(false) instead cancels any fade and removes the layer at once.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.os.Handler;
import android.os.Message;

import com.tencent.tencentmap.mapsdk.maps.model.MaskLayerOptions;

public class FadingMaskLayer {
    private MapViewContext mapContext;
    private int layerId = 0;
    private MaskLayerOptions options;

    /**
     * Created on the first show() and kept until reset(); hideWithDuration treats null as nothing
     * to animate.
     */
    private FadeAnimator animator;
    private boolean visible = false;

    private class FadeAnimator{
        /**
         * Colour components and the target alpha are stored as fractions 0..1; alpha is the level
         * a fade-in ends on.
         */
        private float red = 0,green =0,blue = 0,alpha = 0;

        private int layerId = -1;
        private int frameCount = 1;
        private int frameDelay = 0;
        /**
         * Alpha added per frame, so frameCount steps carry the value from the start alpha to the
         * target.
         */
        private float step = 0;

        private float currentAlpha = 0;
        private int frameIndex = 0;
        private boolean fadingOut = false;


        /**
         * Each message adds one step before drawing, so the first frame already differs from the
         * start value. With frameCount 1 the first message goes straight to the final branch, so
         * exactly frameCount frames are drawn.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                currentAlpha = currentAlpha + step;
                drawFrame(red,green,blue,currentAlpha);
                if(frameIndex++<frameCount - 1){
                    handler.sendEmptyMessageDelayed(0,frameDelay);
                }else{
                    // A finished fade-out removes the engine layer and tears everything down
                    // through release(). A finished fade-in redraws at the exact target alpha,
                    // which absorbs float rounding left by summing the steps.
                    if(fadingOut){
                        removeLayer();
                        release();
                    }else{
                        drawFrame(red,green,blue,alpha);
                    }
                }
            }
        };


        /**
         * Each channel is clamped to 0..255 and then scaled to 0..1; for example, alpha 300
         * becomes 255 and then 1.0, and -4 becomes 0.
         */
        FadeAnimator(int red, int green, int blue, int alpha,int layerId) {
            int validRed = 0;
            int validGreen = 0;
            int validBlue = 0;
            int validAlpha = 0;

            if (red < 0) {
                validRed = 0;
            } else if (red > 255) {
                validRed = 255;
            } else {
                validRed = red;
            }

            if (green < 0) {
                validGreen = 0;
            } else if (green > 255) {
                validGreen = 255;
            } else {
                validGreen = green;
            }

            if (blue < 0) {
                validBlue = 0;
            } else if (blue > 255) {
                validBlue = 255;
            } else {
                validBlue = blue;
            }

            if (alpha < 0) {
                validAlpha = 0;
            } else if (alpha > 255) {
                validAlpha = 255;
            } else {
                validAlpha = alpha;
            }

            this.red = validRed/255.0f;
            this.green = validGreen/255.0f;
            this.blue = validBlue/255.0f;
            this.alpha = validAlpha/255.0f;
            this.layerId = layerId;

        }

        private void startAnimation(final float fromAlpha,final float toAlpha,final long duration){
            if(handler == null){
                return;
            }
            // Drops any pending frame message so a new fade never interleaves with an older one.
            cancel();

            float newFrom =fromAlpha;
            if(fromAlpha<0){
                newFrom = 0;
            }
            if(fromAlpha>1.0f){
                newFrom = 1.0f;
            }
            float newTo = toAlpha;
            if(toAlpha<0){
                newTo = 0;
            }

            if(toAlpha>1.0f){
                newTo = 1.0f;
            }

            long newDuration = duration;
            if(duration<0){
                newDuration = 0;
            }

            // Gives 50 frames per whole second of duration, dividing by 1000 first. For example,
            // 2000 ms gives 2*50 = 100 frames of 20 ms each, while 500 ms gives 0 and falls back
            // to a single frame below.
            frameCount = 1;
            if(newDuration>0){
                frameCount =(int)(duration/1000 * 50);
            }

            if(frameCount == 0){
                frameCount = 1;
            }

            frameDelay = (int)(newDuration/frameCount);

            // For example, fading from 0 to 0.5 over 100 frames adds 0.005 per frame.
            step = (newTo - newFrom)/ (float)frameCount;
            currentAlpha = newFrom;
            frameIndex = 0;
            handler.sendEmptyMessage(0);

        }

        /**
         * Nulls the handler so later startAnimation calls return at once, then calls the outer
         * reset(), which discards this animator.
         */
        private void release(){
            handler = null;
            reset();
        }
        void cancel(){
            if(handler != null){
                handler.removeMessages(0);
            }
        }

        void fadeIn(long duration){
            fadingOut = false;
            startAnimation(0,alpha,duration);
        }

        void fadeOut(long duration){
            fadingOut = true;
            // Starts from the alpha reached so far, so a fade-out that interrupts a fade-in
            // continues from the current level instead of jumping.
            startAnimation(currentAlpha,0,duration);
        }

    }

    public FadingMaskLayer(MapViewContext mapViewContext, MaskLayerOptions maskLayerOptions) {
        mapContext = mapViewContext;
        options = maskLayerOptions;
    }

    private void drawFrame(float red,float green,float blue,float alpha) {
        if(mapContext == null){
            return;
        }
        // A layerId of 0 (never added) or -1 (removed) means there is no engine layer, so one is
        // added at alpha 0 before this frame's alpha is set.
        if (layerId <= 0) {
            addLayer((int)(red*255.0f),(int)(green*255.0f),(int)(blue*255.0f),0);
        }
        mapContext.getMapEngine().setMaskLayerAlpha(layerId, (int)(alpha*255));
        mapContext.getMapEngine().requestRender();
    }

    private void addLayer(int red, int green, int blue, int alpha) {
        if (mapContext == null || options == null) {
            return;
        }
        // Every later alpha update and removal targets the id returned here.
        layerId = mapContext.getMapEngine().addMaskLayer(red, green, blue, alpha, -1, options.getZIndex());
        mapContext.requestRefresh();
    }

    /**
     * Colour ints are ARGB: 0x80FF8000 gives alpha 128, red 255, green 128 and blue 0.
     */
    private int getGreen(int color) {
        return color >> 8 & 255;
    }

    private int getBlue(int color) {
        return color & 255;
    }

    public void onLevelChanged(int level) {

    }

    private void removeLayer() {
        if (mapContext != null) {
            mapContext.getMapEngine().removeMaskLayer(layerId);
            mapContext.getMapEngine().requestRender();
            // -1 makes the next drawFrame add a fresh layer.
            layerId = -1;
        }
    }

    private int getAlpha(int color) {
        return color >> 24 & 255;
    }

    public void hideWithDuration(long duration) {
        // A non-positive duration, or no animator to fade with, removes the layer and resets
        // immediately.
        if(duration<=0||animator == null){
            if(animator != null){
                animator.cancel();
            }
            removeLayer();
            reset();
        }else{
            animator.fadeOut(duration);
        }
    }

    /**
     * Hiding stops any fade and removes the engine layer. The animator and options stay, so a later
     * show() fades in again.
     */
    public void setVisible(boolean newVisible) {
        visible = newVisible;
        if (visible) {
            show();
        } else {
            if (animator != null) {
                animator.cancel();
            }
            removeLayer();
        }
    }

    public boolean show() {
        if(options==null){
            return false;
        }
        int color = options.getColor();
        // The colour is read from the options only when the animator is first built; later calls
        // reuse it and fade in again from alpha 0.
        if(animator == null){
            animator = new FadeAnimator(getRed(color),getGreen(color),getBlue(color),getAlpha(color),-1);
        }
        animator.fadeIn(options.getAnimationDuration());
        return true;
    }

    public int getRed(int color) {
        return color >> 16 & 255;
    }

    public void reset() {

        // mapContext is set only by the constructor, so after this, show() returns false and
        // drawFrame and addLayer do nothing.
        animator = null;
        mapContext = null;
        options = null;

    }

    public boolean isVisible() {
        return visible;
    }

}
