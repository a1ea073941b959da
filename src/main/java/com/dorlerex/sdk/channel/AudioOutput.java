/*
 * Lists the output routes and provides static helpers that drive the system AudioManager.
 * setContext must run first, because every other static method dereferences mAudioManager.
 * setAudioMode stores a code that routeAudioTo checks when routing to the speaker.
 */
package com.dorlerex.sdk.channel;

import android.content.Context;
import android.media.AudioManager;

public enum AudioOutput {
    /**
     * 听筒
     */
    HEADPHONE,
    /**
     * 扬声器
     */
    SPEAKER,
    /**
     * 蓝牙
     */
    BLUETOOTH
    ;

    /**
     * Holds an AudioMode code; only 0 to 2 are kept.
     */
    protected static int mAudioMode = 0;
    protected static AudioManager mAudioManager = null;

    /**
     * Restores the normal mode and ends Bluetooth SCO only if it is currently on.
     */
    public static void dispose() {
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        if (mAudioManager.isBluetoothScoOn()) {
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.stopBluetoothSco();
        }
    }

    public static boolean isSpeaker() {
        return mAudioManager.isSpeakerphoneOn();
    }


    /**
     * Each branch sets the system mode first, then switches SCO and the speakerphone. A null
     * argument, or any other value, changes nothing.
     */
    public static void routeAudioTo(AudioOutput mode) {
        if (HEADPHONE.equals(mode)) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.setSpeakerphoneOn(false);
        } else if (SPEAKER.equals(mode)) {
            // For example, after setAudioMode(1) the speaker route uses MODE_NORMAL, while codes 0
            // and 2 use MODE_IN_COMMUNICATION.
            if (AudioMode.AUDIO_MODE_LIVE.value() == mAudioMode) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            }
            else {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }

            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.setSpeakerphoneOn(true);
        } else if (BLUETOOTH.equals(mode)) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

            // SCO is started before it is marked on, and the speakerphone is turned off so audio
            // goes only to the headset.
            mAudioManager.startBluetoothSco();
            mAudioManager.setBluetoothScoOn(true);
            mAudioManager.setSpeakerphoneOn(false);
        }
    }

    public static void setAudioMode(int aMode) {
        // Values outside 0 to 2 fall back to 0. For example, 3 (the code of AUDIO_MODE_LIVE2) is
        // stored as 0.
        if (aMode >= 0 && aMode <=2) {
            mAudioMode = aMode;
        } else {
            mAudioMode = 0;
        }
    }

    public static void setContext(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
};
