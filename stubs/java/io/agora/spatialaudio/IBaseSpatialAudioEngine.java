package io.agora.spatialaudio;

import io.agora.rtc2.RtcConnection;

/**
 * Stands in for Agora's io.agora.spatialaudio.IBaseSpatialAudioEngine (the RTC stand-in, see io.agora.rtc2.RtcEngine):
 * the position and range calls that the tree's ICloudSpatialAudioEngine builds on.
 */
public abstract class IBaseSpatialAudioEngine {
    public abstract int updateSelfPosition(float[] position, float[] axisForward, float[] axisRight, float[] axisUp);

    public abstract int updateSelfPositionEx(float[] position, float[] axisForward, float[] axisRight, float[] axisUp, RtcConnection connectionInfo);

    public abstract int updatePlayerPositionInfo(int playerId, RemoteVoicePositionInfo positionInfo);

    public abstract int setAudioRecvRange(float range);

    public abstract int setMaxAudioRecvCount(int maxCount);

    public abstract int setDistanceUnit(float unit);

    public abstract int muteLocalAudioStream(boolean mute);

    public abstract int muteAllRemoteAudioStreams(boolean mute);
}
