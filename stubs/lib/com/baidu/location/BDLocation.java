// Stand-in for the Baidu location SDK's BDLocation: a location fix, here always without an address.
package com.baidu.location;

/**
 * A fix as the listener receives it. The stand-in knows no address, so every part is null.
 */
public class BDLocation {

    public String getAddrStr() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }
}
