/*
 * Feature flag for one setting, exposed through three fixed keys that its FlagBase accessors
 * return: a config key, a flag name and a remote key.
 */
package unnamed;

public final class CpuCaptureFrequencyBgFlag extends FlagBase {
    public static CpuCaptureFrequencyBgFlag instance;

    @Override
    public final String getConfigKey() {
        return "sessions_cpu_capture_frequency_bg_ms";
    }

    @Override
    public final String getFlagName() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
    }

    @Override
    public final String getRemoteKey() {
        return "fpr_session_gauge_cpu_capture_frequency_bg_ms";
    }
}
