/*
 * Drives map drawing from a GL callback. drawFrame runs queued GL tasks, lets the engine core
 * prepare a frame, and renders only when the core or the local dirty flag asks for it; in that
 * frame it also draws either labels or a capture's element, and then reads pixels back for a
 * capture. Most public methods forward to EngineCore after a null check, and many first clamp or
 * convert their arguments (colors, alphas, center ratios, inset viewports). The expected order is
 * construction, then initEngine (which opens the MapLoader around core init and builds the frame,
 * animation and location helpers), then onResume/onPause pairs, then destroy. The volatile dirty
 * flag and the GL task queue are shared between callers and drawFrame, and engineCore's monitor
 * guards renderer updates, task execution and rendering.
 */
package com.tencent.map.lib.basemap.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.map.lib.AddressResolver;
import com.tencent.map.lib.MapHost;
import com.tencent.map.lib.MapLanguage;
import com.tencent.map.lib.Tracer;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.element.GlDrawable;
import com.tencent.map.lib.element.MapPoi;
import com.tencent.map.lib.gl.GlTextureCache;
import com.tencent.map.lib.gl.JNICallback;
import com.tencent.map.lib.listener.MapLanguageChangeListener;
import com.tencent.map.lib.mapstructure.BlockRouteCityData;
import com.tencent.map.lib.mapstructure.CircleInfo;
import com.tencent.map.lib.mapstructure.MapRouteSectionWithName;
import com.tencent.map.lib.mapstructure.MaskLayer;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.map.lib.mapstructure.TappedElement;
import com.tencent.map.lib.util.SimpleMap;
import com.tencent.map.lib.util.SystemUtil;
import com.tencent.tencentmap.mapsdk.maps.engine.AnimController;
import com.tencent.tencentmap.mapsdk.maps.engine.DefaultAnimController;
import com.tencent.tencentmap.mapsdk.maps.engine.FrameTickListener;
import com.tencent.tencentmap.mapsdk.maps.engine.LocationOverlay;
import com.tencent.tencentmap.mapsdk.maps.engine.MapEngineContext;
import com.tencent.tencentmap.mapsdk.maps.engine.MapProjection;
import com.tencent.tencentmap.mapsdk.maps.engine.MapSceneListener;
import com.tencent.tencentmap.mapsdk.maps.engine.MapSettings;
import com.tencent.tencentmap.mapsdk.maps.engine.OverlayManager;
import com.tencent.tencentmap.mapsdk.maps.engine.RenderGate;
import com.tencent.tencentmap.mapsdk.maps.engine.SceneProjection;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.opengles.GL10;

public class MapEngine
        implements
            MapEngineContext,
            FrameTickListener {
    
    /**
     * Work that needs the GL context; queued by addGlTask and run by drawFrame on its next call,
     * before the core prepares the frame.
     */
    public static interface GlTask {
        
        public void execute(GL10 gl);
    }
    
    /**
     * One requested capture: the size to read back, the bounds to fit the camera to, a drawable
     * drawn over the map, the callback that gets the bitmap, and a state where 1 is what isPending
     * checks and 2 what isDone checks.
     */
    private class CaptureTask {
        
        private int              width, height;
        
        /**
         * Counts the dirty frames drawFrame has waited for the map to load; at 100 the capture is
         * taken anyway.
         */
        private int              frameCount;
        
        private GlDrawable    element;
        private CaptureCallback callback;
        private Rect      bounds;
        private int      state;
        
        public synchronized boolean isDone() {
            
            return this.state == 2;
        }
        
        /**
         * Synchronized like isDone so a task marked here reads as done on the other path; it also
         * resets the frame wait count.
         */
        public synchronized void markDone() {
            
            this.state = 2;
            this.frameCount = 0;
        }
        
        public boolean isPending() {
            
            return this.state == 1;
        }
    }
    
    /**
     * FIFO of capture tasks where only the head is served: startCapture picks it and fits the
     * camera to its bounds, drawPendingElement draws its element, processCapture reads pixels and
     * delivers them, and removeTask retires it and ends the renderer's capture mode.
     */
    private class ScreenshotQueue {
        
        /**
         * Guarded by its own monitor rather than the queue's, because peekTask and isEmpty lock
         * the list directly.
         */
        private final ArrayList<CaptureTask> tasks = new ArrayList<CaptureTask>();
        
        /**
         * Head task picked by the latest startCapture; processCapture works on this one, so
         * startCapture must run earlier in the same frame.
         */
        private CaptureTask       current;
        
        /**
         * Reads a w×h block centered in the view and turns it into a top-down RGB_565 bitmap; for
         * example a 500×400 capture in a 1080×1920 view starts reading at (290, 760).
         */
        private Bitmap readPixels(GL10 gl, int w, int h) {
            
            int[] buf = new int[w * h];
            int[] flipped = new int[w * h];
            IntBuffer buffer = IntBuffer.wrap(buf);
            ((Buffer) buffer).position(0);

            gl.glReadPixels((viewRect.width() - w) / 2, (viewRect.height() - h) / 2,
                    w, h,
                    GL10.GL_RGBA,
                    GL10.GL_UNSIGNED_BYTE, buffer);
            // GL rows come bottom-up: flip them and swap the red and blue channels
            for (int i = 0; i < h; i++)
            {
                int srcRow = i * w;
                // With h = 4, source row 0 lands in row 3 and source row 3 in row 0.
                int dstRow = (h - i - 1) * w;
                for (int j = 0; j < w; j++)
                {
                    int pix = buf[srcRow + j];   
                    // Bits 16–23 and 0–7 trade places while the other two bytes stay: 0x11223344
                    // gives pb 0x22 and pr 0x440000, so pix1 is 0x11443322.
                    int pb = (pix >> 16) & 0xff;
                    int pr = (pix << 16) & 0x00ff0000;
                    int pix1 = (pix & 0xff00ff00) | pr | pb;
                    flipped[dstRow + j] = pix1;
                }
            }
            
            Bitmap bitmap;
            try {
                // RGB_565 keeps no alpha, so the top byte of each pixel is dropped here.
                bitmap = Bitmap.createBitmap(flipped, w, h, Bitmap.Config.RGB_565);
            }
            catch (OutOfMemoryError e) {
                bitmap = Bitmap.createBitmap(flipped, w, h, Bitmap.Config.RGB_565);
            }
            
            return bitmap;
        }
        
        /**
         * Marks the task done before removing it, so a later processCapture on the same task skips
         * its callback; a null or already-done task returns early, so endCapture is not repeated
         * for it.
         */
        private void removeTask(CaptureTask task) {
            
            if (task == null || task.isDone()) {
                return;
            }
            task.markDone();
            
            synchronized (tasks) {
                tasks.remove(task);
            }
            
            // Pairs with beginCapture in startCapture.
            uiRenderer.endCapture();
        }
        
        /**
         * Returns the head without removing it; the task stays queued until removeTask.
         */
        private CaptureTask peekTask() {
            
            synchronized (tasks) {
                return tasks.size() > 0 ? tasks.get(0) : null;
            }
        }
        
        /**
         * Called by drawFrame on each dirty frame. A pending head task is dropped and null
         * returned, so that frame draws labels. Otherwise the renderer enters capture mode and
         * fits the task's bounds into a target placed at the capture area's top-left corner plus a
         * 20 dp margin.
         */
        public synchronized CaptureTask startCapture(GL10 gl) {
            
            this.current = peekTask();
            
            if (this.current == null) {
                return null;
            }
            
            if (this.current.isPending()) {
                removeTask(this.current);
                return null;
            }
            uiRenderer.beginCapture();
            Rect bounds = this.current.bounds;
            int w = this.current.width;
            int h = this.current.height;
            Rect target = new Rect();
            // At density 3 the margin is 60 px; with a 1080-wide view and a 500-wide capture, left
            // and right both become 290 + 60 = 350.
            int margin = (int) (SystemUtil.getDensity(appContext) * 20);
            target.left = ((viewRect.width() - w) / 2) + margin;
            target.right = target.left;
            
            target.top = ((viewRect.height() - h) / 2) + margin;
            target.bottom = target.top;
            
            uiRenderer.fitBounds(bounds, target);
            
            return this.current;
        }
        
        /**
         * Needs current to have been set by startCapture in this frame; drawFrame calls it only
         * after startCapture has returned a task and the map has loaded.
         */
        public synchronized void drawPendingElement(GL10 gl, FrameHelper helper, MapProjection projection) {
            
            // Without a core, neither the element nor finishFrame runs.
            if (engineCore == null)
            {
                return;
            }
            
            // A task without an element still finishes the helper's frame.
            if (this.current.element != null) {
                this.current.element.draw(gl);
            }
            
            helper.finishFrame();
        }
        
        public boolean isEmpty() {
            
            synchronized (this.tasks) {
                if (tasks == null) {
                    return true;
                }
                return tasks.isEmpty();
            }
        }
        
        /**
         * Runs after renderFrame so the read-back holds the rendered frame. It returns early when
         * no task is current or the task is pending; otherwise it removes the task even when there
         * is no callback.
         */
        public synchronized void processCapture(GL10 gl,
                FrameHelper helper,
                MapProjection projection) {
            
            if (this.current == null) {
                return;
            }
            
            if (this.current.isPending()) {
                return;
            }
            
            int w = this.current.width;
            int h = this.current.height;
            CaptureCallback callback = this.current.callback;
            
            GlDrawable element = this.current.element;
            
            Bitmap bitmap = readPixels(gl, w, h);
            
            // Skipping a task already marked done keeps the callback from firing twice for one
            // capture.
            if ((callback != null) && (!this.current.isDone())) {
                callback.onCaptured(bitmap, element);
            }
            
            removeTask(this.current);
        }
    }
    
    /**
     * Screen padding in pixels, 6 dp rounded to the nearest pixel; initEngine passes it on through
     * setScreenOffset.
     */
    private final int                       paddingPx;
    private Context                         appContext;
    /**
     * Package-visible so TextureCacheClearTask can check it; most methods treat null as "no core"
     * and return a default.
     */
    EngineCore                              engineCore;
    private SceneState                      sceneState;
    private LabelManager                    labelManager;
    private AddressResolver                 addressResolver;
    private OverlayManager                  overlayManager;
    /**
     * Held weakly so the engine does not keep the redraw listener alive; onResume checks get()
     * before calling it.
     */
    private WeakReference<RedrawListener>   callbackRef;
    private SceneProjection                 mapCamera;
    private UiRenderer                      uiRenderer;
    private EngineConfig                    engineConfig;
    private MapHost                           mapContext;
    private MapLoader                       mapLoader;
    private JNICallback.RenderCallback      renderCallback;
    /**
     * Full surface size from onSurfaceResize or setViewSize, while viewWidth and viewHeight hold
     * the viewport left after insets.
     */
    private Rect                            viewRect;
    private MapSceneListener                sceneListener;
    /**
     * Forces a render in drawFrame even when the core has nothing new; set by resize, resume,
     * markDirty and onMemoryTrim, and cleared after renderFrame and on pause.
     */
    private volatile boolean                dirty           = false;
    private LanguageListeners               languageListeners;
    private RouteSectionListener            routeSectionListener;
    private FrameHelper                     frameHelper;
    /**
     * True until the first onResume after construction or destroy, which decides between
     * uiRenderer.start and resume.
     */
    private boolean                         firstFrame      = true;
    private String                          styleName;
    private boolean                         mapVisible      = true;
    private boolean                         active          = true;
    private List<JNICallback.FrameListener> frameListeners;
    private Rect                            insetRect;
    /**
     * Last value pushed by setLayerVisible; it starts false, so an early setLayerVisible(false)
     * never reaches the core.
     */
    private boolean                         layerVisible = false;
    /**
     * Border line id for each polygon id returned by addPolygon, read back by updatePolygonBorder.
     */
    private SimpleMap<Integer, Integer>     polygonBorders;
    private LocationOverlay                 locationOverlay;
    private boolean                         locationActive;
    private int                             viewWidth       = 0;
    private int                             viewHeight      = 0;
    /**
     * Requested map center as a fraction of the viewport, kept so setViewport can re-apply it when
     * insets change.
     */
    private float                           centerXRatio    = 0.5f;
        private float                       centerYRatio    = 0.5f;
    /**
     * Filled by addGlTask from any caller and emptied by drawFrame.
     */
    private LinkedBlockingQueue<GlTask>     glTaskQueue;
    private ScreenshotQueue                 screenshotQueue;
    private boolean                         keepCenter      = true;
    private AnimController                  animController;
    /**
     * Read by onResume, which reloads the core when it is set.
     */
    private boolean                         needsRefresh;
    private int                             maxZoom         = 18;
    private int                             minZoom         = 14;                          
    private boolean                         pendingUpdate   = false;
    /**
     * Texture cache with capacity 100 created by initEngine; package-visible for
     * TextureCacheClearTask and refreshed by renderGlCache.
     */
    GlTextureCache                   glCache;

    /**
     * Builds the helpers that need only this engine and the context, and hands the UiRenderer to
     * the core; the loader, config, frame helper and animation controller are left for initEngine.
     */
    public MapEngine(Context context, RedrawListener callback) {
        
        this.appContext = context;
        this.callbackRef = new WeakReference<RedrawListener>(callback);
        this.engineCore = new EngineCore(context, this);

        this.sceneState = new SceneState(this);
        this.viewRect = new Rect();
        this.labelManager = new LabelManager(this);

        this.overlayManager = new OverlayManager(this.appContext, this);
        this.mapCamera = new SceneProjection(sceneState, this);
        this.uiRenderer = new UiRenderer(this);

        engineCore.setUiRenderer(uiRenderer);
        this.screenshotQueue = new ScreenshotQueue();
        this.glTaskQueue = new LinkedBlockingQueue<MapEngine.GlTask>();
        this.frameListeners = new ArrayList<JNICallback.FrameListener>();
        
        // Density 3 gives 18.5 truncated to 18 px and density 1.5 gives 9.5 truncated to 9;
        // without a context 6 px is used.
        int pad = 6;
        if (this.appContext != null) {
            float density = this.appContext.getResources().getDisplayMetrics().density;
            pad = (int) ((density * 6) + 0.5);
        }
        paddingPx = pad;
    }

    private void suspendEngine() {
        if (this.engineCore != null) {
            this.engineCore.suspend();
        }
    }

    private void resumeEngine() {
        if (this.engineCore != null) {
            this.engineCore.resume();
        }
    }

    /**
     * left and bottom are the viewport origin as passed to the core; width and height are kept for
     * setCenterRatio and zoomToBounds, and the stored center is re-applied when adjustCenter is
     * set.
     */
    private void setViewport(int left,
            int bottom,
            int width,
            int height,
            boolean adjustCenter) {           
        this.engineCore.setViewport(left, bottom, width, height);
        this.viewWidth = width;
        this.viewHeight = height;
        if (adjustCenter) {
            setCenterRatio(this.centerXRatio, this.centerYRatio, this.keepCenter);
        }
    }

    /**
     * Polls until the queue is empty, so tasks added during the drain also run in this pass; an
     * exception from one task is printed and the rest still run. drawFrame calls this while
     * holding engineCore's monitor.
     */
    private void drainGlTasks(GL10 gl) {
        
        if (this.glTaskQueue.size() == 0) {
            return;
        }

        boolean hasMore = true; 
        while (hasMore) {
            GlTask task = this.glTaskQueue.poll();
            if (task != null) {
                try {
                    task.execute(gl);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
            {
                hasMore = false;
            }
        }
    }

    private void setRenderingEnabled(boolean enabled) {
        if (this.engineCore != null) {
            this.engineCore.setRenderingEnabled(enabled);
        }
    }

    public String getStyleName() {

        return this.styleName;
    }

    public boolean isAnimRunning()
      {
    if (animController == null)
      {
        return false;
      }
        return animController.isRunning();
      }

    public void stopAnimation()
      {
        if (animController == null)
          {
            return;
          }
        if(animController.isRunning())
    {
    animController.stop();
  }
      }

    public EngineConfig getEngineConfig() {
        
        return engineConfig;
    }

    public String getDataPath() {

        return engineCore != null ? engineCore.getDataPath() : null;
    }

    @Deprecated
    protected boolean isMapLoaded() {

        return engineCore != null ? engineCore.isMapLoaded() : false;
    }

    public ArrayList<MapPoi> getPois() {
        
        EngineCore core = this.engineCore;
        if (core == null) {
            return null;
        }
        return core.getPois();
    }

    public String getCityName() {

        EngineCore core = this.engineCore;
        if (core == null) {
            return null;
        }
        return core.getCityName();
    }

    public String getProvinceName() {

        EngineCore core = this.engineCore;
        if (core == null) {
            return null;
        }
        return core.getProvinceName();
    }

    public void invokeCallback() {
    
                if (this.renderCallback != null) {
            this.renderCallback.onRender();
        }
    }

    /**
     * Listeners are called in the order they were added; with no listeners it returns at once.
     */
    public void notifyFrameStart() {

        if ((this.frameListeners == null) || (this.frameListeners.isEmpty())) {
            return;
        }

                for (JNICallback.FrameListener l : this.frameListeners) {
                        l.onFrameStart();
        }
    }

    public void notifyFrameEnd() {

        if ((this.frameListeners == null) || (this.frameListeners.isEmpty())) {
            return;
        }

                for (JNICallback.FrameListener l : this.frameListeners) {
                        l.onFrameEnd();
        }
    }

    public OverlayManager getOverlayManager() {
    
        return overlayManager;
    }

    /**
     * Each channel is clamped to 0–255 and the core gets 255 minus alpha, so alpha 200 is stored
     * as 55. The mask covers the current view size, the core's id is also registered with the
     * label manager, and -1 means there is no core.
     */
    public int addMaskLayer(int red, int green, int blue, int alpha, int layer, float zIndex) {
    
        if (engineCore == null) {
            return -1;
        }
        
        red = red < 0 ? 0 : red;
        red = red > 255 ? 255 : red;
        green = green < 0 ? 0 : green;
        green = green > 255 ? 255 : green;
        blue = blue < 0 ? 0 : blue;
        blue = blue > 255 ? 255 : blue;
        alpha = alpha < 0 ? 0 : alpha;
        alpha = alpha > 255 ? 255 : alpha;
        
        MaskLayer maskLayer = new MaskLayer();
        maskLayer.color = new int[] { red, green, blue, 255 - alpha };
        if (viewRect != null) {
            maskLayer.width = viewRect.width();
            maskLayer.height = viewRect.height();
        }
        maskLayer.zIndex = zIndex;
        maskLayer.layer = layer;
        
        int maskLayerId = engineCore.addMaskLayer(maskLayer);
        labelManager.addMaskLayer(maskLayerId, layer);
        return maskLayerId;
    }

    public int addCircle(CircleInfo circleInfo) {

        if (engineCore == null || circleInfo == null) {
            return -1;
        }
        return engineCore.addCircle(circleInfo);
    }

    /**
     * Returns the core's id and remembers the polygon's border line id under it, creating the map
     * on first use.
     */
    public int addPolygon(Polygon2D polygon2d) {

        if (engineCore == null || polygon2d == null) {
            return -1;
        }
        int polygonId = engineCore.addPolygon(polygon2d);
        if (this.polygonBorders == null) {
            this.polygonBorders = new SimpleMap<Integer, Integer>();
        }
        this.polygonBorders.put(Integer.valueOf(polygonId), Integer.valueOf(polygon2d.borldLineId));
        return polygonId;
    }

    @Override
    public UiRenderer getUiRenderer() {
    
        return uiRenderer;
    }

    public TappedElement pickElementAt(float x, float y) {
    
        if (engineCore != null) {
            return engineCore.pickElementAt(x, y);
        }
            
        return null;
    }

    /**
     * Asks the host's address resolver first when both host and resolver are set, which initEngine
     * does; a null answer falls back to the core, and with no core the result is an empty string.
     */
    public String getAddressAt(GeoPoint point) {

        if ((mapContext == null) || (addressResolver == null)) {
            EngineCore core = this.engineCore;
            if (core == null) {
                return "";
            }
            return core.getAddressAt(point);
        }

        String address = addressResolver.resolve(point);
        if (address != null) {
            return address;            
        }
        else {
            EngineCore core = this.engineCore;
            if (core != null) {
                return core.getAddressAt(point);
            }
        }
        
        return "";
    }

    public List<Integer> getTileIds(Rect rect, int level) {

        return engineCore.getTileIds(rect, level);
    }

    /**
     * Called per display tick; it asks the core for a redraw only while the renderer is animating
     * and RenderGate does not block, so idle ticks request nothing.
     */
    @Override
    public void onFrameTick(double timestamp) {
        
        if (RenderGate.isBlocked()) {
            return;
        }
        
        if (!this.uiRenderer.isAnimating()) {
            return;
        }                
        engineCore.requestRedraw();
    }

    /**
     * Stores the ratio relative to the viewport, then scales its distance from the middle by full
     * size over viewport size before passing it on. Example: y 0.25, view height 2000 and viewport
     * 1600 give 0.5 − 0.25 × 1.25 = 0.1875. If a viewport dimension is zero, that ratio goes
     * through unchanged.
     */
    public void setCenterRatio(float xRatio, float yRatio, boolean immediate) {

        centerXRatio = xRatio;
        centerYRatio = yRatio;

        double insetXRatio = xRatio;
        double insetYRatio = yRatio;

        if (this.viewRect != null) {
                        if (this.viewHeight > 0) {
                                insetYRatio = 0.5D - (0.5D - insetYRatio) * this.viewRect.height() / this.viewHeight;
                        }
                        if (this.viewWidth > 0) {
                                insetXRatio = 0.5D - (0.5D - insetXRatio) * this.viewRect.width() / this.viewWidth;
                        }
        }

        engineCore.setCenterRatio((float) insetXRatio, (float) insetYRatio, immediate);
    }

    public void setLabelMode(int type) {

        EngineCore core = this.engineCore;
        if (core == null) {
            return;
        }
                // -1 is ignored and leaves the current mode in place.
                if (type == -1) {
                        return;
                }
                core.setLabelMode(type);
    }

    /**
     * Resets viewRect to the new surface, sets a full-surface viewport without re-applying the
     * center, marks dirty so the next drawFrame renders, and lets the renderer react to the new
     * size.
     */
    public void onSurfaceResize(int width, int height) {
    
                if (this.engineCore == null) {
            return;
        }        
        this.dirty = true;
        this.viewRect.set(0, 0, width, height);
        setViewport(0, 0, width, height, false);
        this.uiRenderer.onSizeChanged();
    }

    public void updateCircle(int circleId, CircleInfo circleInfo) {

        EngineCore core = this.engineCore;

        if ((core == null) || (circleInfo == null)) {
            return;
        }

        core.updateCircle(circleId, circleInfo);
    }

    /**
     * Insets shrink the viewport: a 1080×1920 view with left 20, right 40, top 200 and bottom 100
     * gives origin (20, 100) and size 1020×1620. The stored center is then re-applied for that
     * size, and the rect is kept for getInsetRect.
     */
    public void setContentInsets(Rect rect) {

        if ((viewRect == null) || (rect == null)) {
            return;
        }
                this.insetRect = rect;
                int screenWidth = viewRect.width();
                int screenHeight = viewRect.height();
                
                setViewport(rect.left,
                                rect.bottom,
                                (screenWidth - rect.right) - rect.left,
                                (screenHeight - rect.bottom) - rect.top, true);
    }

    /**
     * The queue is created with the default capacity of Integer.MAX_VALUE, so put does not wait
     * for space; if the thread is interrupted the task is not queued. A queued task runs at the
     * start of the next drawFrame.
     */
    public void addGlTask(GlTask task) {

        try {
            this.glTaskQueue.put(task);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setEventListener(JNICallback.EventListener listener) {

        EngineCore core = this.engineCore;
        if (core != null) {
            core.setEventListener(listener);
        }
    }

    public void addFrameListener(JNICallback.FrameListener listener) {

        if (this.frameListeners != null) {
            this.frameListeners.add(listener);
        }
    }

    public void setRenderCallback(JNICallback.RenderCallback callback) {

        this.renderCallback = callback;
    }

    public void addLanguageListener(MapLanguageChangeListener l) {

        if (languageListeners == null) {
            languageListeners = new LanguageListeners();
        }
        languageListeners.addListener(l);
    }

    public void setSceneListener(MapSceneListener listener) {

        this.sceneListener = listener;
    }

    /**
     * Passes the bounds as west, south, east, north and the target area as 0, 0 to the viewport
     * width and height. The paddingPx argument shadows the field of the same name, which is not
     * used here. Null bounds become null arrays with zero padding.
     */
    public void zoomToBounds(LatLngBounds bounds, int paddingPx) {

        if (this.engineCore == null) {
            return;
        }

        if (bounds == null) {
            this.engineCore.zoomToBounds(null, null, 0);
        }
        else {
            double[] geoBounds = new double[] { bounds.getLonWest(), bounds.getLatSouth(),
                bounds.getLonEast(), bounds.getLatNorth() };
            double[] screenBounds = new double[] { 0D, 0D,
                this.viewWidth, this.viewHeight };
            
            this.engineCore.zoomToBounds(geoBounds, screenBounds, paddingPx);
        }
    }
    
    public void setMapStyle(String style) {
        
        if (this.engineCore == null) {
            return;
        }

        this.engineCore.setMapStyle(style);
    }

    public void setCustomStyle(String styleName, String style) {
    
                if (this.engineCore == null) {
            return;
        }
                this.engineCore.setCustomStyle(styleName, style);
    }

    public void setBlockRouteCities(List<BlockRouteCityData> cities) {
    
        engineCore.setBlockRouteCities(cities);
    }

    /**
     * Creating the listener also registers it for language changes, so a later language switch
     * re-sends or clears these sections.
     */
    public void setRouteSections(List<MapRouteSectionWithName> sections, List<GeoPoint> points) { 

        if (this.routeSectionListener == null) {
            this.routeSectionListener = new RouteSectionListener();
        }
        this.routeSectionListener.setSections(sections, points);
    }

    /**
     * Does nothing until initEngine has created the cache.
     */
    public void renderGlCache(GL10 gl) {

        if (this.engineCore == null) {
            return;
        }
        if (glCache != null) {
            this.glCache.update();
        }
    }

    /**
     * Without a location overlay the flag is not stored. Turning it on suspends the engine core
     * and starts the overlay; turning it off resumes the core and stops the overlay. onResume and
     * onPause follow the stored flag.
     */
    public void setLocationActive(boolean active) {

        if (locationOverlay == null) {
            return;
        }       
        locationActive = active;
        if (active) {
            suspendEngine();
            locationOverlay.start();
        }
        else
        {
            resumeEngine();
            locationOverlay.stop();
        }
    }

    public void setVisibleLayers(String[] layers) {

        if (this.engineCore == null) {
            return;
        }

        this.engineCore.setVisibleLayers(layers);
    }

    /**
     * The config and address resolver come from the host before the loader is built. The loader is
     * open only around core init and is closed even if init throws, and the frame helper is built
     * on the initialized core. An existing location overlay or animation controller is reused. The
     * method returns the init result, but the rest of the setup runs either way.
     */
    public boolean initEngine(Context appContext, MapHost host, MapSettings settings) {
        
        this.mapContext = host;
        Tracer.trace("initEngine");
        EngineConfig cfg = host.getEngineConfig();
        this.engineConfig = cfg;
        
        glCache = new GlTextureCache(100);
        
        addressResolver = host.getAddressResolver();
        mapLoader = new MapLoader(appContext, this, engineConfig, addressResolver);
        String dataPath = cfg.getDataPath();
        String configPath = cfg.getConfigPath();
        String resourcePath = cfg.getResourcePath();
        boolean isReady = false;
        try {
            mapLoader.open();
            isReady = engineCore.init(appContext, mapLoader, dataPath, configPath, resourcePath, 2.0f);
        }
        finally {
            mapLoader.close();
        }

        frameHelper = new FrameHelper(this, this.glCache, this.engineCore);
        if (this.locationOverlay == null) {
            this.locationOverlay = new LocationOverlay(this, settings);
        }
        if (this.animController == null) {
            this.animController = new DefaultAnimController(this, mapContext.getMapSettings());
        }        
        engineCore.requestRedraw();
        // Fixes the core's scale range to levels 3 through 20.
        engineCore.setEnabled(true);        engineCore.setMaxScaleLevel(20);        engineCore.setMinScaleLevel(3);
        uiRenderer.attach(this);
        // Passes paddingPx on both axes; setScreenOffset adds its own shift on top.
        setScreenOffset(paddingPx, paddingPx);
        return isReady;
    }

    @Override
    public WeakReference<RedrawListener> getRedrawListenerRef() {
        
        return callbackRef;
    }

    public void setTilt(int tilt) {

        if (this.engineCore == null) {
            return;
        }

        this.engineCore.setTilt(tilt);
    }

    /**
     * Only updates the rect; unlike onSurfaceResize it does not touch the viewport or mark the
     * engine dirty.
     */
    public void setViewSize(int width, int height) {

        if (this.viewRect != null) {
            this.viewRect.set(0, 0, width, height);
        }
    }

    public void removeFrameListener(JNICallback.FrameListener listener) {

        if (!this.frameListeners.isEmpty()) {
            this.frameListeners.remove(listener);
        }
    }

    /**
     * Creates the container if absent, so a removal before any add does not fail.
     */
    public void removeLanguageListener(MapLanguageChangeListener l) {
        
        if (languageListeners == null) {
            languageListeners = new LanguageListeners();
        }
        languageListeners.removeListener(l);
    }

    public void removePolygon(Polygon2D polygon2d) {

        EngineCore core = this.engineCore;
        if ((core != null) && (polygon2d != null)) {
            core.removePolygon(polygon2d);
        }
    }

    public void setStyleTexture(String key) {

        EngineCore core = this.engineCore;
        if (core != null) {
            core.setStyleTexture(key);
        }
    }

    public void setTrafficVisible(boolean visible) {

        engineCore.setTrafficVisible(visible);
    }

    /**
     * Called once per frame with the GL context. Under engineCore's monitor the renderer updates
     * and queued GL tasks run, then the core prepares the frame. It renders only when the core
     * needs a redraw or dirty is set, finishFrame runs on every call, and the return value says
     * whether it rendered.
     */
    public boolean drawFrame(GL10 gl) {

        if (this.engineCore == null) {
            return false;
        }
        
        synchronized (this.engineCore) {
            uiRenderer.onDrawFrame();
            drainGlTasks(gl);
        }

        engineCore.prepareFrame();

        boolean isDirty = engineCore.needsRedraw() || this.dirty;
        
        if (isDirty) {
            // A served capture replaces label drawing for this frame with the task's element,
            // which is drawn only once the map has loaded.
            CaptureTask task = this.screenshotQueue.startCapture(gl);
            if (task == null) {
                labelManager.draw(gl);
            } else if (this.screenshotQueue != null && engineCore.isMapLoaded()) {
                                this.screenshotQueue.drawPendingElement(gl, frameHelper, mapCamera);
                        }
            
            // renderFrame and the reset of dirty run under the core's monitor, the same lock held
            // while renderer updates and GL tasks ran.
            synchronized (this.engineCore) {
                                engineCore.renderFrame();
                this.dirty = false;
            }

            // a pending capture is taken once the map has loaded, or after at most 100 frames
            if (!this.screenshotQueue.isEmpty() && task != null) {
                if (!task.isPending()) {                    
                    // On a map that never loads, the count goes from 0 up to 100 over 100 frames,
                    // and the capture is taken on the 101st dirty frame.
                    if (engineCore.isMapLoaded() || task.frameCount >= 100) {
                        task.frameCount = 0;
                        this.screenshotQueue.processCapture(gl, frameHelper, mapCamera);
                    } else {
                        task.frameCount = task.frameCount + 1;
                        }
                } else {
                    task.frameCount = 0;
                }
            }
            if (frameHelper != null) {
                frameHelper.afterRender();
            }
        }
        
        if (frameHelper != null) {
            frameHelper.finishFrame();
        }

        return isDirty;
    }

    @Override
    public LabelManager getLabelManager() {
        
        return labelManager;
    }

    @Override
    public MapProjection getProjection() {

        return mapCamera;
    }

    public void setDisplayMode(int mode) {

        EngineCore core = this.engineCore;
        if (core != null) {
            core.setDisplayMode(mode);
        }
    }

    public void setStyleName(String styleName) {

        this.styleName = styleName;
    }

    public void setLayerVisible(boolean visible) {
        if (layerVisible == visible) {
            return;
        }        
        layerVisible = visible;        
        if (this.engineCore != null) {
            engineCore.setLayerVisible(visible);
        }
    }

    /**
     * Sends the remembered border line id for the polygon, or 0 when none was recorded; nothing is
     * sent until some polygon has been added.
     */
    public void updatePolygonBorder(int polygonId) {
            
        if ((this.engineCore == null) || (this.polygonBorders == null))
        {
            return;
        }

        Integer border = this.polygonBorders.get(Integer.valueOf(polygonId));
        int borderId = border != null ? border.intValue() : 0;
        
        engineCore.setPolygonBorder(polygonId, borderId);
    }

    /**
     * Inverts alpha like addMaskLayer but never sends 0: alpha 255 becomes 1 and alpha 100 becomes
     * 155.
     */
    public void setMaskAlpha(int maskLayerId, int alpha) {
    
        if (this.engineCore == null) {
            return;
        }
        alpha = alpha < 0 ? 0 : alpha;
        alpha = alpha > 255 ? 255 : alpha;
        int maskAlpha = 255 - alpha;
        maskAlpha = maskAlpha == 0 ? 1 : maskAlpha;
        this.engineCore.setMaskAlpha(maskLayerId, maskAlpha);
    }

    /**
     * Also kept as mapVisible; false turns off rendering in the core.
     */
    public void setInteractive(boolean interactive) {
    
        this.mapVisible = interactive;
        setRenderingEnabled(this.mapVisible);
    }

    public void setTileOffset(int x, int y) {

        if (engineCore != null) {
            engineCore.setTileOffset(x, y);
        }
    }

    @Override
    public SceneState getSceneState() {

        return sceneState;
    }

    public void setPendingUpdate(boolean pending) {

        pendingUpdate = pending;
    }

    public boolean isLayerEnabled(int layerId) {

        return engineCore == null ? false : engineCore.isLayerEnabled(layerId);
    }

    /**
     * Each offset is shifted by 50 before it reaches the core, so a padding of 18 px becomes 68.
     */
    public void setScreenOffset(int offsetX, int offsetY) {

        if (this.engineCore != null) {
            this.engineCore.setScreenOffset(offsetX + 50, offsetY + 50);
        }
    }

    public void setAnimEnabled(boolean enabled) {

        if (engineCore != null) {
           engineCore.setAnimEnabled(enabled);
        }
    }

    public void setOverlayEnabled(boolean enabled) {
    
        this.uiRenderer.setOverlayEnabled(enabled);
    }
    
    /**
     * Needs the host set by initEngine, and builds the animation controller on first use if
     * initEngine has not done so.
     */
    public void setGestureEnabled(boolean enabled) {

        if (mapContext == null) {
            return;
        }
        if (animController == null) {
            animController = new DefaultAnimController(this, mapContext.getMapSettings());
        }
        animController.setEnabled(enabled);
    }

    @Override
    public EngineCore getCore() {

        return engineCore;
    }

    @Override
    public Rect getViewRect() {

        return viewRect;
    }

    @Override
    public float getDensity() {

        // Falls back to 1.0 when no context is set, as after destroy.
        Context context = this.appContext;
        if (context == null) {
            return 1.0f;
        }
        return SystemUtil.getDensity(context);
    }

    public EngineCore getEngineCore() {

        return engineCore;
    }

    public void setBuildingsVisible(boolean visible) {
        if (this.engineCore != null) {
            this.engineCore.setBuildingsVisible(visible);
        }
    }
    
    public void setLabelsVisible(boolean visible) {
        if (this.engineCore != null) {
            this.engineCore.setLabelsVisible(visible);
        }
    }

    public boolean isReady() {

        return this.engineCore == null ? false : this.engineCore.isReady();
    }

    public MapSettings getMapSettings() {

        // Needs initEngine to have set the host.
        return mapContext.getMapSettings();
    }

    public void setRenderDirty(boolean flag) {

        UiRenderer renderer = this.uiRenderer;
        if (renderer != null) {
            renderer.setRenderDirty(flag);
        }
    }

    public Context getContext() {

        return appContext;
    }

    /**
     * Marks dirty so the first frame after resuming renders. The first call after construction or
     * destroy starts the renderer and later calls resume it. The redraw listener is called only if
     * it is still reachable, the core reloads when needsRefresh is set, and the location overlay
     * resumes only while location is active.
     */
    public void onResume() {


        if (this.engineCore == null) {
            return;
        }

        dirty = true;

                this.active = true;

                if (firstFrame) {            
                        this.uiRenderer.start();
                        firstFrame = false;
                } else {
                        this.uiRenderer.resume();
                }

                if ((this.callbackRef != null) && (this.callbackRef.get() != null)) {
                        this.callbackRef.get().onRedraw();
                }

        if (needsRefresh) {
                this.engineCore.reload();
        }

        if (locationActive && (locationOverlay != null)) {
            locationOverlay.resume();
        }
        
        if (animController != null) {
            animController.resume();
        }
    }

    /**
     * Clears dirty and pauses the animation before the renderer and the core, then pauses the
     * location overlay if location is active.
     */
    public void onPause() {

        if (this.engineCore == null) {
            return;
        }
        
        this.dirty = false;
        this.active = false;

        if (animController != null) {
            animController.pause();
        }
        
                this.uiRenderer.pause();
                this.engineCore.onPause();
        
        if (locationActive && (locationOverlay != null)) {
            locationOverlay.pause();
        }
    }

    /**
     * Releases listeners and helpers before destroying the core, and resets firstFrame so a later
     * onResume starts the renderer again. appContext is set to null last, after the
     * OverlayManager.clearContext call that takes it.
     */
    public void destroy() {
        
        if (overlayManager != null) {
            overlayManager.release();
        }
        OverlayManager.clearContext(appContext);
        
        setEventListener(null);
        this.renderCallback = null;
        
                uiRenderer.detach(this);
        this.frameListeners.clear();
        
        if (routeSectionListener != null) {
            routeSectionListener.detach();
        }
        
        uiRenderer.destroy();

        this.firstFrame = true;

        if (animController != null) {
            animController.destroy();
        }
        if (locationOverlay != null) {
            locationOverlay.destroy();
        }

        if (engineCore != null) {
            engineCore.destroy();
        }        
        appContext = null;
    }

    public MapLoader getMapLoader() {

        return mapLoader;
    }

    public Rect getInsetRect() {

        return this.insetRect;
    }

    public void markDirty() {

        this.dirty = true;
    }

    public int getCurrentLevel() {

        // -1 when there is no core.
        return engineCore != null ? engineCore.getCurrentLevel() : -1;
    }

    public void refreshEngine() {

        if (engineCore != null) {
            engineCore.refresh();
        }
    }

    public void flushCache() {

        if (engineCore != null) {
            engineCore.flushCache();
        }
    }

    @Override
    public String toString() {

        return sceneState != null ? sceneState.toString() : "";
    }

    public boolean getLocationActive() {

        return locationActive;
    }

    public void clearRouteSections() {
    
        if (routeSectionListener == null) {
            routeSectionListener = new RouteSectionListener();
        }
        routeSectionListener.clearSections();
    }

    /**
     * Marks the engine dirty so the next drawFrame redraws after the renderer has trimmed memory,
     * and queues clearing the texture cache for that frame.
     */
    public void onMemoryTrim() {
    
        uiRenderer.trimMemory();
        // Queued rather than run here because clearing the cache takes the GL context that only
        // drawFrame has.
        addGlTask(new TextureCacheClearTask(this));
        this.dirty = true;
    }

    public MapLanguage getLanguage() {

        // Creates the container lazily; the answer comes from the core, not from any listener
        // state.
        if (languageListeners == null) {
            languageListeners = new LanguageListeners();
        }
        
        return languageListeners.getCurrentLanguage();
    }

    public FrameHelper getFrameHelper() {

        return frameHelper;
    }

    /**
     * Keeps the last sections so they can be re-sent to the core after a language change; it
     * registers itself in the constructor and unregisters in detach, which destroy calls.
     */
    private class RouteSectionListener implements MapLanguageChangeListener {
        
        private List<MapRouteSectionWithName> sections;
        private List<GeoPoint>                points;
        
        public RouteSectionListener() {
            addLanguageListener(RouteSectionListener.this);
        }

        public void detach() {
            removeLanguageListener(this);
        }

        public void setSections(List<MapRouteSectionWithName> sections, List<GeoPoint> points) {

            this.sections = sections;
            this.points = points;
            // Sent to the core at once, whatever the current language is.
            engineCore.setRouteSections(sections, points);
        }

        public void clearSections() {

            engineCore.clearRouteSections();
            // Dropping the stored lists means a later switch back to Chinese does not restore
            // them.
            this.sections = null;
            this.points = null;
        }

        // route sections are only shown while the map language is Chinese
        @Override
        public void onLanguageChange(MapLanguage lan) {

            if (lan == MapLanguage.LAN_CHINESE) {
                // Sections are re-sent only when both lists are stored.
                if ((sections != null) && (points != null)) {
                    engineCore.setRouteSections(sections, this.points);
                }
            }
            else {
                engineCore.clearRouteSections();
            }
        }
    }

    /**
     * Holds language change listeners without duplicates and reads the current language from the
     * core.
     */
    private class LanguageListeners {

        private List<MapLanguageChangeListener> listeners;

        public LanguageListeners() {
            
            // Copy-on-write list; the synchronized blocks make each contains check and its add or
            // remove one step, so two concurrent adds cannot insert the same listener twice.
            this.listeners = new CopyOnWriteArrayList<MapLanguageChangeListener>();
        }

        public MapLanguage getCurrentLanguage() {
            
            if (engineCore == null) {
                return MapLanguage.LAN_CHINESE;
            }
            
            int lan = engineCore.getLanguage();
            // Core value 1 maps to English; any other value, or no core, maps to Chinese.
            if (lan == 1) {
                return MapLanguage.LAN_ENGLISH;
            }
            
            return MapLanguage.LAN_CHINESE;
        }
        
        public void addListener(MapLanguageChangeListener l) {

            if (l == null) {
                return;
            }

            synchronized (this.listeners) {
                if (!this.listeners.contains(l)) {
                    this.listeners.add(l);
                }
            }
        }

        public void removeListener(MapLanguageChangeListener l) {

            if (l == null) {
                return;
            }

            synchronized (this.listeners) {
                if (this.listeners.contains(l)) {
                    this.listeners.remove(l);
                }
            }
        }
    }
}
