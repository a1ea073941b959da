package io.agora.base;

/**
 * Stands in for Agora RTC's io.agora.base.VideoFrame (the RTC stand-in, see io.agora.rtc2.RtcEngine): a parameter type of
 * RtcEngine methods that the stand-in engine does not support; the code uses none of its members.
 */
public class VideoFrame {
}
