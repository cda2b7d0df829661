package org.renvirex.www.cgmp.app.utils;

public class CGDeviceUtils {

    public static String getMacAddress() {

        // fixed default mac address
        return "1234567890";
    }
}
