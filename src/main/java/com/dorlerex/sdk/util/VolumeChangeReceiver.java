/*
 * Listens for volume change broadcasts and reports only those for the voice call stream, passing
 * on the stream's current volume read from the AudioManager rather than any value carried in the
 * intent.
 */
package com.dorlerex.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class VolumeChangeReceiver extends BroadcastReceiver {

    public interface VolumeChangeListener {
        void change(int volume);
    }

    private final AudioManager audioManager;
    private VolumeChangeListener listener;

    public VolumeChangeReceiver(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The stream extra defaults to -1, which matches no stream, so broadcasts without it are
        // dropped; with no listener set, nothing is read.
        if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_VOICE_CALL
                && listener != null) {
            listener.change(audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        }
    }
}
