/*
 * Holds the engine's three folder paths, fixed at construction. MapLoader.open creates each
 * non-null one that is missing, so any of them may be null.
 */
package com.tencent.map.lib.basemap.engine;

/**
 * Where the engine finds its map data, its configuration and its resources.
 */
public class EngineConfig {
    private final String dataPath;
    private final String configPath;
    private final String resourcePath;

    public EngineConfig(String dataPath, String configPath, String resourcePath) {
        this.dataPath = dataPath;
        this.configPath = configPath;
        this.resourcePath = resourcePath;
    }

    public String getDataPath() {
        return dataPath;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getResourcePath() {
        return resourcePath;
    }
}
