package io.agora.rtc2;

/**
 * Stands in for Agora RTC's io.agora.rtc2.RtcConnection (the RTC stand-in, see RtcEngine): the connection state type.
 */
public class RtcConnection {
    public enum CONNECTION_STATE_TYPE {
        CONNECTION_STATE_NOT_INITIALIZED
    }
}
