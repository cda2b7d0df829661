package org.renvirex.www.cgmp.app.utils;

/**
 * 域名检测
 */
public class DomainUtils {

    /**
     * True when one ping to the host is answered within a second.
     */
    public static boolean isAvailableByPing(String host) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "1", host});
            return process.waitFor() == 0;
        } catch (Exception e) {
            LogCG.e(e.getMessage());
            return false;
        }
    }
}
