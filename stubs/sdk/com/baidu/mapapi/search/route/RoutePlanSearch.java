// Stand-in for the Baidu Map SDK's RoutePlanSearch: a driving route is the straight line between the
// two nodes, with its geodesic length and the time it takes at a plain city speed. The listener is
// answered on the main thread, after drivingSearch returns, as the real search does.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

public class RoutePlanSearch {
    /** Plain driving speed used for the route's duration: 30 km/h. */
    static final double SPEED_M_PER_S = 30 / 3.6;

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final DrivingRouteResult result = new DrivingRouteResult();
        if (option.from == null || option.to == null
                || option.from.location == null || option.to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            double metres = DistanceUtil.getDistance(option.from.location, option.to.location);
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.routeLines = Collections.singletonList(new DrivingRouteLine(
                    (int) Math.round(metres), (int) Math.round(metres / SPEED_M_PER_S)));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
