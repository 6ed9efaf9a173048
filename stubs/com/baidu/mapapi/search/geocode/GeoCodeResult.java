// Stand-in for the Baidu search SDK (not served): the result of an address-to-position search (none is made here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
