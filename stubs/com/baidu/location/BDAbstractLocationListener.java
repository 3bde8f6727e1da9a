// Stand-in for the Baidu location SDK (com.baidu.location, a device location service): the result listener.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
