// Stand-in for the Baidu location SDK (com.baidu.location, a device location service): request options.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode mode = LocationMode.Hight_Accuracy;
    boolean openGps;
    boolean needAddress;

    /**
     * Stored only, whereas the SDK picks its positioning sources by this mode.
     */
    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
