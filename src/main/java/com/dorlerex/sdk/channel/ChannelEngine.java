/*
 * Wraps a native audio channel engine behind a single shared instance, keeping Android audio
 * routing and volume in step with it. GetChannelInstance works under a static mutex. It stores the
 * context, pushes device audio parameters and IPv4 DNS servers to native code, and gets a handle
 * from nativeGetChannelInstance. It then builds the object, which registers headset, Bluetooth and
 * volume receivers. Public methods forward to natives with that handle, and the private on*
 * methods relay events to the ChannelObserver. Headset changes queue a delayed routing task on a
 * single-thread executor. Destroy stops monitoring, destroys the native side, then clears the
 * handle and contexts.
 */
package com.dorlerex.sdk.channel;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import com.dorlerex.sdk.headset.BluetoothHeadsetBroadcastReceiver;
import com.dorlerex.sdk.headset.HeadsetBroadcastReceiver;
import com.dorlerex.sdk.headset.HeadsetPlugManager;
import com.dorlerex.sdk.headset.IHeadsetPlugListener;
import com.dorlerex.sdk.util.DnsServersDetector;
import com.dorlerex.sdk.util.VolumeChangeReceiver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import androidx.core.content.ContextCompat;

public class ChannelEngine implements IHeadsetPlugListener {

    /**
     * Set only inside the mutex and cleared by Destroy; while it is non-null, GetChannelInstance
     * returns it instead of creating a second native instance.
     */
    protected static ChannelEngine instance = null;

    /**
     * Guards creation and destruction of instance and the routing decision in headsetPlugged's
     * task, so a task cannot route while Destroy is tearing the object down.
     */
    private static final Object mutex = new Object();
    /**
     * Static and shared by the static helpers and the instance; SetContext replaces it on every
     * GetChannelInstance call, and delete sets it to null.
     */
    private static Context mContext = null;
    /**
     * Handle from nativeGetChannelInstance, passed first to every instance native call; delete
     * sets it to 0, which the routing task treats as "engine gone".
     */
    protected long mChannelPtr;

    private ChannelObserver mChannelObserver = null;

    /**
     * Read by recordOnData, playbackOnData and externalPlaybackOnData; each is set together with
     * its matching direct buffer in the setter methods.
     */
    private DataObserver mRecordDataObserver = null;
    private DataObserver mPlaybackDataObserver = null;
    private DataObserver mExternalPlaybackDataObserver = null;

    /**
     * Direct buffers of BUFSIZE bytes, allocated lazily on first use and then reused; the buffer
     * given to each native setter is the same object later handed to the observer.
     */
    private ByteBuffer mRecordByteBuf = null;
    private ByteBuffer mPlaybackByteBuf = null;
    /**
     * Set to little-endian on creation and read by onTalkingVolumeIndication as consecutive 4-byte
     * ints.
     */
    private ByteBuffer mVolumeEventByteBuf = null;

    private ByteBuffer mExternalRecordByteBuf = null;
    private ByteBuffer mExternalPlaybackByteBuf = null;

    /**
     * At 16 bits per sample, BUFSIZE holds 5120 samples, e.g. 320 ms of 16000 Hz mono audio.
     */
    private static final int BITS_PER_SAMPLE = 16;
    private final static int BUFSIZE = 10240; // 10kb, can be adapted according to the audio paramaters
    /**
     * Number of reusable VolumeInfo slots, all created in the constructor;
     * onTalkingVolumeIndication refills the first userCount of them on each event.
     */
    private final static int VOLUMEUSERSIZE = 20;
    private VolumeInfo[] mVolumeInfos = new VolumeInfo[VOLUMEUSERSIZE];

    private AudioManager mAudioManager = null;

    /**
     * Fallbacks used when AudioManager does not report frames per buffer or output sample rate.
     */
    private static final int DEFAULT_FRAME_PER_BUFFER = 256;
    private static final int DEFAULT_SAMPLE_RATE_HZ = 16000;

    /**
     * Written by the plug callbacks and the Bluetooth service listener, and read later by the
     * routing task on the executor thread; Bluetooth wins when both are true.
     */
    private boolean hasWiredHeadset = false;
    private boolean hasBluetoothHeadset = false;

    private HeadsetBroadcastReceiver mHeadsetListener = null;
    private BluetoothAdapter mBtAdapter = null;
    private BluetoothProfile mBluetoothProfile = null;
    private BluetoothHeadsetBroadcastReceiver mBluetoothHeadsetBroadcastListener = null;
    /**
     * Single thread, so queued routing tasks run one at a time in arrival order; set to null on
     * shutdown so headsetPlugged stops queueing.
     */
    private ExecutorService headsetPluggedExecutor = null;
    /**
     * Cleared by shutDownHeadsetMonitor; a waiting or queued routing task then skips routing.
     */
    private boolean headsetPluggedRunning = false;
    private VolumeChangeReceiver mVolumeChangeReceiver;
    /**
     * Context the receivers were registered on, kept per instance because the static mContext is
     * replaced by every GetChannelInstance call; all unregistering goes through this one.
     */
    private Context mReceiverContext = null;

    /**
     * Instance natives take mChannelPtr as their first argument, while the static ones act without
     * a handle.
     */
    native private static long nativeGetChannelInstance(Object context, String appId);

    native private static void nativeSetDnsServer(String locale, String dnses);

    native private int nativeSetCallVolume(long gi, int volume);

    native private static void nativeDestroy();

    native private int nativeSetAudioConfig(long gi, int quality, int mode);

    native private int nativeJoin(long gi, String channelid, String token, long uid);

    native private int nativeLeave(long gi);

    native private int nativeChangeRole(long gi, int role);

    native private int nativeSetDefaultMuteAllRemoteAudio(long gi, boolean mute);

    native private int nativeMuteAllRemoteAudio(long gi, boolean mute);

    native private int nativeMuteRemoteAudio(long gi, long uid, boolean mute);

    native private int nativeMuteLocalAudio(long gi, boolean mute);

    native private int nativeEnableLocalAudio(long gi, boolean enable);

    native private int nativeDisableAudio(long gi);

    native private int nativeEnableAudio(long gi);

    native private int nativeSetSpeakerOn(long gi, boolean loudspeaker);

    native private int nativeSetRecordDataObserver(long gi, ByteBuffer data, long len, int sampleRate, int channels, int spf);

    native private int nativeSetPlaybackDataObserver(long gi, ByteBuffer data, long len, int sampleRate, int channels, int spf);

    native private int nativeSetObserver(long gi);

    native private int nativeStartRecord(long gi, String name);

    native private int nativeStopRecord(long gi);

    native private int nativeStartSoundMixing(long gi, String name, int cycles, boolean publish);

    native private int nativeStopSoundMixing(long gi);

    native private int nativePauseSoundMixing(long gi);

    native private int nativeResumeSoundMixing(long gi);

    native private int nativeAdjustSoundMixingVolume(long gi, int volume);

    private native int nativeSetEffectsVolume(long gi, int volume);

    native private int nativeAdjustSoundMixingPublishVolume(long gi, int volume);

    native private int nativeAdjustSoundMixingPlayoutVolume(long gi, int volume);

    native private int nativeGetSoundMixingPublishVolume(long gi);

    native private int nativeGetSoundMixingPlayoutVolume(long gi);

    native private int nativeSetSoundMixingPitch(long gi, int pitch);

    native private int nativeSetSoundMixingPosition(long gi, int pos);

    native private int nativeGetSoundMixingDuration(long gi);

    native private int nativeGetSoundMixingCurrentPosition(long gi);

    native private int nativeAdjustRecordingVolume(long gi, int volume);

    native private int nativeAdjustPlaybackVolume(long gi, int volume);

    native private int nativeAdjustUserPlaybackVolume(long gi, long uid, int volume);

    native private int nativeEnableInEarMonitoring(long gi, boolean enable);

    native private int nativeSetInEarMonitoringVolume(long gi, int volume);

    native private int nativeSetVolumeDetection(long gi, ByteBuffer data, int maxVolumeOutputFrames);

    native private int nativeSetExternalRecorder(long gi, boolean enable, int sampleRate, int channels);

    native private int nativeSetExternalPlayer(long gi, boolean enable, ByteBuffer data, long len, int samplerate, int channels, int spf);

    native private int nativePushExternalRecordFrame(long gi, ByteBuffer data, int length);

    native private int nativeRouteAudioTo(long gi, int route);

    native private int nativePlayEffect(long gi, int id, String filePath, int loop, boolean publish);

    native private int nativeStopEffect(long gi, int id);

    native private int nativeStopAllEffects(long gi);

    native private int nativePauseEffect(long gi, int id);

    native private int nativePauseAllEffects(long gi);

    native private int nativeResumeEffect(long gi, int id);

    native private int nativeResumeAllEffects(long gi);

    native private int nativeSetVolumeOfEffect(long gi, int id, int volume);

    native private int nativeGetEffectsVolume(long gi);

    /**
     * Device audio parameters pushed by SetContext, which GetChannelInstance calls before the
     * native instance is created.
     */
    native private static void setInputBufferSize(int size);

    native private static void setOutputBufferSize(int size);

    native private static void setLowLatencySupported(boolean supported);

    native private static void setDeviceSampleRate(int sampleRate);

    native private static void setEffectChecked(boolean effectChecked);

    native public static void SetLogFile(String filePath, int levelValue);

    native public static void SetLogLevel(int levelValue);

    native public static String GetError();

    native public static String GetQttVersion();

    static {
        // Runs when the class is initialised, so every native method above is bound before first
        // use; if the library is missing, class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("DorleRex");
    }

    public static void SetLogFile(String filePath) {
        // Overload that uses a fixed level argument for the native logger.
        SetLogFile(filePath, 512);
    }

    public static void SetLogLevel(LogLevel level) {
        // Converts the enum to its int value for the native setter.
        SetLogLevel(level.value());
    }

    /**
     * Order matters here. Monitoring stops first, so a routing task waiting on the mutex sees
     * headsetPluggedRunning false and does nothing. Then the native side is destroyed, and then
     * delete unregisters receivers and zeroes the handle. nativeDestroy runs even when no instance
     * exists.
     */
    public static void Destroy() {
        synchronized (mutex) {
            if (instance != null) {
                instance.shutDownHeadsetMonitor();
            }

            nativeDestroy();
            if (instance != null) {
                instance.delete();
                instance = null;
            }
        }
    }

    public static ChannelEngine GetChannelInstance(Context context, String appId, ChannelObserver observer) {
        synchronized (mutex) {
            // The context is updated on every call, even when an instance already exists; a repeat
            // call only swaps the observer and ignores appId.
            SetContext(context);
            // i.e. call GetChannelInstance twice, we only set observer.
            if (instance != null) {
                instance.setObserver(observer);
                return instance;
            }

            // Builds a comma-separated server list: entries containing a colon are dropped, and a
            // comma goes only between kept entries, e.g. two kept entries give "first,second" with
            // no trailing comma.
            DnsServersDetector dsd = new DnsServersDetector(mContext);
            final String[] dnses = dsd.getServers();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dnses.length; i++) {
                // 只写入ipv4的地址
                if (!dnses[i].contains(":")) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(dnses[i]);
                }
            }
            ChannelEngine.nativeSetDnsServer(dsd.getLocale(), sb.toString());

            // Runs only after SetContext and nativeSetDnsServer have pushed device parameters and
            // servers.
            long ptr = ChannelEngine.nativeGetChannelInstance(mContext, appId);
            // A zero handle returns null and leaves instance unset, so a later call tries again
            // from scratch.
            if (ptr == 0) {
                return null;
            }

            // The constructor registers all receivers; setObserver then stores the observer and
            // calls nativeSetObserver.
            instance = new ChannelEngine(ptr);
            instance.setObserver(observer);

            return instance;
        }
    }

    /**
     * Shares the context with AudioOutput and AndroidFileDecoder, then derives device parameters
     * from the system AudioManager. A null context throws NullPointerException at
     * getSystemService.
     */
    private static void SetContext(Context context) {
        mContext = context;

        AudioOutput.setContext(mContext);
        AndroidFileDecoder.setContext(mContext);

        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int sampleRate = getSampleRate(am);
        setDeviceSampleRate(sampleRate);
        // Sizes are in frames for one channel, e.g. without low latency a 1280-byte minimum buffer
        // of 16-bit mono becomes 1280/(1*2) = 640 frames.
        setInputBufferSize(getInputBufferSize(am, sampleRate, 1));
        setOutputBufferSize(getOutputBufferSize(am, sampleRate, 1));
        // The low-latency flag comes from the package manager feature, the same check that picks
        // the buffer-size method above.
        setLowLatencySupported(isLowLatencyOutputSupported(mContext));
    }

    /**
     * Prepares everything the instance listens to: volume slots, initial call volume, routing
     * executor, wired and Bluetooth receivers, and the volume receiver. All are registered on
     * mContext and later unregistered through mReceiverContext.
     */
    private ChannelEngine(long ptr) {
        mChannelPtr = ptr;
        mReceiverContext = mContext;

        for (int i = 0; i < VOLUMEUSERSIZE; i++) {
            VolumeInfo volumeInfo = new VolumeInfo();
            mVolumeInfos[i] = volumeInfo;
        }

        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Seeds the native side with the current voice-call stream volume; later changes arrive
        // through the volume receiver registered at the end of the constructor.
        int audioStream = AudioManager.STREAM_VOICE_CALL;
        int callVolume = mAudioManager.getStreamVolume(audioStream);

        nativeSetCallVolume(mChannelPtr, callVolume);

        // Created before any listener is registered, because headsetPlugged returns early while
        // the executor is null and the Bluetooth callback can fire once getProfileProxy is called.
        headsetPluggedExecutor = Executors.newSingleThreadExecutor();
        headsetPluggedRunning = true;

        // HeadsetPlugManager calls back into notifyWiredHeadsetPlugged and
        // notifyBluetoothHeadsetPlugged.
        HeadsetPlugManager.getInstance().registerHeadsetPlugListener(this);
        mHeadsetListener = new HeadsetBroadcastReceiver();
        IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        mContext.registerReceiver(mHeadsetListener, headsetFilter);

        // On API 31 and later, Bluetooth headset access needs BLUETOOTH_CONNECT at runtime.
        // Without it, no Bluetooth receiver or proxy is set up, and hasBluetoothHeadset changes
        // only through notifyBluetoothHeadsetPlugged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.w("qtt_debug", "No bluetooth connection permission");
        } else {
            mBluetoothHeadsetBroadcastListener = new BluetoothHeadsetBroadcastReceiver();

            mBtAdapter = BluetoothAdapter.getDefaultAdapter();
            // The profile proxy is requested only when a headset is already connected at
            // construction; after that, changes arrive only through the broadcast receiver
            // registered below.
            if (mBtAdapter != null && BluetoothAdapter.STATE_CONNECTED == mBtAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                BluetoothProfile.ServiceListener bluetoothListener = new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int type, BluetoothProfile proxy) {
                        if (type == BluetoothProfile.HEADSET) {
                            // The proxy is kept so shutDownHeadsetMonitor can close it; the flag
                            // is true only for a non-null, non-empty device list, e.g. an empty
                            // list gives false and routing away from Bluetooth.
                            mBluetoothProfile = proxy;
                            List<BluetoothDevice> devices = proxy.getConnectedDevices();
                            hasBluetoothHeadset = (devices != null && devices.size() > 0);
                            Log.d("qtt_rtc", "onServiceConnected " + type + " " + proxy + ", hasBluetoothHeadset=" + hasBluetoothHeadset);


                            headsetPlugged(hasBluetoothHeadset);
                        }
                    }

                    @Override
                    public void onServiceDisconnected(int type) {
                        Log.d("qtt_rtc", "onServiceDisconnected " + type);

                        // Losing the proxy service counts as no Bluetooth headset and triggers a
                        // reroute.
                        mBluetoothProfile = null;
                        hasBluetoothHeadset = false;
                        headsetPlugged(hasBluetoothHeadset);
                    }
                };

                mBtAdapter.getProfileProxy(mContext, bluetoothListener, BluetoothProfile.HEADSET);

                mBtAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            }

            // Registered whenever permission allows, even if no headset is connected now, to catch
            // connection, audio-state and SCO updates.
            IntentFilter a2dpFilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            a2dpFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
            a2dpFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            mContext.registerReceiver(mBluetoothHeadsetBroadcastListener, a2dpFilter);
        }

        // Registered last; delete unregisters it first.
        registerVolumeChangeReceiver();
    }

    /**
     * Unregisters receivers and clears the static mContext along with the handle. Destroy has
     * already called shutDownHeadsetMonitor; on this second call, the executor, adapter and
     * receiver steps are skipped because each is already null.
     */
    private void delete() {
        unregisterVolumeChangeReceiver();
        shutDownHeadsetMonitor();

        AndroidFileDecoder.setContext(null);
        mContext = null;
        mReceiverContext = null;
        mChannelPtr = 0;
    }

    /**
     * Stores the observer that every on* relay reads, then registers with native code;
     * GetChannelInstance ignores the returned int.
     */
    private int setObserver(ChannelObserver observer) {
        mChannelObserver = observer;
        return nativeSetObserver(mChannelPtr);
    }

    /**
     * The observer is told the route before the native call, so it sees the code even if
     * nativeRouteAudioTo then fails; from headsetPlugged this runs on the executor thread.
     */
    private int routeAudioTo(final int route) {
        if (mChannelObserver != null) {
            mChannelObserver.onAudioRouteChanged(route);
        }

        return nativeRouteAudioTo(mChannelPtr, route);
    }

    /**
     * Each call queues one task, and the route is chosen from hasBluetoothHeadset and
     * hasWiredHeadset as they stand when the task runs.
     */
    private void headsetPlugged(boolean state) {
        // Null before the constructor creates the executor and after shutDownHeadsetMonitor, so
        // events outside that window are dropped.
        if (headsetPluggedExecutor == null) {
            return;
        }

        try {
            headsetPluggedExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Sleeps 1 ms for up to 999 passes, about one second, before routing. It
                    // leaves early when the handle becomes 0, mContext is null or monitoring
                    // stops, and an interrupt is only logged.
                    int i = 0;
                    while (mChannelPtr != 0 && mContext != null && headsetPluggedRunning && ++i < 1000) {
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Holding the mutex makes the liveness check and the route call atomic with
                    // respect to Destroy.
                    synchronized (mutex) {
                    if (mChannelPtr != 0 && mContext != null && headsetPluggedRunning) {
                        // Priority order: Bluetooth gives 3, then no wired headset gives 0, then
                        // wired gives 2. E.g. Bluetooth plus wired gives 3. These are the same
                        // codes getAudioRoute returns.
                        if (hasBluetoothHeadset) {
                            Log.d("qtt_rtc", "headsetPlugged 蓝牙");
                            routeAudioTo(3);
                        } else if (!hasWiredHeadset) {
                            Log.d("qtt_rtc", "headsetPlugged 扬声器");

                            routeAudioTo(0);
                        } else {
                            Log.d("qtt_rtc", "headsetPlugged 听筒");

                            routeAudioTo(2);
                        }
                    }
                    }
                    Log.d("qtt_debug", "headsetPlugged finish running " + Thread.currentThread().getId());
                }
            });
        } catch (RejectedExecutionException e) {
            Log.d("qtt_error", "headsetPluggedExecutor execute failed: " + e.getMessage());
        }
    }

    @Override
    public void notifyWiredHeadsetPlugged(boolean plugged) {
        // Updates only the wired flag; with a Bluetooth headset present, the queued task still
        // picks route 3.
        hasWiredHeadset = plugged;
        Log.d("qtt_rtc", "有线耳机连接： " + plugged);
        headsetPlugged(hasWiredHeadset);
    }

    @Override
    public void notifyBluetoothHeadsetPlugged(boolean plugged) {
        Log.d("qtt_rtc", "蓝牙耳机连接： " + plugged);
        hasBluetoothHeadset = plugged;
        headsetPlugged(hasBluetoothHeadset);
    }

    /**
     * Stops routing and releases the Bluetooth proxy and headset receivers, but leaves the volume
     * receiver and native engine in place. Each release is wrapped so one failure does not skip
     * the rest.
     */
    public void shutDownHeadsetMonitor() {
        headsetPluggedRunning = false;

        if (headsetPluggedExecutor != null && !headsetPluggedExecutor.isShutdown()) {
            // shutdown lets a running task finish; that task sees headsetPluggedRunning false and
            // skips routing.
            headsetPluggedExecutor.shutdown();
            headsetPluggedExecutor = null;
        }

        try {
            if (mBtAdapter != null) {
                mBtAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothProfile);
                mBluetoothProfile = null;
                mBtAdapter = null;
            }
        } catch (Exception e) {
        }

        try {
            if (mBluetoothHeadsetBroadcastListener != null) {
                mReceiverContext.unregisterReceiver(mBluetoothHeadsetBroadcastListener);
                mBluetoothHeadsetBroadcastListener = null;
            }
        } catch (Exception e) {
        }

        try {
            if (mHeadsetListener != null) {
                mReceiverContext.unregisterReceiver(mHeadsetListener);
                mHeadsetListener = null;
            }
        } catch (Exception e) {
        }

        HeadsetPlugManager.getInstance().unregisterHeadsetPlugListener(this);
    }

    public int setAudioConfig(final AudioQuality audioQuality, final AudioMode audioMode) {
        // Passes the enum int values through unchanged.
        return nativeSetAudioConfig(mChannelPtr, audioQuality.value(), audioMode.value());
    }

    /**
     * Role 0 maps to TALKER and every other int maps to AUDIENCE; nothing happens while no
     * observer is set. The same mapping is repeated in the other role relays below.
     */
    private void onJoinSuccess(String channel, long uid, int role, boolean firstJoin) {
        if (mChannelObserver != null) {
            ChannelRole value;
            if (role == 0) {
                value = ChannelRole.TALKER;
            } else {
                value = ChannelRole.AUDIENCE;
            }
            mChannelObserver.onJoinSuccess(channel, uid, value, firstJoin);
        }
    }

    public int join(String channelName, String token, long uid) {
        // Returns the native result unchanged; the arguments get no Java-side checks.
        return nativeJoin(mChannelPtr, channelName, token, uid);
    }

    private void onJoinFail(int code, String reason) {
        if (mChannelObserver != null) {
            mChannelObserver.onJoinFail(code, reason);
        }
    }

    private void onLeave() {
        if (mChannelObserver != null) {
            mChannelObserver.onLeave();
        }
    }

    public int leave() {
        return nativeLeave(mChannelPtr);
    }

    private void onConnectionLost() {
        if (mChannelObserver != null) {
            mChannelObserver.onConnectionLost();
        }
    }

    private void onConnectionBreak() {
        if (mChannelObserver != null) {
            mChannelObserver.onConnectionBreak();
        }
    }

    private void onError(int code, String reason) {
        if (mChannelObserver != null) {
            mChannelObserver.onError(code, reason);
        }
    }

    private void onWarning(int code, String reason) {
        if (mChannelObserver != null) {
            mChannelObserver.onWarning(code, reason);
        }
    }

    /**
     * Uses the same role mapping as onJoinSuccess, with no channel name argument.
     */
    private void onOtherJoin(long uid, int role, boolean firstJoin) {
        if (mChannelObserver != null) {
            ChannelRole value;
            if (role == 0) {
                value = ChannelRole.TALKER;
            } else {
                value = ChannelRole.AUDIENCE;
            }
            mChannelObserver.onOtherJoin(uid, value, firstJoin);
        }
    }

    private void onOtherLeave(long uid, int role) {
        if (mChannelObserver != null) {
            ChannelRole value;
            if (role == 0) {
                value = ChannelRole.TALKER;
            } else {
                value = ChannelRole.AUDIENCE;
            }
            mChannelObserver.onOtherLeave(uid, value);
        }
    }

    private void onReJoinSuccess(String channel, long uid, int role, boolean firstJoin) {
        if (mChannelObserver != null) {
            ChannelRole value;
            if (role == 0) {
                value = ChannelRole.TALKER;
            } else {
                value = ChannelRole.AUDIENCE;
            }
            mChannelObserver.onReJoinSuccess(channel, uid, value, firstJoin);
        }
    }

    private void onMuteStatusChanged(long uid, boolean mute) {
        if (mChannelObserver != null) {
            mChannelObserver.onMuteStatusChanged(uid, mute);
        }
    }

    private void onSoundStateChanged(int state) {
        if (mChannelObserver != null) {
            mChannelObserver.onSoundStateChanged(state);
        }
    }

    private void onRoleStatusChanged(long uid, int role) {
        if (mChannelObserver != null) {
            ChannelRole value;
            if (role == 0) {
                value = ChannelRole.TALKER;
            } else {
                value = ChannelRole.AUDIENCE;
            }
            mChannelObserver.onRoleStatusChanged(uid, value);
        }
    }

    /**
     * A new RtcStat is built per call from loss, jitter, rtt and elapsed; the two quality values
     * are passed alongside it, not inside it.
     */
    private void onNetworkStats(long uid, int qualityRx, int qualityTx, int lost, int jitter, int rtt, int elapsed) {
        if (mChannelObserver != null) {
            RtcStat rtcStat = new RtcStat(lost, jitter, rtt, elapsed);
            mChannelObserver.onNetworkStats(uid, qualityRx, qualityTx, rtcStat);
        }
    }

    /**
     * Relays a route code to the observer only, whereas routeAudioTo also calls native code.
     */
    private void onAudioRouteChanged(int route) {
        if (mChannelObserver != null) {
            mChannelObserver.onAudioRouteChanged(route);
        }
    }

    private void onEffectFinished(int soundID) {
        if (mChannelObserver != null) {
            mChannelObserver.onEffectFinished(soundID);
        }
    }

    public int muteAllRemoteAudio(boolean state) {
        return nativeMuteAllRemoteAudio(mChannelPtr, state);
    }

    public int muteRemoteAudio(long uid, boolean state) {
        return nativeMuteRemoteAudio(mChannelPtr, uid, state);
    }


    public int setDefaultMuteAllRemoteAudio(boolean state) {
        return nativeSetDefaultMuteAllRemoteAudio(mChannelPtr, state);
    }

    public int muteLocalAudio(final boolean state) {
        return nativeMuteLocalAudio(mChannelPtr, state);
    }

    public int enableLocalAudio(boolean state) {
        return nativeEnableLocalAudio(mChannelPtr, state);
    }

    public int disableAudio() {
        return nativeDisableAudio(mChannelPtr);
    }

    public int enableAudio() {
        return nativeEnableAudio(mChannelPtr);
    }

    public int changeRole(ChannelRole role) {
        return nativeChangeRole(mChannelPtr, role.value());
    }

    /**
     * Allocates the staging buffer for the byte[] overload of pushExternalRecordFrame on the first
     * call, whatever enable is. The buffer is not passed to native code here.
     */
    public synchronized int setExternalRecorder(boolean enable, int sampleRate, int channels) {
        if (mExternalRecordByteBuf == null) {
            mExternalRecordByteBuf = ByteBuffer.allocateDirect(BUFSIZE);
        }
        return nativeSetExternalRecorder(mChannelPtr, enable, sampleRate, channels);
    }

    /**
     * The buffer given to native code here is the one externalPlaybackOnData later hands to the
     * observer; the observer is replaced on every call.
     */
    public synchronized int setExternalPlayer(boolean enable, DataObserver observer, int sampleRate, int channels, int frameSize) {
        if (mExternalPlaybackByteBuf == null) {
            mExternalPlaybackByteBuf = ByteBuffer.allocateDirect(BUFSIZE);
        }
        mExternalPlaybackDataObserver = observer;
        return nativeSetExternalPlayer(mChannelPtr, enable, mExternalPlaybackByteBuf, 333, sampleRate, channels, frameSize);
    }

    /**
     * Synchronized with the setters, so the staging buffer is not refilled while another push is
     * using it. Returns -1 until setExternalRecorder has run.
     */
    public synchronized int pushExternalRecordFrame(byte[] data, int offset, int length) {
        if (mExternalRecordByteBuf == null) {
            return -1;
        }
        // clear resets position and limit, so each frame is written from byte 0. A length above
        // 10240 makes put throw BufferOverflowException, and a bad offset or length throws
        // IndexOutOfBoundsException.
        mExternalRecordByteBuf.clear();
        mExternalRecordByteBuf.position(0);
        mExternalRecordByteBuf.put(data, offset, length);
        return nativePushExternalRecordFrame(mChannelPtr, mExternalRecordByteBuf, length);
    }

    /**
     * Hands the caller's buffer straight to native code without copying, so it needs no prior
     * setExternalRecorder call.
     */
    public synchronized int pushExternalRecordFrame(ByteBuffer data, int size) {
        return nativePushExternalRecordFrame(mChannelPtr, data, size);
    }

    /**
     * Returns the observer's verdict, or false when no observer is set.
     */
    private boolean recordOnData(int length, long ptr) {
        if (mRecordDataObserver != null) {
            return mRecordDataObserver.onData(mRecordByteBuf, length);
        }
        return false;
    }

    private boolean playbackOnData(int length, long ptr) {
        if (mPlaybackDataObserver != null) {
            return mPlaybackDataObserver.onData(mPlaybackByteBuf, length);
        }
        return false;
    }

    /**
     * Unlike the other two data callbacks, the observer's result is discarded and false is always
     * returned.
     */
    private boolean externalPlaybackOnData(int length, long ptr) {
        if (mExternalPlaybackDataObserver != null) {
            mExternalPlaybackDataObserver.onData(mExternalPlaybackByteBuf, length);
        }
        return false;
    }

    /**
     * The buffer is allocated once and kept, so later calls pass the same buffer with new audio
     * parameters. A null observer makes recordOnData return false.
     */
    public synchronized int setRecordDataObserver(DataObserver observer, int sampleRate, int channels, int frame) {
        if (mRecordByteBuf == null) {
            mRecordByteBuf = ByteBuffer.allocateDirect(BUFSIZE);
        }
        mRecordDataObserver = observer;

        return nativeSetRecordDataObserver(mChannelPtr, mRecordByteBuf, 111L, sampleRate, channels, frame);
    }

    /**
     * Mirrors setRecordDataObserver, using the playback buffer and observer.
     */
    public synchronized int setPlaybackDataObserver(DataObserver observer, int sampleRate, int channels, int frame) {
        if (mPlaybackByteBuf == null) {
            mPlaybackByteBuf = ByteBuffer.allocateDirect(BUFSIZE);
        }
        mPlaybackDataObserver = observer;

        return nativeSetPlaybackDataObserver(mChannelPtr, mPlaybackByteBuf, 222L, sampleRate, channels, frame);
    }

    public int startRecord(String filePath) {
        return nativeStartRecord(mChannelPtr, filePath);
    }

    public int stopRecord() {
        return nativeStopRecord(mChannelPtr);
    }

    public int startSoundMixing(String filePath, int cycleCount, boolean ctl) {
        return nativeStartSoundMixing(mChannelPtr, filePath, cycleCount, ctl);
    }

    public int stopSoundMixing() {
        return nativeStopSoundMixing(mChannelPtr);
    }

    public int pauseSoundMixing() {
        return nativePauseSoundMixing(mChannelPtr);
    }

    public int resumeSoundMixing() {
        return nativeResumeSoundMixing(mChannelPtr);
    }

    public int adjustSoundMixingVolume(int playtime) {
        return nativeAdjustSoundMixingVolume(mChannelPtr, playtime);
    }

    public int adjustSoundMixingPublishVolume(int playouttime) {
        return nativeAdjustSoundMixingPublishVolume(mChannelPtr, playouttime);
    }

    public int adjustSoundMixingPlayoutVolume(int playintime) {
        return nativeAdjustSoundMixingPlayoutVolume(mChannelPtr, playintime);
    }

    public int getSoundMixingPublishVolume() {
        return nativeGetSoundMixingPublishVolume(mChannelPtr);
    }

    public int getSoundMixingPlayoutVolume() {
        return nativeGetSoundMixingPlayoutVolume(mChannelPtr);
    }

    public int setSoundMixingPitch(int playoutPitch) {
        return nativeSetSoundMixingPitch(mChannelPtr, playoutPitch);
    }

    public int setSoundMixingPosition(int playoutPosition) {
        return nativeSetSoundMixingPosition(mChannelPtr, playoutPosition);
    }

    public int getSoundMixingDuration() {
        return nativeGetSoundMixingDuration(mChannelPtr);
    }

    public int getSoundMixingCurrentPosition() {
        return nativeGetSoundMixingCurrentPosition(mChannelPtr);
    }

    public int adjustRecordingVolume(int playvolume) {
        return nativeAdjustRecordingVolume(mChannelPtr, playvolume);
    }

    public int adjustPlaybackVolume(int playvolume) {
        return nativeAdjustPlaybackVolume(mChannelPtr, playvolume);
    }

    public int adjustUserPlaybackVolume(long uid, int volume) {
        return nativeAdjustUserPlaybackVolume(mChannelPtr, uid, volume);
    }

    public int setEffectsVolume(int volume) {
        return nativeSetEffectsVolume(mChannelPtr, volume);
    }

    public int getEffectsVolume() {
        return nativeGetEffectsVolume(mChannelPtr);
    }

    public int enableInEarMonitoring(boolean state) {
        return nativeEnableInEarMonitoring(mChannelPtr, state);
    }

    public int setInEarMonitoringVolume(int volume) {
        return nativeSetInEarMonitoringVolume(mChannelPtr, volume);
    }

    /**
     * The buffer is created and made little-endian only once; later calls reuse it with a new user
     * limit.
     */
    public int setVolumeDetection(int maxVoiceUserNumOnce) {
        if (mVolumeEventByteBuf == null) {
            mVolumeEventByteBuf = ByteBuffer.allocateDirect(BUFSIZE);
            mVolumeEventByteBuf.order(ByteOrder.LITTLE_ENDIAN);
        }
        return nativeSetVolumeDetection(mChannelPtr, mVolumeEventByteBuf, maxVoiceUserNumOnce);
    }

    /**
     * Reads userCount records of three ints (uid, vad, volume) from the start of the buffer, e.g.
     * userCount 2 reads bytes 0 to 23. The same array is passed every time, so only its first
     * userCount slots are current.
     */
    private void onTalkingVolumeIndication(int userCount) {
        if (mChannelObserver == null) {
            return;
        }
        if (mVolumeEventByteBuf == null) {
            return;
        }

        mVolumeEventByteBuf.rewind();
        for (int i = 0; i < userCount; i++) {
            mVolumeInfos[i].uid = mVolumeEventByteBuf.getInt();
            mVolumeInfos[i].vad = mVolumeEventByteBuf.getInt();
            mVolumeInfos[i].volume = mVolumeEventByteBuf.getInt();
        }
        // Resets position and limit for the next event; the bytes themselves stay in place.
        mVolumeEventByteBuf.clear();

        mChannelObserver.onTalkingVolumeIndication(mVolumeInfos, userCount);
    }

    public int playEffect(int id, String filePath, int loop, boolean ctl) {
        return nativePlayEffect(mChannelPtr, id, filePath, loop, ctl);
    }

    public int stopEffect(int id) {
        return nativeStopEffect(mChannelPtr, id);
    }

    public int stopAllEffects() {
        return nativeStopAllEffects(mChannelPtr);
    }

    public int pauseEffect(int id) {
        return nativePauseEffect(mChannelPtr, id);
    }

    public int pauseAllEffects() {
        return nativePauseAllEffects(mChannelPtr);
    }

    public int resumeEffect(int id) {
        return nativeResumeEffect(mChannelPtr, id);
    }

    public int resumeAllEffects() {
        return nativeResumeAllEffects(mChannelPtr);
    }

    public int setVolumeOfEffect(int id, int volume) {
        return nativeSetVolumeOfEffect(mChannelPtr, id, volume);
    }

    public int setSpeakerOn(boolean enabled) {
        return nativeSetSpeakerOn(mChannelPtr, enabled);
    }

    public boolean isSpeakerOn(){
        // Reports the system speakerphone state, not a value kept by setSpeakerOn; returns false
        // only if no AudioManager was obtained.
        if (mAudioManager == null){
            return false;
        }

        return mAudioManager.isSpeakerphoneOn();
    }

    // 3: bluetooth headset, 2: wired or USB headset, 0: otherwise
    private static int getAudioRoute() {
        // Bluetooth is checked first through the default adapter's headset profile state, so it
        // wins over a wired headset. A null context or manager returns 0.
        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter
                .getDefaultAdapter()
                .getProfileConnectionState(BluetoothProfile.HEADSET)
                == BluetoothAdapter.STATE_CONNECTED) {
            return 3;
        }

        Context context = mContext;
        if (context == null) {
            return 0;
        }
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager == null) {
            return 0;
        }
        AudioDeviceInfo[] outputDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        if (outputDevices == null) {
            return 0;
        }

        // Returns on the first USB or wired headset output; any other output type is skipped.
        for (AudioDeviceInfo outputDevice : outputDevices) {
            if (outputDevice.getType() == AudioDeviceInfo.TYPE_USB_HEADSET
                    || outputDevice.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                return 2;
            }
        }
        return 0;
    }

    private static int getInputBufferSize(AudioManager am, int sampleRateHz, int channels) {
        // Uses frames per buffer when low latency is supported, otherwise the AudioRecord minimum
        // converted to frames.
        return isLowLatencyInputSupported(mContext) ? getLowLatencyFramesPerBuffer(am) : getMinInputFrameSize(sampleRateHz, channels);
    }

    private static int getMinInputFrameSize(final int sampleRate, final int channels) {
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        // getMinBufferSize returns bytes, and dividing by channels times 2 bytes per sample gives
        // frames, e.g. 1920 bytes stereo gives 480. A negative error result is divided too, e.g.
        // -2 mono gives -1.
        return AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT) / (channels * 2);
    }

    private static int getOutputBufferSize(AudioManager am, int sampleRateHz, int channels) {
        return isLowLatencyOutputSupported(mContext) ? getLowLatencyFramesPerBuffer(am) : getMinOutputFrameSize(sampleRateHz, channels);
    }

    private static boolean isLowLatencyOutputSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
    }

    private static boolean isLowLatencyInputSupported(Context context) {
        // Input support is taken from the same low-latency audio feature flag as output.
        return isLowLatencyOutputSupported(context);
    }

    private static int getLowLatencyFramesPerBuffer(AudioManager am) {
        // The property is a decimal frame count; when it is absent, 256 is used. A non-numeric
        // value throws NumberFormatException.
        String stringValue = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        return stringValue == null ? DEFAULT_FRAME_PER_BUFFER : Integer.parseInt(stringValue);
    }

    private static int getMinOutputFrameSize(int sampleRate, int channels) {
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // Same bytes-to-frames conversion as the input side, using AudioTrack's minimum.
        return AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT) / (channels * 2);
    }

    private static int getSampleRate(AudioManager am) {
        return getSampleRateForApiLevel(am);
    }

    private static int getSampleRateForApiLevel(AudioManager am) {
        // The property is a decimal rate in Hz; when it is absent, 16000 is used.
        String stringValue = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        return stringValue == null ? DEFAULT_SAMPLE_RATE_HZ : Integer.parseInt(stringValue);
    }

    private void registerVolumeChangeReceiver() {
        // Each volume broadcast forwards the new volume with the current handle; delete
        // unregisters this receiver before it zeroes the handle.
        mVolumeChangeReceiver = new VolumeChangeReceiver(mAudioManager);
        mVolumeChangeReceiver.setVolumeChangeListener(new VolumeChangeReceiver.VolumeChangeListener() {
            @Override
            public void change(int volume) {
                nativeSetCallVolume(mChannelPtr, volume);
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        mContext.registerReceiver(mVolumeChangeReceiver, intentFilter);
    }

    /**
     * Goes through mReceiverContext, since mContext may have been replaced. A failure to
     * unregister is ignored, and the field then stays set.
     */
    private void unregisterVolumeChangeReceiver() {
        try {
            if (mVolumeChangeReceiver != null) {
                mReceiverContext.unregisterReceiver(mVolumeChangeReceiver);
                mVolumeChangeReceiver = null;
            }
        } catch (Exception e) {
        }
    }

}
