package unnamed;

import android.os.Build;

/**
 * Whether the platform has what the video check needs (MediaMetadataRetriever, API 10).
 */
public final class VersionUtil {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;
    }
}
