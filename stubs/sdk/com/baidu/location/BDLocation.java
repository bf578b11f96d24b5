// Stand-in for the Baidu Location SDK's BDLocation: one fix from Android's LocationManager, with the
// city from android.location.Geocoder. Coordinates are the device's own (WGS84), not converted.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    float radius;
    String city;
    int locType;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** The city name, or null when no address was asked for or the geocoder found none. */
    public String getCity() {
        return city;
    }

    public int getLocType() {
        return locType;
    }
}
