/*
 * Builds a MediaSessionManager.RemoteUserInfo from a package name, pid and uid.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public final class RemoteUserInfos {
    public static MediaSessionManager.RemoteUserInfo newRemoteUserInfo(String str, int i, int i2) {
        return new MediaSessionManager.RemoteUserInfo(str, i, i2);
    }

    public static void doNothing() {
    }
}
