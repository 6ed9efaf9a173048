// Stand-in for the Baidu search SDK (not served): the details of one place (no detail search is made here).
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
}
