/*
 * Answers questions about the device's active network: whether one is connected, whether it is
 * Wi-Fi or mobile, its subtype, a readable status string, and whether a type and subtype pair
 * count as fast. Every method is static and reads the Context stored by the most recent
 * constructor call, so a ConnectionDetector must be created before any of them is used.
 */
package com.zensaren.marketplaceretail.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 *Contains methods to detect the network connection type and strength.
 */
@SuppressWarnings("unused")
public class ConnectionDetector {

    /**
     * Shared by all instances and the static methods; each new ConnectionDetector replaces it.
     */
    private static Context _context;

    /**
     * Result codes of getConnectivityStatus; these are this class's own values, not the
     * ConnectivityManager type constants.
     */
    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NOT_CONNECTED = 0;
    ConnectivityManager cm;

    public ConnectionDetector(Context context) {
        _context = context;
    }

    /** Function to check for internet connection */
    public static boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();

        // A null active network means no connection; otherwise the result follows isConnected.
        if(activeNetwork != null)
        if(activeNetwork.isConnected())
			return true;

        return false;
    }

    /**
     * Check the network which is available with the device,
     * Available networks ie, "Wifi" or "Mobile data"
     */
    public static int getConnectivityStatus() {

        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // Only Wi-Fi and mobile are recognized; an active network of any other type, like a
        // missing one, reports TYPE_NOT_CONNECTED.
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;

            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return TYPE_MOBILE;
            }
        } else return TYPE_NOT_CONNECTED;
        return TYPE_NOT_CONNECTED;
    }

    public static int getSubType() {


        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();

        // The subtype comes straight from NetworkInfo; with no active network
        // TelephonyManager.NETWORK_TYPE_UNKNOWN is returned instead.
        if(activeNetwork != null)
            return activeNetwork.getSubtype();

        return TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    public static String getConnectivityStatusString() {
        int conn = getConnectivityStatus();
        String status = null;
        // Each of the three status codes maps to a fixed message; a code outside them leaves the
        // result null.
        if (conn == TYPE_WIFI) {
            status = "Wifi enabled";
        } else if (conn == TYPE_MOBILE) {
            status = "Mobile data enabled";
        } else if (conn == TYPE_NOT_CONNECTED) {
            status = "Not connected to Internet";
        }
        return status;
    }

    public static boolean isConnectionFast(int type, int subType) {

        boolean isConnectionFast = false;

        // type is compared with ConnectivityManager type codes, such as NetworkInfo.getType()
        // returns; any other value is reported as slow.
        if (type == ConnectivityManager.TYPE_WIFI) {

            WifiManager wifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            if(info!= null) {
                Integer linkSpeed = info.getLinkSpeed(); //measured using WifiInfo.LINK_SPEED_UNITS

                Log.e("Error : ","Error : "+linkSpeed);
                // Link speed is in WifiInfo.LINK_SPEED_UNITS (Mbps); only a speed above 1 counts
                // as fast, so 1 gives false and 2 gives true, and null connection info leaves
                // false.
                if(linkSpeed> 1) isConnectionFast = true;

            }

        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            // Mobile speed depends only on the subtype: 1xRTT, CDMA, EDGE, GPRS and iDEN are slow,
            // the EVDO, HSPA family, UMTS, eHRPD and LTE types are fast, and NETWORK_TYPE_UNKNOWN
            // or any unlisted subtype gives false.
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT: // ~ 50-100 kbps
                    isConnectionFast = false; // ~ 50-100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA: // ~ 14-64 kbps
                    isConnectionFast = false; // ~ 14-64 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE: // ~ 50-100 kbps
                    isConnectionFast = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0: // ~ 400-1000 kbps
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A: // ~ 600-1400 kbps
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS: // ~ 100 kbps
                    isConnectionFast = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA: // ~ 2-14 Mbps
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA: // ~ 700-1700 kbps
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA: // ~ 1-23 Mbps
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS: // ~ 400-7000 kbps
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD: // ~ 1-2 Mbps
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B: // ~ 5 Mbps
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP: // ~ 10-20 Mbps
                    isConnectionFast = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN: // ~25 kbps
                    isConnectionFast = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE: // ~ 10+ Mbps
                    isConnectionFast = true;
                    break;
                // Unknown
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:

                    break;
                default:
                    isConnectionFast = false;

            }
        } else {
            isConnectionFast = false;
        }

        return isConnectionFast;
    }

}
