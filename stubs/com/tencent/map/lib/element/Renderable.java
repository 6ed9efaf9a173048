// Stand-in for the map SDK's Renderable: marks a map element that is drawn.
package com.tencent.map.lib.element;

public interface Renderable {
}
