// Stand-in for the Baidu Map SDK's MarkerOptions: describes a marker added with BaiduMap.addOverlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    int zIndex;
    float anchorX = 0.5f, anchorY = 1.0f;

    /**
     * The SDK's MarkerOptions throws IllegalArgumentException when position is given null, but
     * this stub keeps the null.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
