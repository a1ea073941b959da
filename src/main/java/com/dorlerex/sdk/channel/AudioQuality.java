/*
 * Four quality presets that pair speech or music with mono or stereo. value() returns codes 0 to 3
 * in declaration order.
 */
package com.dorlerex.sdk.channel;

public enum AudioQuality {
    /**
     * 语音,单声道
     */
    AUDIO_QUALITY_SPEECH_MONO(0),
    /**
     * 语音,立体声
     */
    AUDIO_QUALITY_SPEECH_STEREO(1),
    /**
     * 音乐,单声道
     */
    AUDIO_QUALITY_MUSIC_MONO(2),
    /**
     * 音乐,立体声
     */
    AUDIO_QUALITY_MUSIC_STEREO(3),
    ;

    private int mVal;

    AudioQuality(int val) {
        mVal = val;
    }

    public int value() {
        return mVal;
    }
};
