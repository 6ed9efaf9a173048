// Stand-in for the map SDK's StringUtil.
package com.tencent.map.lib.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
