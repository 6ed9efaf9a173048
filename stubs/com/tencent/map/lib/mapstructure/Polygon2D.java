// Stand-in for the map SDK's Polygon2D struct: a polygon as the native core takes it (points x = lonE6, y = latE6).
package com.tencent.map.lib.mapstructure;

import android.graphics.Point;

public class Polygon2D {
    public int polygonId;
    public int[] color;
    public int[] borderColor;
    public float borderWidth;
    public int polygonMode;
    public float zIndex;
    public int level;
    public Point[] points;
    public int borldLineId;
}
