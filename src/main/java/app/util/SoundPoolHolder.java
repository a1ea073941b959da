package app.util;

import android.media.SoundPool;

/**
 * The shared sound pool and the id of the notification sound loaded into it.
 */
public final class SoundPoolHolder {
    public static SoundPool soundPool;
    public static int soundId;
}
