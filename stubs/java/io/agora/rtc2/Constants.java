package io.agora.rtc2;

/**
 * Stands in for Agora RTC's io.agora.rtc2.Constants (the RTC stand-in, see RtcEngine): the codes the stand-in
 * engine returns and reports, and the enum types of RtcEngine's parameters.
 */
public class Constants {
    public static final int ERR_INVALID_ARGUMENT = 2;
    public static final int ERR_NOT_SUPPORTED = 4;
    public static final int ERR_JOIN_CHANNEL_REJECTED = 17;

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int USER_OFFLINE_QUIT = 0;
    public static final int USER_OFFLINE_BECOME_AUDIENCE = 2;

    public static final int AUDIO_MIXING_STATE_PLAYING = 710;
    public static final int AUDIO_MIXING_STATE_PAUSED = 711;
    public static final int AUDIO_MIXING_STATE_STOPPED = 713;
    public static final int AUDIO_MIXING_STATE_FAILED = 714;
    public static final int AUDIO_MIXING_REASON_OK = 0;
    public static final int AUDIO_MIXING_REASON_CAN_NOT_OPEN = 701;
    public static final int AUDIO_MIXING_REASON_ONE_LOOP_COMPLETED = 721;
    public static final int AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED = 723;
    public static final int AUDIO_MIXING_REASON_STOPPED_BY_USER = 724;

    public enum AUDIO_EQUALIZATION_BAND_FREQUENCY {}

    public enum AUDIO_REVERB_TYPE {}

    public enum ExternalVideoSourceType {}

    public enum MediaSourceType {}

    public enum VideoSourceType {}
}
