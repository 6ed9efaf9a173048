// Stand-in for the map SDK's SimpleMap: a plain hash map.
package com.tencent.map.lib.util;

import java.util.HashMap;

public class SimpleMap<K, V> extends HashMap<K, V> {
}
