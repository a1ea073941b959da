/*
 * Callback that receives a buffer and a byte count; ChannelPlayer.onReadData returns its boolean
 * result.
 */
package com.dorlerex.sdk.channel;

import java.nio.ByteBuffer;

public interface DataObserver {

    boolean onData(ByteBuffer payload, int len);
};
