package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * The named values of a packet, and the charset its strings are in (UTF-8 unless set).
 */
public class JceAttributes {
    protected final Map<String, Object> values = new HashMap<>();
    /**
     * Strings are decoded with this charset when they are read, so set it before decode.
     */
    protected String charset = "UTF-8";

    public void setCharset(String charset) {
        this.charset = charset;
    }

    /**
     * Returns null for a name the packet did not hold.
     */
    public Object get(String name) {
        return values.get(name);
    }
}
