// Stand-in for the Baidu location SDK's BDAbstractLocationListener: receives location fixes.
package com.baidu.location;

/**
 * Subclassed by the app to receive fixes. Nothing in this stand-in produces a fix, so
 * onReceiveLocation is never called.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
