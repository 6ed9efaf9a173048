// Stand-in for the map SDK's MapRouteSectionWithName (a native-core struct the engine passes through; holder only).
package com.tencent.map.lib.mapstructure;

public class MapRouteSectionWithName {
}
