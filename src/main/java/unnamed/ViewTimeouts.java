package unnamed;

import android.view.ViewConfiguration;

/**
 * Tap timeout of the view configuration, in milliseconds.
 */
public final class ViewTimeouts {
    /**
     * The tap timeout is read once when the class loads; zeroValue is always 0.
     */
    public static final int zeroValue;
    public static final long tapTimeout;

    static {
        zeroValue = 0;
        tapTimeout = ViewConfiguration.getTapTimeout();
    }
}
