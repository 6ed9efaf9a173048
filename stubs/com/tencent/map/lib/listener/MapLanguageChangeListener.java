// Stand-in for the map SDK's MapLanguageChangeListener.
package com.tencent.map.lib.listener;

import com.tencent.map.lib.MapLanguage;

public interface MapLanguageChangeListener {
    void onLanguageChange(MapLanguage language);
}
