// Stand-in for the Baidu location SDK's LocationClient: no location service on this device.
package com.baidu.location;

/**
 * The app only declares a field of this type and never creates one, so there is nothing to start
 * and no location is ever reported.
 */
public class LocationClient {
}
