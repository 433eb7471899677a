/*
 * Gets one position from LocationManager and hands it to a LocationListener as GCJ-02 latitude and
 * longitude strings. setLocationListener first tries the cached network fix, then the cached GPS
 * fix, and reports at once if either exists. Otherwise it asks for one network update on the main
 * looper, and that callback removes itself when it fires. toGcj02 converts the coordinates before
 * every report.
 */
package com.gardatro.donggong.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * One current position, reported once on the main thread as GCJ-02 decimal strings (the datum of
 * the Chinese map apps). It starts when the listener is set and stops itself.
 */
public class LocationBean {

    private final LocationManager manager;
    /**
     * Callback for the pending single update; only set when no cached fix was found.
     */
    private android.location.LocationListener callback;

    public LocationBean(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(final LocationBean.LocationListener listener) {
        try {
            Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (last != null) {
                // A cached fix is reported inside this call, on the caller's thread, and no update
                // is requested.
                report(listener, last);
                return;
            }
            callback = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Unregistering before reporting stops any further delivery to this callback.
                    manager.removeUpdates(this);
                    report(listener, location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // Only the network provider is asked, and the callback runs on the main looper.
            manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, callback, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            listener.error();
        }
    }

    private static void report(LocationBean.LocationListener listener, Location l) {
        // gcj holds latitude then longitude, and both go out as String.valueOf text.
        double[] gcj = toGcj02(l.getLatitude(), l.getLongitude());
        listener.done(String.valueOf(gcj[0]), String.valueOf(gcj[1]));
    }

    /** WGS-84 to GCJ-02; points outside China are left as they are. */
    static double[] toGcj02(double lat, double lon) {
        // Outside this longitude and latitude box the input comes back unchanged; for example,
        // longitude 0 returns the point as given.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double a = 6378245.0, ee = 0.00669342162296594323;
        // x and y are offsets from longitude 105 and latitude 35; the two polynomial-and-sine sums
        // below are built on them.
        double x = lon - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // These two steps turn the sums into degrees. Latitude divides by the meridian radius
        // a(1−ee)/magic^1.5 and longitude by the parallel radius a·cos(lat)/√magic, each scaled by
        // π/180.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        // The result is the input plus the shift, latitude first.
        return new double[]{lat + dLat, lon + dLon};
    }

    public interface LocationListener {
        void done(String lat, String lon);

        void error();
    }
}
