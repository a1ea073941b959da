/*
 * One speaker entry for volume indication, holding a user id, a vad value and a volume; vad and
 * volume default to -1.
 */
package com.dorlerex.sdk.channel;

public class VolumeInfo {
    public int vad = -1;
    public long uid = 0;
    public int volume = -1;

    public VolumeInfo() { }
    public VolumeInfo(long uid, int vad, int volume) {
        this.uid = uid;
        this.vad = vad;
        this.volume = volume;
    }
}
