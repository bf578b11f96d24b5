// Stand-in for the Baidu Map SDK's DrivingRouteLine.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    DrivingRouteLine(int distance, int duration) {
        super(distance, duration);
    }

    /** A leg of the route; the stand-in's routes are one straight leg and list no steps. */
    public static class DrivingStep {
    }
}
