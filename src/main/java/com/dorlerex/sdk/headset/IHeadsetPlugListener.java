package com.dorlerex.sdk.headset;

/**
 * Receives wired and Bluetooth headset plug changes, true meaning plugged in and false unplugged.
 */
public interface IHeadsetPlugListener {

    /**
     * 有线耳机插入或拔出回调
     *
     * @param plugged true：插入，false：拔出
     */
    void notifyWiredHeadsetPlugged(boolean plugged);

    /**
     * 蓝牙耳机插入或拔出回调
     *
     * @param plugged true：插入，false；拔出。
     */
    void notifyBluetoothHeadsetPlugged(boolean plugged);

}
