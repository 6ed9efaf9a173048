/*
 * Shows a marker's info window as an Android View laid over the map view and keeps it pinned to
 * the marker's position. The constructor registers with the engine for render and map-change
 * callbacks, builds the view through InfoWindowViewFactory with the map's adapter, and lays it
 * out. refreshLayout re-measures the view, turns the position into a screen rectangle through the
 * projection, and moves the view there. Map moves and changes call refreshLayout directly, while
 * postRefresh and postLayout queue it on the map view. getScreenBounds provides the geometry
 * shared by layout, hit testing and geo bounds.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Rect;
import android.view.View;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.gl.JNICallback;
import com.tencent.tencentmap.mapsdk.maps.BaseMapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.internal.MapDelegate;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import javax.microedition.khronos.opengles.GL10;

public class MarkerInfoWindow implements JNICallback.RenderCallback, InfoWindow {
    private MapViewContext mapController;
    private MapDelegate mapImpl;
    private Marker marker;
    private boolean visible;
    private int width = 0;
    private int height = 0;
    /**
     * Fractions of the window's width and height that land on the marker's screen point;
     * getScreenBounds recomputes them from the marker on each call.
     */
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    /**
     * Marker position in E6 units. It is created on the first setPosition and updated in place
     * afterwards.
     */
    private GeoPoint position = null;
    private View view = null;

    MarkerInfoWindow(MapDelegate mapDelegate, Marker marker) {
        this.mapImpl = mapDelegate;
        this.mapController = mapDelegate.getMapContext();
        this.marker = marker;
        addListeners();
        createView();
        refreshLayout();
        // Set last, so the refreshLayout calls above still see visible as false and hide the view.
        // The view is first added and shown by a later refresh.
        this.visible = true;
    }

    private void addListeners() {
        if (this.mapController == null || this.mapController.getEngine() == null) {
            return;
        }
        this.mapController.getEngine().addListener(this);
    }

    private void removeListeners() {
        if (this.mapController == null || this.mapController.getEngine() == null) {
            return;
        }
        this.mapController.getEngine().removeListener(this);
    }

    private void createView() {
        if (this.mapController == null || this.mapController.getContext() == null) {
            return;
        }
        TencentMap.InfoWindowAdapter infoWindowAdapter = this.mapImpl != null ? this.mapImpl.getInfoWindowAdapter() : null;
        View createdView = InfoWindowViewFactory.createView(this.mapController.getContext(), infoWindowAdapter, this.marker);
        this.view = createdView;
        if (createdView != null) {
            // An UNSPECIFIED spec lets the view take its natural size, which is kept in width and
            // height for the bounds calculation.
            createdView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            this.width = this.view.getMeasuredWidth();
            this.height = this.view.getMeasuredHeight();
            this.view.layout(0, 0, this.view.getMeasuredWidth(), this.view.getMeasuredHeight());
        }
        if (this.marker != null) {
            setPosition(this.marker.getPosition());
        }
    }

    private void refreshLayout() {
        View view = this.view;
        if (view == null) {
            return;
        }
        if (this.mapController == null || this.mapController.getEngine() == null || this.mapController.getEngine().getProjection() == null || this.mapImpl == null || this.mapImpl.getMapView() == null) {
            return;
        }
        BaseMapView baseMapView = this.mapImpl.getMapView();
        // Hiding returns before measuring, so width and height keep their last measured values.
        if (!this.visible) {
            view.setVisibility(View.GONE);
            return;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.width = this.view.getMeasuredWidth();
        this.height = this.view.getMeasuredHeight();
        this.view.layout(0, 0, this.view.getMeasuredWidth(), this.view.getMeasuredHeight());
        Rect screenRect = getScreenBounds(this.mapController.getEngine().getProjection());
        if (screenRect == null) {
            return;
        }
        // The view is added to the map view on its first visible refresh and reused after that.
        if (this.view.getParent() == null) {
            baseMapView.addView(this.view);
        }
        Rect rect = new Rect();
        baseMapView.getLocalVisibleRect(rect);
        // An empty visible rect means no part of the map view is on screen, so the window is
        // hidden.
        if (rect.isEmpty()) {
            this.view.setVisibility(View.GONE);
            return;
        }
        // intersect changes rect in place. When the window does not overlap the visible map area,
        // the visibility is left as it was.
        if (rect.intersect(screenRect)) {
            this.view.setVisibility(View.VISIBLE);
        }
        int left = screenRect.left;
        int top = screenRect.top;
        // setX and setY move the view without a new layout pass.
        this.view.setX(left);
        this.view.setY(top);
    }

    @Override
    public void postRefresh() {
        if (this.mapImpl == null || this.mapImpl.getMapView() == null) {
            return;
        }
        // View.post runs refreshLayout later on the map view's UI thread instead of in the caller.
        this.mapImpl.getMapView().post(new Runnable() {
            @Override
            public void run() {
                MarkerInfoWindow.this.refreshLayout();
            }
        });
    }

    @Override
    public void postLayout() {
        if (this.mapImpl == null || this.mapImpl.getMapView() == null) {
            return;
        }
        this.mapImpl.getMapView().post(new Runnable() {
            @Override
            public void run() {
                MarkerInfoWindow.this.refreshLayout();
            }
        });
    }

    /** Returns the info window bounds in E6 geo coordinates (longitude as x, latitude as y). */
    @Override
    public Rect getGeoBounds(MapProjection mapProjection) {
        Rect screenRect = getScreenBounds(mapProjection);
        if (screenRect != null && mapProjection != null) {
            GeoPoint topLeft = mapProjection.fromScreenLocation(new DoublePoint(screenRect.left, screenRect.top));
            GeoPoint bottomRight = mapProjection.fromScreenLocation(new DoublePoint(screenRect.right, screenRect.bottom));
            if (topLeft != null && bottomRight != null) {
                return new Rect(topLeft.getLongitudeE6(), topLeft.getLatitudeE6(), bottomRight.getLongitudeE6(), bottomRight.getLatitudeE6());
            }
            return null;
        }
        return null;
    }

    @Override
    public void setPosition(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        // The first call converts through CoordinateConverter. Later calls overwrite the same
        // GeoPoint and truncate to E6, so 1.5 becomes 1500000.
        if (this.position == null) {
            this.position = CoordinateConverter.toGeoPoint(latLng);
        } else {
            this.position.setLatitudeE6((int) (latLng.latitude * 1000000.0d));
            this.position.setLongitudeE6((int) (latLng.longitude * 1000000.0d));
        }
        refreshLayout();
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
    }

    @Override
    public boolean isVisible() {
        // Needs both the flag and a view that is actually shown, so a window hidden by
        // refreshLayout, or not yet shown after construction, reports false.
        return this.visible && this.view != null && this.view.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean hitTest(float x, float y) {
        if (this.view != null && this.visible && this.mapController != null && this.mapController.getEngine() != null && this.mapController.getEngine().getProjection() != null) {
            Rect screenRect = getScreenBounds(this.mapController.getEngine().getProjection());
            // Uses the same bounds as layout. Touch coordinates are truncated to ints, and
            // Rect.contains treats the right and bottom edges as outside.
            if (screenRect != null && !screenRect.isEmpty()) {
                return screenRect.contains((int) x, (int) y);
            }
            return false;
        }
        return false;
    }

    /**
     * Anchors are refreshed from the marker first. Example: width 200, anchorU 0.5, offsetX 20
     * gives anchorX = 0.5 - 0.1 = 0.4. With screen x 500, that makes left = 500 - 80 = 420 and right =
     * 620.
     */
    @Override
    public Rect getScreenBounds(MapProjection mapProjection) {
        if (mapProjection != null && this.view != null) {
            DoublePoint screenPoint = mapProjection.toScreenLocation(this.position);
            if (screenPoint == null) {
                return null;
            }
            int offsetX;
            int offsetY;
            if (this.marker != null && this.marker.getOptions() != null) {
                offsetX = this.marker.getOptions().getInfoWindowOffsetX();
                offsetY = this.marker.getOptions().getInfowindowOffsetY();
            } else {
                offsetX = 0;
                offsetY = 0;
            }
            updateScale();
            updateAnchor();
            // left works out to x - width * anchorU + offsetX, so a positive offset moves the
            // window right or down by that many pixels.
            float anchorX = this.anchorU - ((offsetX * 1.0f) / this.width);
            float anchorY = this.anchorV - ((offsetY * 1.0f) / this.height);
            int left = (int) (screenPoint.x - (this.width * anchorX));
            int top = (int) (screenPoint.y - (this.height * anchorY));
            return new Rect(left, top, this.width + left, this.height + top);
        }
        return null;
    }

    @Override
    public void onMapMoved(float dx, float dy) {
        // Each map move re-runs the full layout immediately rather than posting it.
        refreshLayout();
    }

    @Override
    public void setVisible(boolean visible) {
        if (this.view == null) {
            return;
        }
        this.visible = visible;
        refreshLayout();
    }

    /**
     * Places the window's bottom 5 px above the part of the marker that sits above its anchor,
     * because top = y - (5 + markerHeight + height). Example: a marker 40 px tall with anchorV 1
     * and a window 100 px tall give anchorV 1.45, so at y 600 the window spans 455 to 555. A zero
     * height is treated as 1.
     */
    public void updateAnchor() {
        if (this.marker == null || this.mapController.getContext() == null) {
            return;
        }
        int markerHeight = (int) (this.marker.getHeight(this.mapController.getContext()) * this.marker.getAnchorV());
        float windowHeight = this.height == 0 ? 1 : this.height;
        this.anchorV = ((5.0f + markerHeight) + windowHeight) / windowHeight;
    }

    @Override
    public void onMapChanged() {
        refreshLayout();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Unregisters and takes the view off the map view first, while mapController and mapImpl are
     * still set, and then drops all references. Later calls then return early on their null checks.
     */
    @Override
    public void destroy() {
        removeListeners();
        if (this.view != null && this.mapImpl != null && this.mapImpl.getMapView() != null) {
            this.mapImpl.getMapView().removeView(this.view);
        }
        this.view = null;
        this.mapImpl = null;
        this.mapController = null;
        this.marker = null;
    }

    /**
     * Centres the window over the middle of the marker image rather than over its anchor point.
     * Example: a marker 40 px wide with anchorU 0 and a window 200 px wide give 40 * -0.5 / 200 +
     * 0.5 = 0.4. Then left = x - 80, so the window centre is x + 20, the marker's middle. A zero
     * width is treated as 1.
     */
    public void updateScale() {
        if (this.marker == null || this.mapController.getContext() == null) {
            return;
        }
        int markerWidth = this.marker.getWidth(this.mapController.getContext());
        int divisor = this.width == 0 ? 1 : this.width;
        this.anchorU = markerWidth * (this.marker.getAnchorU() - 0.5f) / divisor + 0.5f;
    }

    @Override
    public void onRemoved() {
    }
}
