package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMSDKListener (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the connection events.
 */
public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
