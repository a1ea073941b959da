/*
 * A process-wide singleton that passes wired and Bluetooth headset plug events on to every
 * registered listener, in registration order.
 */
package com.dorlerex.sdk.headset;

import java.util.concurrent.CopyOnWriteArrayList;

public final class HeadsetPlugManager {
    private static final HeadsetPlugManager INSTANCE = new HeadsetPlugManager();

    /**
     * Copy-on-write lets listeners register or unregister during a notify loop without an
     * exception; a loop in progress sees the list as it was when it began.
     */
    private final CopyOnWriteArrayList<IHeadsetPlugListener> listeners = new CopyOnWriteArrayList<>();

    private HeadsetPlugManager() {
    }

    public static HeadsetPlugManager getInstance() {
        return INSTANCE;
    }

    public void registerHeadsetPlugListener(IHeadsetPlugListener listener) {
        // addIfAbsent keeps one entry per listener, so registering twice still gives one callback
        // per event.
        listeners.addIfAbsent(listener);
    }

    public void unregisterHeadsetPlugListener(IHeadsetPlugListener listener) {
        listeners.remove(listener);
    }

    public void notifyWiredHeadsetPlugged(boolean plugged) {
        for (IHeadsetPlugListener listener : listeners) {
            listener.notifyWiredHeadsetPlugged(plugged);
        }
    }

    public void notifyBluetoothHeadsetPlugged(boolean plugged) {
        for (IHeadsetPlugListener listener : listeners) {
            listener.notifyBluetoothHeadsetPlugged(plugged);
        }
    }
}
