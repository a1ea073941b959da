package io.agora.spatialaudio;

/**
 * Stands in for Agora's io.agora.spatialaudio.RemoteVoicePositionInfo (the RTC stand-in, see io.agora.rtc2.RtcEngine):
 * a remote player's position and facing, three coordinates each.
 */
public class RemoteVoicePositionInfo {
    public float[] position;
    public float[] forward;
}
