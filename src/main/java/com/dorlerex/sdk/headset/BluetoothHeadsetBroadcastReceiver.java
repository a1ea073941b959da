/*
 * Turns system Bluetooth headset connection broadcasts into HeadsetPlugManager notifications:
 * connected reports plugged, disconnected reports unplugged, and the connecting and disconnecting
 * states in between are ignored.
 */
package com.dorlerex.sdk.headset;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BluetoothHeadsetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            // A broadcast without the state extra defaults to disconnected, so it is reported as
            // unplugged.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            if (state == BluetoothProfile.STATE_CONNECTED) {
                HeadsetPlugManager.getInstance().notifyBluetoothHeadsetPlugged(true);
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                HeadsetPlugManager.getInstance().notifyBluetoothHeadsetPlugged(false);
            }
        }
    }
}
