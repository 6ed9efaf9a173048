/*
 * Supplies gesture settings that follow the controller's live flags, so changing scrollEnabled,
 * rotateEnabled and the others takes effect on the next query without rebuilding this object.
 * Without a controller, each setting falls back to the GestureConfig default. The master gesture
 * switch and long press always use the base values.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import com.tencent.map.lib.GestureConfig;

public class MapStateAdapter extends GestureConfig {
   private MapViewContext mapController;

   public MapStateAdapter(MapViewContext mapViewContext) {
      this.mapController = mapViewContext;
   }

   @Override
   public boolean isGesturesEnabled() {
      return super.isGesturesEnabled();
   }

   @Override
   public boolean isScrollEnabled() {
      MapViewContext mapViewContext = this.mapController;
      return mapViewContext == null ? super.isScrollEnabled() : mapViewContext.scrollEnabled;
   }

   @Override
   public boolean isRotateEnabled() {
      MapViewContext mapViewContext = this.mapController;
      return mapViewContext == null ? super.isRotateEnabled() : mapViewContext.rotateEnabled;
   }

   @Override
   public boolean isTiltEnabled() {
      MapViewContext mapViewContext = this.mapController;
      return mapViewContext == null ? super.isTiltEnabled() : mapViewContext.tiltEnabled;
   }

   @Override
   public boolean isFlingEnabled() {
      MapViewContext mapViewContext = this.mapController;
      return mapViewContext == null ? super.isFlingEnabled() : mapViewContext.flingEnabled;
   }

   @Override
   public boolean isZoomEnabled() {
      MapViewContext mapViewContext = this.mapController;
      return mapViewContext == null ? super.isZoomEnabled() : mapViewContext.zoomEnabled;
   }

   @Override
   public boolean isLongPressEnabled() {
      return super.isLongPressEnabled();
   }

   @Override
   public boolean isDoubleTapZoomEnabled() {
      MapViewContext mapViewContext = this.mapController;
      // Double-tap zoom and pinch zoom both follow the single zoomEnabled flag, so turning zoom
      // off disables all three zoom settings together.
      return mapViewContext == null ? super.isDoubleTapZoomEnabled() : mapViewContext.zoomEnabled;
   }

   @Override
   public boolean isPinchZoomEnabled() {
      MapViewContext mapViewContext = this.mapController;
      return mapViewContext == null ? super.isPinchZoomEnabled() : mapViewContext.zoomEnabled;
   }
}
