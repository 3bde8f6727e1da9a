// Stand-in for the Baidu location SDK (com.baidu.location, a device location service): a located place.
package com.baidu.location;

public class BDLocation {
    private final String city;

    public BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
