// Stand-in for the map SDK's MapPoi: a point of interest the native core reports (holder only).
package com.tencent.map.lib.element;

public class MapPoi {
}
