/*
 * Reads connectivity from the system ConnectivityManager by looping over every network it reports
 * rather than asking for one active network. isNetworkConnected answers whether any network is
 * connected. getActiveNetworkInfo builds an InetInfo for the first connected Wi-Fi or mobile
 * network and labels mobile ones by generation through getSubTypeName.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class NetworkUtil {

    public static InetInfo cachedNetwork;

    public static boolean isNetworkConnected() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConnectivityManager cm = (ConnectivityManager) RcApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or a null network list is treated as no connection.
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Any network type counts here, unlike getActiveNetworkInfo, which accepts
                    // only Wi-Fi and mobile.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

                }

            }

        }
        return false;
    }

    public static InetInfo getActiveNetworkInfo() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConnectivityManager cm = (ConnectivityManager) RcApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if(info != null) {
                for (int i = 0; i < info.length; i++) {
                    NetworkInfo networkInfo = info[i];
                    // Null entries are skipped, and the first match in array order wins, so with
                    // both Wi-Fi and mobile connected the result depends on the list order.
                    if(networkInfo != null) {
                        int inetType = networkInfo.getType();
                        if ((inetType == ConnectivityManager.TYPE_WIFI || inetType == ConnectivityManager.TYPE_MOBILE) && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            // inetType is stored as 1 for Wi-Fi and 2 for mobile, not as the
                            // ConnectivityManager constant.
                            int saveInetType = inetType == ConnectivityManager.TYPE_WIFI ? 1 : 2;
                            int saveSubType = networkInfo.getSubtype();
                            // Wi-Fi stores the system type name; mobile stores a generation label,
                            // such as "mobile-3G" for an HSPA subtype.
                            String saveExtraInfo = inetType == ConnectivityManager.TYPE_WIFI ? networkInfo.getTypeName() : getSubTypeName(networkInfo.getSubtype());
                            InetInfo inetInfo = new InetInfo();
                            inetInfo.connected = true;
                            inetInfo.inetType = saveInetType;
                            inetInfo.subType = saveSubType;
                            inetInfo.extraInfo = saveExtraInfo;
                            return inetInfo;
                        }
                    }
                }
            }
        }
        // Returns null, not a disconnected InetInfo, when no Wi-Fi or mobile network is connected.
        return null;
    }


    /**
     * Maps a mobile subtype to a generation label: numeric subtypes 13 and 19 both give
     * "mobile-4G", 20 gives "mobile-5G", and any subtype not listed gives plain "mobile".
     */
    private static String getSubTypeName(int subType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case 11:
                return "mobile-2G";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "mobile-3G";
            case 13:
                return "mobile-4G";
            case 19:
                return "mobile-4G";
            case 20:
                return "mobile-5G";
            default:
                return "mobile";
        }
    }
}
