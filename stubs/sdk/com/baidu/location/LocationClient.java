// Stand-in for the Baidu Location SDK's LocationClient: hands on to Android's LocationManager (the GPS
// provider when the option opens GPS, and the network provider). Each fix becomes a BDLocation, with
// the city from the client's Geocoder when the option asks for the address, and is delivered to the
// registered listeners on the main thread. start() and requestLocation() also deliver the last known
// location at once if there is one. A scan span under 1000 ms means one fix per start/requestLocation.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Permission refusals are only logged, and listeners then get nothing; the SDK instead delivers a
 * location whose type reports the failure.
 */
public final class LocationClient {
    private static final String TAG = "LocationClient";

    private final LocationManager manager;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private volatile LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan < 1000) {
                manager.removeUpdates(this);
            }
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
        if (started) {
            manager.removeUpdates(updates);
            listen();
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        listen();
        Location last = lastKnown();
        if (last != null) {
            deliver(last);
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(updates);
    }

    /** Returns 0 when a fix was asked for, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        Location last = lastKnown();
        if (last != null) {
            deliver(last);
        }
        if (option.scanSpan < 1000) {
            listen();
        }
        return 0;
    }

    private List<String> providers() {
        List<String> all = manager.getAllProviders();
        List<String> used = new ArrayList<String>();
        if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) {
            used.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            used.add(LocationManager.NETWORK_PROVIDER);
        }
        return used;
    }

    private void listen() {
        try {
            for (String provider : providers()) {
                if (option.scanSpan >= 1000) {
                    manager.requestLocationUpdates(provider, option.scanSpan, 0, updates,
                            Looper.getMainLooper());
                } else {
                    manager.requestSingleUpdate(provider, updates, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
        }
    }

    private Location lastKnown() {
        Location best = null;
        try {
            for (String provider : providers()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
        }
        return best;
    }

    private void deliver(Location fix) {
        final BDLocation location = new BDLocation();
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.getAccuracy();
        // Only the GPS and network types are ever set here, while the SDK also reports other
        // types, such as cached or failed fixes.
        location.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (option.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
                }
            } catch (Exception e) {
                Log.w(TAG, "geocoder failed", e);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
