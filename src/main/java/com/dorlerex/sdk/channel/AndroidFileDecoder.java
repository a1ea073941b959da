/*
 * Decodes the first audio track of a file or URI into raw output chunks, which a caller pulls one
 * call at a time. Call order: setContext (static, shared by every instance), then setFile, then
 * start, which selects the track, starts the codec and records sample rate, channels and duration.
 * After that, doFileDecode is called repeatedly; each call copies at most one decoded buffer into
 * mDecodeBuffer, which getDecodeBuffer exposes. seekTo and reset flush the codec and move the
 * extractor. Each decode result packs a status or byte length in its low 32 bits and the position
 * in milliseconds in its high 32 bits.
 */
package com.dorlerex.sdk.channel;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AndroidFileDecoder {
    /**
     * Dequeue timeout in microseconds; 100000 is 100 ms. Because it is static, setDequeueTimeout
     * changes it for every instance.
     */
    private static int TIMEOUTUS = 100000;
    /**
     * Shared by all decoders. start returns -1 while it is null.
     */
    private static Context mContext = null;

    private String mFile = null;
    private int mSamplerate = -1;
    private int mChannels = -1;
    private int mDuration = 0;
    private int mCurPos = 0;
    private MediaExtractor mExtractor = null;
    private MediaCodec mCodec = null;
    private MediaFormat mFormat = null;
    private boolean mInputEof = false;
    private boolean mOutputEof = false;
    /**
     * Holds one decoded chunk of at most 102400 bytes. A larger output buffer makes put throw, and
     * doFileDecode turns that into a -1 result.
     */
    private ByteBuffer mDecodeBuffer = ByteBuffer.allocateDirect(102400);

    /**
     * When true, doFileDecode returns -1 as soon as no input buffer is free. When false, it skips
     * feeding input and still tries to drain output.
     */
    private boolean mLegacyDequeueHandle = false;


    // 低32位为low, 高32位为high
    private static long combineInt2Long(int low, int high) {
        // The low word is masked so a negative low does not sign-extend over the high bits.
        // Example: low -1 and high 2500 give 0x000009C4FFFFFFFF. Casting the result to int gives
        // back low, and shifting right by 32 gives back high.
        return ((long) (high) << 32) & ~0xFFFFFFFFL | (low & 0xFFFFFFFFL);
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * Writes the static field, so the change reaches every instance.
     */
    private void setDequeueTimeout(int timeout) {
        TIMEOUTUS = timeout;
    }

    private void setLegacyDequeueHandle(boolean legacy) {
        this.mLegacyDequeueHandle = legacy;
    }

    public void deepCopy(ByteBuffer src) {
        // Rewinding makes the copy start at byte 0 of the codec buffer and run to its limit.
        // mDecodeBuffer is left unflipped, with its position just past the copied bytes.
        src.rewind();
        mDecodeBuffer.clear();
        mDecodeBuffer.position(0);
        mDecodeBuffer.put(src);
    }

    // 【注意】这里假设采样率和通道数在整个播放过程中保持不变
    public long doFileDecode() {
        try {
            int inputIndex, outputIndex;
            // Once the final non-empty chunk has been returned, every later call reports -1
            // without touching the codec.
            if (mOutputEof) {
                return combineInt2Long(-1, mCurPos);
            }
            ByteBuffer[] inputBuffers = mCodec.getInputBuffers();
            ByteBuffer[] outputBuffers = mCodec.getOutputBuffers();
            MediaCodec.BufferInfo outputBufferInfo = new MediaCodec.BufferInfo();
            // Feeds at most one compressed sample per call, and stops feeding once the
            // end-of-stream marker has been queued.
            if (!mInputEof) {
                inputIndex = mCodec.dequeueInputBuffer(TIMEOUTUS);
                if (mLegacyDequeueHandle) {
                    if (inputIndex < 0) {
                        Log.e("qtt_mixer", "inputIndex < 0");
                        return combineInt2Long(-1, mCurPos);
                    }
                    ByteBuffer inputBuffer = inputBuffers[inputIndex];
                    inputBuffer.clear();
                    int size = mExtractor.readSampleData(inputBuffer, 0);
                    // A negative size means the extractor has no more samples. An empty buffer
                    // flagged END_OF_STREAM is queued so the codec can drain what remains.
                    if (size < 0) {
                        mInputEof = true;
                        Log.i("qtt_mixer", "android decoder read input eof");
                        mCodec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        mCodec.queueInputBuffer(inputIndex, 0, size, 0, 0);
                        // The extractor moves to the next sample only after the current one has
                        // been queued.
                        mExtractor.advance();
                    }
                } else {
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[inputIndex];
                        inputBuffer.clear();
                        int size = mExtractor.readSampleData(inputBuffer, 0);
                        if (size < 0) {
                            mInputEof = true;
                            Log.i("qtt_mixer", "android decoder read input eof");
                            mCodec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            mCodec.queueInputBuffer(inputIndex, 0, size, 0, 0);
                            mExtractor.advance();
                        }
                    }
                }
            }

            outputIndex = mCodec.dequeueOutputBuffer(outputBufferInfo, TIMEOUTUS);
            // Negative indexes cover the try-again, format-changed and buffers-changed signals;
            // all of them return 0, meaning no data yet. The buffer arrays are fetched again on
            // the next call.
            if (outputIndex < 0) {
                return combineInt2Long(0, mCurPos);
            }
            ByteBuffer outputBuf = outputBuffers[outputIndex];
            int outputLen = outputBufferInfo.size;
            if (outputLen < 0) {
                return combineInt2Long(0, mCurPos);
            }
            else if ((outputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                // An empty end-of-stream buffer is released and reported as -1 immediately, with
                // mOutputEof left false.
                if (outputLen == 0) {
                    mCodec.releaseOutputBuffer(outputIndex, false);
                    return combineInt2Long(-1, mCurPos);
                }
                // A final buffer that carries data is still delivered now. The next call then
                // returns -1.
                mOutputEof = true;
            }
            deepCopy(outputBuf);
            mCodec.releaseOutputBuffer(outputIndex, false);
            // The position comes from the extractor's next sample, not from the decoded chunk.
            // After the input ends, getSampleTime returns -1, and -1/1000 gives 0.
            mCurPos = (int) (mExtractor.getSampleTime() / 1000);
            return combineInt2Long(outputLen, mCurPos);
        } catch(Exception e) {
            Log.e("qtt_mixer", "do file decode exception: " + e.getMessage());
            return combineInt2Long(-1, 0);
        }
    }

    public int getCurPosition() {
        // Converts microseconds to milliseconds; for example, 2500000 becomes 2500.
        return (int) (mExtractor.getSampleTime() / 1000);
    }

    public ByteBuffer getDecodeBuffer() {
        return mDecodeBuffer;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getFileChannelNum() {
        return mChannels;
    }

    public int getFileSampleRate() {
        return mSamplerate;
    }

    public int isAudioMpg() {
        // Returns 1 when the selected track's MIME type is audio/mpeg, otherwise 0. Needs a
        // successful start so that mFormat is set.
        return mFormat.getString(MediaFormat.KEY_MIME).equals(MediaFormat.MIMETYPE_AUDIO_MPEG) ? 1 : 0;
    }

    public void reset() {
        mInputEof = false;
        mOutputEof = false;
        // Flushing drops buffers still queued in the codec, so no stale output follows the rewind.
        mCodec.flush();
        mExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
    }

    public int seekTo(int pos) {
        mInputEof = false;
        mOutputEof = false;
        mCodec.flush();
        // pos is in milliseconds; 3000 becomes 3000000 microseconds. The extractor lands on the
        // nearest sync sample.
        mExtractor.seekTo(pos*1000L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        // Skips the sample at the landing point, so the next read takes the one after it.
        mExtractor.advance();
        return 0;
    }

    public int setFile(String file) {
        Log.e("qtt_mixer", "android decoder set file: " + file);
        // Only stores the path; start opens it.
        mFile = file;
        return 0;
    }

    public int start(int mode, boolean mix) {
        Log.i("qtt_mixer", "android decoder starting: " + mFile);
        mExtractor = new MediaExtractor();
        if (mContext == null) {
            Log.e("qtt_mixer", "android decoder context cannot be null");
            return -1;
        }
        try {
            // The path is parsed as a Uri and opened through the shared context.
            Uri fileUri = Uri.parse(mFile);
            mExtractor.setDataSource(mContext, fileUri,null);
            // The first track whose MIME type starts with "audio" is chosen, and the loop stops
            // there; other tracks are ignored.
            for (int i = 0; i < mExtractor.getTrackCount(); i++) {
                mFormat = mExtractor.getTrackFormat(i);
                String mime = mFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio")) {
                    mExtractor.selectTrack(i);
                    mCodec = MediaCodec.createDecoderByType(mime);
                    mCodec.configure(mFormat, null, null, 0);
                    mSamplerate = mFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    Log.i("qtt_mixer", "android decoder file: " + mFile + " samplerate: " +mSamplerate);
                    mChannels = mFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    Log.i("qtt_mixer", "android decoder file: " + mFile + " channels: " +mChannels);
                    // KEY_DURATION is in microseconds; 180000000 becomes 180000 ms.
                    mDuration = (int)(mFormat.getLong(MediaFormat.KEY_DURATION)/1000);
                    Log.i("qtt_mixer", "android decoder file: " + mFile + " duration: " +mDuration);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("qtt_mixer", "android decoder extractor error: " + e.getMessage());
            mExtractor.release();
            return -1;
        }
        // No audio track was found, so no codec exists.
        if (mCodec == null) {
            mExtractor.release();
            Log.e("qtt_mixer", "android decoder no codec got");
            return -1;
        }
        // The codec is started only when both values have replaced their -1 initial values.
        // Otherwise everything is released and -1 is returned.
        if (mSamplerate != -1 && mChannels != -1) {
            mCodec.start();
        } else {
            mCodec.flush();
            mCodec.release();
            mExtractor.release();
            Log.e("qtt_mixer", "android decoder extract samplerate and channel error");
            return -1;
        }
        return 0;
    }
}
