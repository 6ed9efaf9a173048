// Stand-in for the map SDK's MaskLayer struct: colour {r, g, b, 255 - alpha}, size, z-index, layer.
package com.tencent.map.lib.mapstructure;

public class MaskLayer {
    public int[] color;
    public int width;
    public int height;
    public float zIndex;
    public int layer;
}
