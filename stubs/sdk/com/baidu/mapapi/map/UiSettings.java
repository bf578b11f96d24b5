// Stand-in for the Baidu Map SDK's UiSettings: the map's gesture and compass switches.
package com.baidu.mapapi.map;

/**
 * Only stores the switches, while the SDK's turn the gestures and compass on or off.
 */
public class UiSettings {
    boolean compass = true, zoomGestures = true, scrollGestures = true, rotateGestures = true,
            overlookingGestures = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }
}
