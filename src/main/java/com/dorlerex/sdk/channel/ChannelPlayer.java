/*
 * A Java handle around a native player identified by mPlayerPtr; every public method passes that
 * pointer to a native function. write copies bytes into a 10 KB direct input buffer before handing
 * it over. setDataReader registers a second direct buffer with native code, and onReadData passes
 * that buffer and a length on to the DataObserver.
 */
package com.dorlerex.sdk.channel;

import java.nio.ByteBuffer;

public class ChannelPlayer {
    /**
     * 10240 bytes, the capacity of each payload buffer.
     */
    private static final int BUFSIZE = 1024 * 10;

    private long mPlayerPtr = 0L;
    private ByteBuffer inPayloadByteBuf = null;
    private ByteBuffer outPayloadByteBuf = null;
    private DataObserver mDataReader = null;

    public ChannelPlayer(long ptr) {
        // With a zero pointer no input buffer is allocated, so the byte-array write needs a
        // non-zero pointer.
        if (ptr != 0L) {
            mPlayerPtr = ptr;
            inPayloadByteBuf = ByteBuffer.allocateDirect(BUFSIZE);
        }
    }

    /**
     * extra is ignored. With no output buffer yet, the result is false.
     */
    private boolean onReadData(int len, long extra) {
        if (outPayloadByteBuf != null) {
            return mDataReader.onData(outPayloadByteBuf, len);
        } else {
            return false;
        }
    }

    public void adjustVolume(int vol) {
        nativeAdjustVolume(mPlayerPtr, vol);
    }

    public void delete() {
        nativeDelete(mPlayerPtr);
        // The pointer is zeroed after deletion. outPayloadByteBuf and the reader are kept.
        mPlayerPtr = 0L;
        inPayloadByteBuf = null;
    }

    public void pause(boolean isPaused) {
        nativePause(mPlayerPtr, isPaused);
    }

    public int setDataReader(DataObserver observer) {
        int ret = 0;
        // The output buffer is allocated once and reused on later calls.
        if (outPayloadByteBuf == null) {
            outPayloadByteBuf = ByteBuffer.allocateDirect(BUFSIZE);
        }
        ret = nativeSetDataReader(mPlayerPtr, outPayloadByteBuf, 444L);
        // The observer is stored only when the native call returns 0. Otherwise -1 is returned and
        // the previous reader stays in place.
        if (ret == 0) {
            mDataReader = observer;
            return 0;
        } else {
            return -1;
        }
    }

    public int start() {
        return nativeStart(mPlayerPtr);
    }

    public void stop() {
        nativeStop(mPlayerPtr);
    }

    public int write(byte[] payload, int off, int size) {
        int ret = -1;
        // clear restores the limit to 10240. size must fit that limit, and off+size must lie
        // within payload, or put throws.
        inPayloadByteBuf.clear();  // reset position
        inPayloadByteBuf.position(0);
        inPayloadByteBuf.put(payload, off, size);
        ret = nativeWrite(mPlayerPtr, inPayloadByteBuf, size);
        return ret;
    }

    public int write(ByteBuffer buf, int size) {
        // The caller's buffer goes straight to native code without being copied.
        int ret = nativeWrite(mPlayerPtr, buf, size);
        return ret;
    }

    private native void nativeAdjustVolume(long ptr, int vol);
    private native void nativeDelete(long ptr);
    private native void nativePause(long ptr, boolean isPaused);
    private native int nativeSetDataReader(long ptr, ByteBuffer buf, long extra);
    private native int nativeStart(long ptr);
    private native void nativeStop(long ptr);
    private native int nativeWrite(long ptr, ByteBuffer buf, int size);
}
