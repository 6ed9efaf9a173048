package com.tencent.map.lib.basemap.engine;

import android.content.Context;

import com.tencent.map.lib.AddressResolver;

import java.io.File;

/**
 * Prepares the engine's folders for the core's init: open() makes the data, config and resource
 * folders that are missing.
 */
public class MapLoader {
    private final EngineConfig config;

    public MapLoader(Context context, MapEngine engine, EngineConfig config, AddressResolver resolver) {
        this.config = config;
    }

    public void open() {
        for (String path : new String[] {config.getDataPath(), config.getConfigPath(), config.getResourcePath()}) {
            if (path != null) {
                // mkdirs also creates missing parent folders and leaves existing folders as they
                // are.
                new File(path).mkdirs();
            }
        }
    }

    public void close() {
    }
}
