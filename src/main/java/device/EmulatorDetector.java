package device;

import android.os.Build;

/**
 * Whether the program runs on an emulator, told by the build's fingerprint, hardware and product.
 */
public final class EmulatorDetector {
    public static final boolean isEmulator = Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.contains("emulator")
            || Build.HARDWARE.contains("goldfish")
            || Build.HARDWARE.contains("ranchu")
            || Build.PRODUCT.contains("sdk");

    private EmulatorDetector() {
    }
}
