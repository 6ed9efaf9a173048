// Stand-in for the map SDK's Touchable: marks a map element that takes touches.
package com.tencent.map.lib.element;

public interface Touchable {
}
