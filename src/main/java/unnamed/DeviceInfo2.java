package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

/**
 * The device id that requests and reports carry (made once per install and kept), and a short
 * description of the device.
 */
public final class DeviceInfo2 {
    private static String deviceId;

    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("device", Context.MODE_PRIVATE);
            deviceId = prefs.getString("device_id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_id", deviceId).apply();
            }
        }
        return deviceId;
    }

    public static String getInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }

    public static String getInfo(Context context) {
        return getInfo() + ", " + getDeviceId(context);
    }
}
