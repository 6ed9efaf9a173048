// Stand-in for the AMap search SDK (not served): a driving route result (the app asks for none).
package com.amap.api.services.route;

public class DriveRouteResult {
}
