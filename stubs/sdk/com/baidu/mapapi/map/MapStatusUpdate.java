// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change to apply to the map's status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;
    final float overlook;
    final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, float overlook, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
        this.bounds = bounds;
    }

    /** The status after this change; a missing target, zoom or tilt keeps the current one. */
    MapStatus applyTo(MapStatus current) {
        LatLng newTarget = bounds != null ? bounds.getCenter() : target;
        return new MapStatus(newTarget != null ? newTarget : current.target,
                Float.isNaN(zoom) ? current.zoom : zoom,
                Float.isNaN(overlook) ? current.overlook : overlook,
                bounds != null ? bounds : current.bound);
    }
}
