package io.agora.rtc2;

/**
 * Stands in for Agora RTC's io.agora.rtc2.SpatialAudioParams (the RTC stand-in, see io.agora.rtc2.RtcEngine): a parameter type of
 * RtcEngine methods that the stand-in engine does not support; the code uses none of its members.
 */
public class SpatialAudioParams {
}
