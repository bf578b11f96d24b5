// Stand-in for the Baidu Map SDK's RouteLine: a planned route's length (m) and time (s).
package com.baidu.mapapi.search.core;

public class RouteLine<T> {
    private final int distance;
    private final int duration;

    protected RouteLine(int distance, int duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
