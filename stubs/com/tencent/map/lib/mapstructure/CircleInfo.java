// Stand-in for the map SDK's CircleInfo (a native-core struct the engine passes through; holder only).
package com.tencent.map.lib.mapstructure;

public class CircleInfo {
}
