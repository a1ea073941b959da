package com.dorlerex.sdk.channel;

public interface ChannelObserver {

    /**
     * 回报当前是否有语音在持续
     */
    void onSoundStateChanged(int hasVoice);

    /**
     * 回报当前音频输出设备的变化
     *
     * @param outputType(0-HEADPHONE 1-SPEAKER 2-BLUETOOTH)
     */
    void onAudioRouteChanged(int outputType);

    /**
     * 回报网络状况
     */
    void onNetworkStats(long mDuration, int mUpLossRate, int mDownLossRate, RtcStat rtcStats);

    void onJoinSuccess(String channelId, long uid, ChannelRole role, boolean softReboot);

    void onReJoinSuccess(String channelId, long uid, ChannelRole role, boolean softReboot);

    void onOtherJoin(long uid, ChannelRole role, boolean softReboot);

    void onJoinFail(int code, String errMsg);

    void onLeave();

    void onError(int err, String errMsg);

    void onWarning(int warn, String warnMsg);

    void onConnectionLost();

    void onConnectionBreak();

    void onRoleStatusChanged(long uid, ChannelRole newRole);

    void onOtherLeave(long uid, ChannelRole newRole);

    /**
     * 该回调描述谁在说话,以及说话者的音量
     *
     * @param volumes       说话者(UID)和音量
     * @param totalVolume   总音量
     */
    void onTalkingVolumeIndication(VolumeInfo[] volumes, int totalVolume);

    /**
     * Callback for mute Status changed
     *
     * @param uid The uid of remote user mute status changed
     * @param muted Whether the remote user is being muted
     */
    void onMuteStatusChanged(long uid, boolean muted);

    /**
     * 音效播放完毕
     *
     * @param soundId 音效标识
     */
    void onEffectFinished(int soundId);
};
