/*
 * Listens for the wired-headset plug broadcast and forwards its state to the HeadsetPlugManager
 * singleton as plugged (1) or unplugged (0). Other actions and broadcasts without a "state" extra
 * are ignored.
 */
package com.dorlerex.sdk.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HeadsetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equalsIgnoreCase(action)) {
            if (intent.hasExtra("state")) {
                int state = intent.getIntExtra("state", -1); // 0：拔出 1：插入
                Log.d("rtc_debug", "Intent.ACTION_HEADSET_PLUG " + intent.getStringExtra("name")
                        + " " + intent.getIntExtra("microphone", -1) +" " + state);
                // The -1 default covers a malformed value, so any state other than 0 or 1 is
                // logged and never forwarded.
                if (state == 0 || state == 1) {
                    HeadsetPlugManager.getInstance().notifyWiredHeadsetPlugged(state == 1);
                } else {
                    Log.e("rtc_debug", "illegal state from ACTION_HEADSET_PLUG");
                }
            }
        }
    }
}
