// Stand-in for the map SDK's MapChangeListener (a marker type for map-change listeners).
package com.tencent.map.lib.listener;

public interface MapChangeListener {
}
