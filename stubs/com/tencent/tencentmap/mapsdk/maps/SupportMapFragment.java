// Stand-in for the Tencent map SDK (not served; its renderer is native): the map as a support fragment. It keeps
// the map's state (TencentMap) and draws no tiles.
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final TencentMap map = new TencentMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new BaseMapView(inflater.getContext());
    }

    public TencentMap getMap() {
        return map;
    }
}
