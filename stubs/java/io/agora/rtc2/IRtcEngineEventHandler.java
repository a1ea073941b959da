/*
 * Each report class keeps a subset of Agora's fields: Agora's RtcStats also carries traffic, user
 * count and CPU use, and its audio stats and volume info carry more figures than these.
 */
package io.agora.rtc2;

/**
 * Stands in for Agora RTC's io.agora.rtc2.IRtcEngineEventHandler (the RTC stand-in, see RtcEngine): the callbacks an
 * engine reports to, each doing nothing until overridden, and the reports they carry.
 */
public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
    }

    public static class LocalAudioStats {
        public int sentBitrate;
        public int sentSampleRate;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int audioLossRate;
        public int jitterBufferDelay;
        public int networkTransportDelay;
        public int receivedBitrate;
    }

    public static class RtcStats {
        public int totalDuration;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioMixingStateChanged(int state, int reason) {
    }

    public void onAudioMixingFinished() {
    }

    public void onAudioEffectFinished(int soundId) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onConnectionLost() {
    }

    public void onConnectionInterrupted() {
    }
}
