/*
 * A mutable holder for audio processing settings, read and written through plain getters and
 * setters. Every numeric field except audio_mode starts at -2 (ng_thres at -2.0f). audio_mode has
 * no initializer, so it starts at 0, the same as AudioMode.AUDIO_MODE_CALL's code.
 */
package com.dorlerex.sdk.channel;

public class AudioParams {
    private int aec_delay = -2;
    private int aec_level = -2;
    private int aec_mode = -2;
    private int aec_way = -2;
    private int agc_level = -2;
    private int ans_level = -2;
    private int audio_mode;
    private int bitrate = -2;
    private int channels = -2;
    /**
     * The only float setting; all the others are ints.
     */
    private float ng_thres = -2.0f;
    private int samplerate = -2;

    public int getAecDelay() {
        return aec_delay;
    }
    public int getAecLevel() {
        return  aec_level;
    }
    public int getAecMode() {
        return  aec_mode;
    }
    public int getAecWay() {
        return  aec_way;
    }
    public int getAgcLevel() {
        return  agc_level;
    }
    public int getAnsLevel() {
        return  ans_level;
    }
    public int getAudioMode() {
        return  audio_mode;
    }
    public int getBitrate() {
        return bitrate;
    }
    public int getChannels() {
        return  channels;
    }
    public float getNgThres() {
        return  ng_thres;
    }
    public int getSamplerate() {
        return  samplerate;
    }

    /**
     * All setters store the value as given, with no range checks, so any int (including -2) can be
     * written back.
     */
    public void setAecDelay(int val) {
        aec_delay = val;
    }
    public void setAecLevel(int val) {
        aec_level = val;
    }
    public void setAecMode(int val) {
        aec_mode = val;
    }
    public void setAecWay(int val) {
        aec_way = val;
    }
    public void setAgcLevel(int val) {
        agc_level = val;
    }
    public void setAnsLevel(int val) {
        ans_level = val;
    }
    public void setAudioMode(int val) {
        audio_mode = val;
    }
    public void setBitrate(int val) {
        bitrate = val;
    }
    public void setChannels(int val) {
        channels = val;
    }
    public void setNgThres(float val) {
        ng_thres = val;
    }
    public void setSamplerate(int val) {
        samplerate = val;
    }
};
