/*
 * Receives Baidu route-plan results for a BaseOrderActivity and passes the first driving route's
 * distance and duration to onProgressUpdate. After a usable result it destroys the activity's
 * routeSearch. The transit and walking callbacks are empty.
 */
package com.valrania.driver.usercenter;

import android.util.Log;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

class RoutePlanResultListener implements OnGetRoutePlanResultListener{
    final BaseOrderActivity activity;

    RoutePlanResultListener(BaseOrderActivity activity){
        this.activity=activity;
    }
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // AMBIGUOUS_ROURE_ADDR passes this check only so it can be logged; the route is read only
        // when error is NO_ERROR and route lines exist.
        if ((result != null)
                && (result.error == SearchResult.ERRORNO.NO_ERROR
                || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)) {
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                Log.e(activity.tag, "起终点或途经点地址有岐义，通过以下接口获取建议查询信息");
            }
            if ((result.error == SearchResult.ERRORNO.NO_ERROR)
                    && (result.getRouteLines() != null)) {
                // Only the first route line is used; note the arguments go to onProgressUpdate as
                // (distance, time), distance first.
                RouteLine rouline = result.getRouteLines().get(0);
                int time = rouline.getDuration();
                int distance = rouline.getDistance();
                // An exception from onProgressUpdate is printed, and the route search is still
                // destroyed afterwards.
                try {
                    activity.onProgressUpdate(distance, time);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The search is destroyed only after a usable result, so a null, failed or
                // ambiguous result leaves routeSearch in place.
                if (activity.routeSearch != null) {
                    activity.routeSearch.destroy();
                }
            }
        } else {
            Log.e(activity.tag, "DrivingRouteResult=null没有找到路线");
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }
}
