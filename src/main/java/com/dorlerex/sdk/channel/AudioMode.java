/*
 * Audio parameter presets. value() gives each one a fixed code from 0 to 3, and AudioOutput
 * compares its stored mode against these codes.
 */
package com.dorlerex.sdk.channel;

public enum AudioMode {
    /**
     * 针对语音通话优化的音频参数
     */
    AUDIO_MODE_CALL(0),
    /**
     * 针对直播主播优化的音频参数
     */
    AUDIO_MODE_LIVE(1),
    AUDIO_MODE_MIX(2),
    /**
     * 针对直播主播优化的音频参数
     */
    AUDIO_MODE_LIVE2(3),
    ;

    private int mVal;

    AudioMode(int val) {
        mVal = val;
    }

    public int value() {
        return mVal;
    }
};
