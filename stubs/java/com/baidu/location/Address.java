// Part of the Baidu location stand-in: the address of a location fix.
package com.baidu.location;

public class Address {

    public final String adcode;
    public final String city;

    Address(String adcode, String city) {
        this.adcode = adcode;
        this.city = city;
    }
}
