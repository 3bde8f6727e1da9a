// Stand-in for the Baidu location SDK (com.baidu.location, a device location service). There is no
// positioning here: start() hands the listeners one location on the main thread, whose city is CITY
// when the options ask for the address (as the SDK gives no city without it), else null.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** The city this stand-in reports. */
    public static String CITY = "北京市";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        // Reports one fixed location with no positioning at all, whereas the SDK determines the
        // device's actual location.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation(option.needAddress ? CITY : null);
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
