/*
 * Produces the device's IPv4 address as dotted text. The Wi-Fi connection's address comes first;
 * when it is 0, the network interfaces are scanned and the first non-loopback IPv4 address wins.
 * Null means neither source gave one. The other two public methods only forward to
 * getLocalIpAddress.
 */
package com.dordevan.android.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 本机IP：WIFI地址，没有时取第一个非回环的IPv4地址
 */
public class IpAddressUtils {

    /**
     * Returns null when no address is found.
     */
    public static String getLocalIpAddress(Context context) {
        // The application context is used so the WifiManager does not hold on to an activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            if (ip != 0) {
                // The int holds the first octet in its lowest byte, so the bytes are read low to
                // high: 0x0101A8C0 gives 192.168.1.1.
                return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
            }
        }
        try {
            // The first match depends on the order in which the system lists interfaces and
            // addresses.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException ends the scan, and null is returned.
            e.printStackTrace();
        }
        return null;
    }

    public static String getIPAddress(Context context) {
        return getLocalIpAddress(context);
    }

    public static String getIpAddress(Context context) {
        return getLocalIpAddress(context);
    }
}
