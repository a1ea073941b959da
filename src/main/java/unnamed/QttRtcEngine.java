/*
 * Adapts the Agora RtcEngine API onto a ChannelEngine audio-channel instance. The constructor
 * creates the ChannelEngine with an observer that turns its callbacks into IRtcEngineEventHandler
 * events. The overridden methods forward audio, mixing, effect, recording and logging calls to
 * that instance. Most forwarding methods take the static LOCK and return -1 while engine is null,
 * and several also return -1 while notJoined is set, a flag that joinChannel clears and
 * leaveChannel sets again. Calls with no ChannelEngine counterpart return a fixed 0, -1, null,
 * false or 0.0, and the nested EffectManager carries the working effect calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorlerex.sdk.channel.AudioMode;
import com.dorlerex.sdk.channel.AudioOutput;
import com.dorlerex.sdk.channel.AudioQuality;
import com.dorlerex.sdk.channel.ChannelEngine;
import com.dorlerex.sdk.channel.ChannelObserver;
import com.dorlerex.sdk.channel.ChannelRole;
import com.dorlerex.sdk.channel.LogLevel;
import com.dorlerex.sdk.channel.RtcStat;
import com.dorlerex.sdk.channel.VolumeInfo;

import io.agora.base.VideoFrame;
import io.agora.mediaplayer.IMediaPlayer;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.DataStreamConfig;
import io.agora.rtc2.DeviceInfo;
import io.agora.rtc2.DirectCdnStreamingMediaOptions;
import io.agora.rtc2.EncodedVideoTrackOptions;
import io.agora.rtc2.IAudioEffectManager;
import io.agora.rtc2.IAudioEncodedFrameObserver;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IDirectCdnStreamingEventHandler;
import io.agora.rtc2.IMetadataObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.LeaveChannelOptions;
import io.agora.rtc2.PublisherConfiguration;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.SimulcastStreamConfig;
import io.agora.rtc2.SpatialAudioParams;
import io.agora.rtc2.UserInfo;
import io.agora.rtc2.audio.AgoraRhythmPlayerConfig;
import io.agora.rtc2.audio.IAudioSpectrumObserver;
import io.agora.rtc2.internal.AudioEncodedFrameObserverConfig;
import io.agora.rtc2.internal.AudioRecordingConfiguration;
import io.agora.rtc2.internal.EncryptionConfig;
import io.agora.rtc2.internal.LastmileProbeConfig;
import io.agora.rtc2.live.LiveInjectStreamConfig;
import io.agora.rtc2.live.LiveTranscoding;
import io.agora.rtc2.video.AgoraImage;
import io.agora.rtc2.video.AgoraVideoFrame;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.ContentInspectConfig;
import io.agora.rtc2.video.EncodedVideoFrameInfo;
import io.agora.rtc2.video.IVideoEncodedImageReceiver;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.ImageTrackOptions;
import io.agora.rtc2.video.ScreenCaptureParameters;
import io.agora.rtc2.video.SegmentationProperty;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoCompositingLayout;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import io.agora.rtc2.video.VideoSubscriptionOptions;
import io.agora.rtc2.video.VirtualBackgroundSource;
import io.agora.rtc2.video.WatermarkOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.common.RcApplication;
import app.common.ReadTracker;

public final class QttRtcEngine extends RtcEngine {

    /**
     * Static, so one monitor guards the engine and notJoined fields of every instance, and the
     * constructor, the forwarding methods and EffectManager all wait on it.
     */
    public static final Object LOCK = new Object();
    /**
     * Assigned once in the constructor from ChannelEngine.GetChannelInstance. It is public and not
     * final, so each forwarding method checks it for null before use.
     */
    public ChannelEngine engine = null;
    /**
     * Holds the role most recently requested through the one-argument setClientRole, not one
     * confirmed by a callback. The observer reads it to report a local role change, and it starts
     * as AUDIENCE.
     */
    public ChannelRole role = ChannelRole.AUDIENCE;
    /**
     * Cleared by joinChannel as soon as join is issued, before any onJoinSuccess arrives, and set
     * again by leaveChannel. The mixing position, duration, pitch, start and stop calls, and both
     * mute-all calls, refuse with -1 while it is true.
     */
    public boolean notJoined = true;
    public Context context = null;
    /**
     * One instance is reused for every remote network-stats callback. Its fields are overwritten
     * and the same object is passed to onRemoteAudioStats each time, so a handler that keeps the
     * reference sees later values.
     */
    public final IRtcEngineEventHandler.RemoteAudioStats remoteAudioStats = new IRtcEngineEventHandler.RemoteAudioStats();
    /**
     * Reused in the same way for local (uid 0) network stats before each onLocalAudioStats
     * dispatch.
     */
    public final IRtcEngineEventHandler.LocalAudioStats localAudioStats = new IRtcEngineEventHandler.LocalAudioStats();
    /**
     * Receives every translated observer callback. It is assigned from the constructor argument
     * after the ChannelEngine has been obtained.
     */
    public IRtcEngineEventHandler eventHandler = null;
    public EffectManager effectManager = null;

    /**
     * Builds the observer first, then under LOCK stores the application as context, creates the
     * ChannelEngine, sets the handler and creates the EffectManager. If GetChannelInstance returns
     * null, an Exception is thrown and the object is never handed out.
     */
    public QttRtcEngine(RcApplication app, String appKey, IRtcEngineEventHandler handler) throws Exception {
        // Each callback below looks up the handler through getEventHandler at call time, so it
        // reads the eventHandler field as it stands when the callback runs.
        final ChannelObserver observer = new ChannelObserver() {
            // The long uid is narrowed to int for the handler, keeping only its low 32 bits; for
            // example 4294967297L arrives as 1. Elapsed time is always passed as 0.
            @Override
            public void onJoinSuccess(String channel, long uid, ChannelRole channelRole, boolean fromRejoin) {
                refreshReadCount();
                refreshReadCount();
                getEventHandler(QttRtcEngine.this).onJoinChannelSuccess(channel, (int) uid, 0);
            }

            // Only the numeric code is forwarded, and the reason text is dropped.
            @Override
            public void onError(int error, String reason) {
                refreshReadCount();
                getEventHandler(QttRtcEngine.this).onError(error);
            }

            // A new, empty RtcStats is passed on each leave, since ChannelEngine supplies no
            // statistics here.
            @Override
            public void onLeave() {
                refreshReadCount();
                getEventHandler(QttRtcEngine.this).onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            }

            @Override
            public void onJoinFail(int joinError, String joinReason) {
                refreshReadCount();
                // The codes listed here have their own onError mapping. Any other join failure
                // is reported as a rejected join.
                switch (joinError) {
                    case -7:
                        getEventHandler(QttRtcEngine.this).onError(4);
                        break;
                    // The listed codes share the default branch: for example joinError -5, or any
                    // code not listed, reports onError(17), while -7 gives 4 and -3 gives 110.
                    case -9:
                    case -6:
                    case -5:
                    case -4:
                    case -2:
                    default:
                        getEventHandler(QttRtcEngine.this).onError(17);
                        break;
                    case -3:
                        getEventHandler(QttRtcEngine.this).onError(110);
                        break;
                }
            }

            // Rejoin is reported the same way as a first join: uid narrowed to int and elapsed 0.
            @Override
            public void onReJoinSuccess(String channel, long uid, ChannelRole channelRole, boolean fromRejoin) {
                refreshReadCount();
                refreshReadCount();
                getEventHandler(QttRtcEngine.this).onRejoinChannelSuccess(channel, (int) uid, 0);
            }

            // Every call first forwards the two quality values, then fills one of the shared stats
            // objects depending on whose stats these are.
            @Override
            public void onNetworkStats(long uid, int uplinkQuality, int downlinkQuality, RtcStat stats) {
                refreshReadCount();
                getEventHandler(QttRtcEngine.this).onNetworkQuality((int) uid, uplinkQuality, downlinkQuality);
                // Uid 0 marks the local user. Its figures go into localAudioStats, and all other
                // uids go into the shared remoteAudioStats.
                if (uid == 0) {
                    refreshReadCount();
                    localAudioStats.sentBitrate = stats.mRttAverage;
                    refreshReadCount();
                    localAudioStats.sentSampleRate = stats.mJitter;
                    refreshReadCount();
                    getEventHandler(QttRtcEngine.this).onLocalAudioStats(localAudioStats);
                } else {
                    // The remote object is filled field by field and its uid is set last, just
                    // before the dispatch, on the same instance each time.
                    getRemoteAudioStats(QttRtcEngine.this).audioLossRate = stats.mUpLossRate;
                    getRemoteAudioStats(QttRtcEngine.this).jitterBufferDelay = stats.mJitter;
                    getRemoteAudioStats(QttRtcEngine.this).networkTransportDelay = stats.mRttAverage;
                    getRemoteAudioStats(QttRtcEngine.this).receivedBitrate = stats.hashCode();
                    getRemoteAudioStats(QttRtcEngine.this).uid = (int) uid;
                    getEventHandler(QttRtcEngine.this).onRemoteAudioStats(getRemoteAudioStats(QttRtcEngine.this));
                }
            }

            @Override
            public void onWarning(int warning, String message) {
                refreshReadCount();
                getEventHandler(QttRtcEngine.this).onWarning(warning);
            }

            @Override
            public void onConnectionLost() {
                refreshReadCount();
                getEventHandler(QttRtcEngine.this).onConnectionLost();
            }

            @Override
            public void onConnectionBreak() {
                refreshReadCount();
                getEventHandler(QttRtcEngine.this).onConnectionInterrupted();
            }

            // Only talkers leaving are forwarded, with reason 0, so audience members never appear
            // as offline to the handler.
            @Override
            public void onOtherLeave(long uid, ChannelRole channelRole) {
                refreshReadCount();
                if (channelRole == ChannelRole.TALKER) {
                    getEventHandler(QttRtcEngine.this).onUserOffline((int) uid, 0);
                }
            }

            // Only talkers are forwarded as joined, with elapsed 0, to match the leave filter
            // above.
            @Override
            public void onOtherJoin(long uid, ChannelRole channelRole, boolean fromRejoin) {
                refreshReadCount();
                if (channelRole == ChannelRole.TALKER) {
                    getEventHandler(QttRtcEngine.this).onUserJoined((int) uid, 0);
                }
            }

            // Route changes are consumed here and not passed to the handler.
            @Override
            public void onAudioRouteChanged(int route) {
                refreshReadCount();
            }

            // Copies the first size entries into new AudioVolumeInfo objects, so info must hold at
            // least size elements. A size below 1 dispatches nothing, and the total volume
            // argument is always 0.
            @Override
            public void onTalkingVolumeIndication(VolumeInfo[] info, int size) {
                refreshReadCount();
                if (size < 1) {
                    return;
                }
                final IRtcEngineEventHandler.AudioVolumeInfo[] temp = new IRtcEngineEventHandler.AudioVolumeInfo[size];
                for (int index = 0; index < size; index++) {
                    IRtcEngineEventHandler.AudioVolumeInfo volumeInfo = new IRtcEngineEventHandler.AudioVolumeInfo();
                    volumeInfo.uid = (int) info[index].uid;
                    volumeInfo.vad = info[index].vad;
                    volumeInfo.volume = info[index].volume;
                    temp[index] = volumeInfo;
                }
                getEventHandler(QttRtcEngine.this).onAudioVolumeIndication(temp, 0);
            }

            // A mute change for uid 0, the local user, is not forwarded. Remote changes are passed
            // with the uid narrowed to int.
            @Override
            public void onMuteStatusChanged(long uid, boolean isMuted) {
                refreshReadCount();
                if (uid != 0) {
                    getEventHandler(QttRtcEngine.this).onUserMuteAudio((int) uid, isMuted);
                }
            }

            // States 0 to 3 map in order to mixing state codes 710, 711, 713 and 714, each with
            // reason 0. State 4 fires onAudioMixingFinished, and any other state is ignored.
            @Override
            public void onSoundStateChanged(int state) {
                refreshReadCount();
                switch (state) {
                    case 0:
                        getEventHandler(QttRtcEngine.this).onAudioMixingStateChanged(710, 0);
                        break;
                    case 1:
                        getEventHandler(QttRtcEngine.this).onAudioMixingStateChanged(711, 0);
                        break;
                    case 2:
                        getEventHandler(QttRtcEngine.this).onAudioMixingStateChanged(713, 0);
                        break;
                    case 3:
                        getEventHandler(QttRtcEngine.this).onAudioMixingStateChanged(714, 0);
                        break;
                    case 4:
                        getEventHandler(QttRtcEngine.this).onAudioMixingFinished();
                        break;
                }
            }

            // The sound id from ChannelEngine is passed through unchanged as the effect id.
            @Override
            public void onEffectFinished(int soundId) {
                refreshReadCount();
                getEventHandler(QttRtcEngine.this).onAudioEffectFinished(soundId);
            }

            // A remote role change is shown as presence. TALKER becomes onUserJoined with elapsed
            // 1, and any other role becomes onUserOffline with reason 2.
            @Override
            public void onRoleStatusChanged(long uid, ChannelRole role) {
                refreshReadCount();
                if (uid != 0) {
                    if (role == ChannelRole.TALKER) {
                        getEventHandler(QttRtcEngine.this).onUserJoined((int) uid, 1);
                    } else {
                        getEventHandler(QttRtcEngine.this).onUserOffline((int) uid, 2);
                    }
                } else {
                    refreshReadCount();
                    // the local change is reported from the role this engine last requested
                    int clientRole = QttRtcEngine.this.role.value() + 1;
                    // For example, a role.value() of 0 gives clientRole 1 and reports
                    // onClientRoleChanged(2, 1). Any other result is reported with 1 as the old
                    // role.
                    if (clientRole == 1) {
                        getEventHandler(QttRtcEngine.this).onClientRoleChanged(2, clientRole);
                    } else {
                        getEventHandler(QttRtcEngine.this).onClientRoleChanged(1, clientRole);
                    }
                }
            }
        };
        // The static LOCK serializes construction across instances with every other locked call.
        synchronized (LOCK) {
            if (engine != null) {
                throw new Exception("Qtt已经初始化");
            } else {
                // The application context is kept so resolveAssetPath can reach assets and the
                // files directory later, from effect and mixing calls.
                context = app;
                engine = ChannelEngine.GetChannelInstance(context, appKey, observer);
                if (engine == null) {
                    throw new Exception("Qtt初始化失败");
                }
                eventHandler = handler;
                // One EffectManager per engine. getAudioEffectManager always hands back this same
                // object.
                effectManager = new EffectManager();
            }
        }
    }

    /**
     * Copies an asset into the app's files directory once and returns the copy's path.
     */
    public static String resolveAssetPath(Context context, String fileName) {
        // Copies an asset once and returns its path. A file that already exists at localPath is
        // returned without comparing its content. Any IOException removes a partial copy and
        // returns null, and callers refuse that null path.
        refreshReadCount();
        // The file name is appended as given. A name with folders, such as "sfx/a.mp3", needs that
        // folder under filesDir to exist, or FileOutputStream throws and null is returned.
        final String localPath = context.getFilesDir() + "/" + fileName;
        try {
            if (new File(localPath).exists()) {
                return localPath;
            } else {
                // Try-with-resources closes both streams before the catch runs, so the partial
                // file is no longer open when it is deleted.
                try (InputStream stream = context.getAssets().open(fileName);
                     FileOutputStream outputStream = new FileOutputStream(localPath)) {
                    // Copies in 4096-byte chunks, writing only the count each read returned. A
                    // 10000-byte asset is written as 4096, 4096 and 1808 bytes.
                    byte[] bytes = new byte[4096];
                    int temp;
                    while ((temp = stream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, temp);
                    }
                    outputStream.flush();
                }
                return localPath;
            }
        } catch (IOException e) {
            e.printStackTrace();
            new File(localPath).delete();
            return null;
        }
    }

    /**
     * Serves IAudioEffectManager calls by forwarding them to the outer instance's ChannelEngine
     * under LOCK, returning -1 whenever that engine is null. The preload and unload calls return
     * -1, and the startPos overloads return 0 without acting.
     */
    public final class EffectManager implements IAudioEffectManager {
        @Override
        public int preloadEffect(int soundId, String filePath) {
            refreshReadCount();
            return -1;
        }

        /**
         * Pitch and pan are not used. The engine check, path resolution, loop conversion, volume
         * setting and play all happen under one hold of LOCK.
         */
        @Override
        public int playEffect(int id, String file, int loop, double pitch, double pan, double gain, boolean publish) {
            refreshReadCount();
            refreshReadCount();
            synchronized (LOCK) {
                if (getEngineOf(QttRtcEngine.this) == null) {
                    return -1;
                }
                String path = file;
                // "/assets/" is 8 characters, so substring(8) leaves the asset-relative name;
                // "/assets/sfx/clap.mp3" becomes "sfx/clap.mp3", which is copied out first.
                if (file.startsWith("/assets/")) {
                    refreshReadCount();
                    refreshReadCount();
                    path = resolveAssetPath(context, file.substring(8));
                    if (path == null) {
                        return -1;
                    }
                }
                // Converts a repeat count into a play count: loop 0 plays once (1), loop 2 gives
                // 3, and -1 passes through as -1. Anything below -1 returns -1 without playing.
                int shuffle;
                if (loop >= 0) {
                    shuffle = loop + 1;
                } else if (loop == -1) {
                    shuffle = -1;
                } else {
                    return -1;
                }
                // Gain is cast to int, so 75.9 becomes 75. The volume result is ignored, and only
                // playEffect's return code is returned.
                getEngineOf(QttRtcEngine.this).setVolumeOfEffect(id, (int) gain);
                return getEngineOf(QttRtcEngine.this).playEffect(id, path, shuffle, publish);
            }
        }

        /**
         * Delegates with publish false. The nested synchronized block on LOCK is re-entrant on the
         * same thread, so the inner call does not block.
         */
        @Override
        public int playEffect(int id, String file, int loop, double pitch, double pan, double gain) {
            refreshReadCount();
            refreshReadCount();
            synchronized (LOCK) {
                if (getEngineOf(QttRtcEngine.this) == null) {
                    return -1;
                }
                return playEffect(id, file, loop, pitch, pan, gain, false);
            }
        }

        /**
         * Returns 0 without playing, so a caller that passes a start position gets success with no
         * sound.
         */
        @Override
        public int playEffect(int id, String file, int loop, double pitch, double pan, double gain, boolean publish, int startPos) {
            refreshReadCount();
            return 0;
        }

        /**
         * The stop, pause and resume methods below pass ChannelEngine's own return code through,
         * or -1 when no engine is set.
         */
        @Override
        public int stopEffect(int id) {
            refreshReadCount();
            refreshReadCount();
            synchronized (LOCK) {
                if (getEngineOf(QttRtcEngine.this) == null) {
                    return -1;
                }
                return getEngineOf(QttRtcEngine.this).stopEffect(id);
            }
        }

        @Override
        public int stopAllEffects() {
            refreshReadCount();
            refreshReadCount();
            synchronized (LOCK) {
                if (getEngineOf(QttRtcEngine.this) == null) {
                    return -1;
                }
                return getEngineOf(QttRtcEngine.this).stopAllEffects();
            }
        }

        @Override
        public int preloadEffect(int soundId, String filePath, int startPos) {
            refreshReadCount();
            return 0;
        }

        @Override
        public int unloadEffect(int soundId) {
            refreshReadCount();
            return -1;
        }

        @Override
        public int pauseEffect(int id) {
            refreshReadCount();
            refreshReadCount();
            synchronized (LOCK) {
                if (getEngineOf(QttRtcEngine.this) == null) {
                    return -1;
                }
                return getEngineOf(QttRtcEngine.this).pauseEffect(id);
            }
        }

        @Override
        public int pauseAllEffects() {
            refreshReadCount();
            refreshReadCount();
            synchronized (LOCK) {
                if (getEngineOf(QttRtcEngine.this) == null) {
                    return -1;
                }
                return getEngineOf(QttRtcEngine.this).pauseAllEffects();
            }
        }

        @Override
        public int resumeEffect(int id) {
            refreshReadCount();
            refreshReadCount();
            synchronized (LOCK) {
                if (getEngineOf(QttRtcEngine.this) == null) {
                    return -1;
                }
                return getEngineOf(QttRtcEngine.this).resumeEffect(id);
            }
        }

        @Override
        public int resumeAllEffects() {
            refreshReadCount();
            refreshReadCount();
            synchronized (LOCK) {
                if (getEngineOf(QttRtcEngine.this) == null) {
                    return -1;
                }
                return getEngineOf(QttRtcEngine.this).resumeAllEffects();
            }
        }

        /**
         * Gain is truncated to int before forwarding; for example 49.99 is applied as 49.
         */
        @Override
        public int setEffectsVolume(double gain) {
            refreshReadCount();
            refreshReadCount();
            synchronized (LOCK) {
                if (getEngineOf(QttRtcEngine.this) == null) {
                    return -1;
                }
                return getEngineOf(QttRtcEngine.this).setEffectsVolume((int) gain);
            }
        }

        @Override
        public int setVolumeOfEffect(int id, double gain) {
            refreshReadCount();
            refreshReadCount();
            synchronized (LOCK) {
                if (getEngineOf(QttRtcEngine.this) == null) {
                    return -1;
                }
                return getEngineOf(QttRtcEngine.this).setVolumeOfEffect(id, (int) gain);
            }
        }

        /**
         * The engine's value is returned as a double, or -1.0 when no engine is set.
         */
        @Override
        public double getEffectsVolume() {
            refreshReadCount();
            refreshReadCount();
            synchronized (LOCK) {
                if (getEngineOf(QttRtcEngine.this) == null) {
                    return -1;
                }
                return getEngineOf(QttRtcEngine.this).getEffectsVolume();
            }
        }
    }

    /**
     * Replaces readCount with the bitwise complement of its integer quotient by 13. For example 40
     * becomes ~3 = -4, then -4/13 = 0 gives -1, and -1/13 = 0 keeps it at -1 on every later call.
     */
    public static void refreshReadCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * Static accessor that reads the field without LOCK. The observer callbacks use it to reach
     * the handler.
     */
    public static IRtcEngineEventHandler getEventHandler(QttRtcEngine engine) {
        refreshReadCount();
        return engine.eventHandler;
    }

    /**
     * Returns the single shared remote-stats object that the network-stats callback fills and
     * dispatches.
     */
    public static IRtcEngineEventHandler.RemoteAudioStats getRemoteAudioStats(QttRtcEngine engine) {
        refreshReadCount();
        return engine.remoteAudioStats;
    }

    /**
     * Reads the field without taking LOCK itself. EffectManager calls it only inside its own
     * synchronized blocks.
     */
    public static ChannelEngine getEngineOf(QttRtcEngine engine) {
        refreshReadCount();
        return engine.engine;
    }

    /**
     * Unlike getEngineOf, this reads the engine while holding LOCK.
     */
    public final ChannelEngine getChannelEngine() {
        refreshReadCount();
        synchronized (LOCK) {
            return this.engine;
        }
    }

    @Override
    public String getCallId() {
        refreshReadCount();
        return null;
    }

    /**
     * Returns the EffectManager built in the constructor. Effects played through it resolve assets
     * and convert loop counts, which the outer effect stubs do not.
     */
    @Override
    public IAudioEffectManager getAudioEffectManager() {
        refreshReadCount();
        synchronized (LOCK) {
            return effectManager;
        }
    }

    /**
     * Both arguments are ignored: any profile and scenario configure music-stereo quality in mix
     * mode, and ChannelEngine's result is returned.
     */
    @Override
    public int setAudioProfile(int profile, int scenario) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.setAudioConfig(AudioQuality.AUDIO_QUALITY_MUSIC_STEREO, AudioMode.AUDIO_MODE_MIX);
            }
        }
    }

    /**
     * Changes nothing and does not update role, so only the one-argument overload affects the
     * channel.
     */
    @Override
    public int setClientRole(int role, ClientRoleOptions clientRoleOptions) {
        refreshReadCount();
        return 0;
    }

    /**
     * Role 1 maps to TALKER and any other value to AUDIENCE. The field is stored before changeRole
     * runs, so a later local role callback reports it even if changeRole fails.
     */
    @Override
    public int setClientRole(int role) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                this.role = (role == 1) ? ChannelRole.TALKER : ChannelRole.AUDIENCE;
                // Becoming a talker unmutes local audio before the role change. Switching to
                // audience leaves the mute state as it was.
                if (this.role == ChannelRole.TALKER) {
                    engine.muteLocalAudio(false);
                }
                return engine.changeRole(this.role);
            }
        }
    }

    /**
     * optionalInfo is unused and join's result is ignored, so 0 is returned once a join has been
     * issued. notJoined is cleared at once, not when the join callback arrives.
     */
    @Override
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                engine.join(token, channelName, optionalUid);
                notJoined = false;
                return 0;
            }
        }
    }

    /**
     * Returns 0 without leaving when no join was issued. Otherwise sound mixing is stopped before
     * the leave request, and notJoined is set again.
     */
    @Override
    public int leaveChannel() {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else if (notJoined) {
                return 0;
            } else {
                engine.stopSoundMixing();
                engine.leave();
                notJoined = true;
                return 0;
            }
        }
    }

    /**
     * Token renewal is not supported and always reports -1.
     */
    @Override
    public int renewToken(String token) {
        refreshReadCount();
        return -1;
    }

    /**
     * The ChannelEngine result is not checked, so 0 means only that an engine was present.
     */
    @Override
    public int enableLocalAudio(boolean enabled) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                engine.enableLocalAudio(enabled);
                return 0;
            }
        }
    }

    @Override
    public int muteLocalAudioStream(boolean muted) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                engine.muteLocalAudio(muted);
                return 0;
            }
        }
    }

    /**
     * Unlike the two-argument overload further down, this one reaches ChannelEngine and returns
     * its code.
     */
    @Override
    public int enableInEarMonitoring(boolean enabled) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.enableInEarMonitoring(enabled);
            }
        }
    }

    @Override
    public int setInEarMonitoringVolume(int volume) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.setInEarMonitoringVolume(volume);
            }
        }
    }

    /**
     * Returns 0 while EffectManager.preloadEffect returns -1 for the same request, and neither one
     * loads anything.
     */
    @Override
    public int preloadEffect(int soundId, String filePath) {
        refreshReadCount();
        return 0;
    }

    @Override
    public void monitorHeadsetEvent(boolean monitor) {
        refreshReadCount();
    }

    @Override
    public void monitorBluetoothHeadsetEvent(boolean monitor) {
        refreshReadCount();
    }

    @Override
    public int setEarMonitoringAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        refreshReadCount();
        return 0;
    }

    /**
     * Because the EffectManager result is discarded and startPos is dropped, this returns 0 even
     * when the asset copy fails, the loop count is below -1 or the engine is released in between.
     */
    @Override
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos) {
        refreshReadCount();
        // The field is read once into a local variable without LOCK for the null check. The loop
        // count and path are converted by EffectManager, as for its own calls.
        ChannelEngine channelEngine = engine;
        if (channelEngine != null) {
            effectManager.playEffect(soundId, filePath, loopCount, pitch, pan, gain, publish);
        }
        return 0;
    }

    /**
     * Always 0; no clock is consulted.
     */
    @Override
    public long getCurrentMonotonicTimeInMs() {
        refreshReadCount();
        return 0;
    }

    /**
     * Returns 0 without joining and without clearing notJoined, so later mixing calls still refuse
     * with -1.
     */
    @Override
    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        refreshReadCount();
        return 0;
    }

    @Override
    public void setPreferHeadset(boolean enabled) {
        refreshReadCount();
    }

    @Override
    public int unRegisterAudioSpectrumObserver(IAudioSpectrumObserver observer) {
        refreshReadCount();
        return 0;
    }

    @Override
    public long getNativeMediaPlayer(int playerId) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableAudioSpectrumMonitor(int intervalInMS) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int pauseEffect(int soundId) {
        refreshReadCount();
        return 0;
    }

    /**
     * Always reports not-initialized, whether or not a channel has been joined.
     */
    @Override
    public RtcConnection.CONNECTION_STATE_TYPE getConnectionState() {
        refreshReadCount();
        return RtcConnection.CONNECTION_STATE_TYPE.CONNECTION_STATE_NOT_INITIALIZED;
    }

    @Override
    public int startEchoTest(int intervalInSeconds) {
        refreshReadCount();
        return -1;
    }

    /**
     * Static ChannelEngine call, so it works before construction and needs no LOCK.
     */
    @Override
    public int setLogFile(String path) {
        refreshReadCount();
        ChannelEngine.SetLogFile(path);
        return 0;
    }

    @Override
    public int updateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        refreshReadCount();
        return -1;
    }

    /**
     * Asks AudioOutput directly instead of the engine instance, so it answers even when engine is
     * null.
     */
    @Override
    public boolean isSpeakerphoneEnabled() {
        refreshReadCount();
        return AudioOutput.isSpeaker();
    }

    @Override
    public int clearVideoCompositingLayout() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int configPublisher(PublisherConfiguration config) {
        refreshReadCount();
        return 0;
    }

    /**
     * Passes ChannelEngine's recording stop code through.
     */
    @Override
    public int stopAudioRecording() {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.stopRecord();
            }
        }
    }

    /**
     * Video is not supported here, and the video switches all report -1.
     */
    @Override
    public int disableVideo() {
        refreshReadCount();
        return -1;
    }

    @Override
    public int enableVideo() {
        refreshReadCount();
        return -1;
    }

    @Override
    public int enableDualStreamMode(boolean enabled) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setHighQualityAudioParameters(boolean fullband, boolean stereo, boolean fullBitrate) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setExternalAudioSink(int sampleRate, int channels) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setRemoteUserPriority(int uid, int userPriority) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setEncryptionSecret(String secret) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int unloadEffect(int soundId) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableVideoImageSource(boolean enabled, ImageTrackOptions options) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setExtensionProviderProperty(String provider, String key, String value) {
        refreshReadCount();
        return 0;
    }

    @Override
    public IMediaPlayer createMediaPlayer() {
        refreshReadCount();
        return null;
    }

    @Override
    public int setAudioOptionParams(String params) {
        refreshReadCount();
        return 0;
    }

    @Override
    public String getParameter(String parameter, String args) {
        refreshReadCount();
        return null;
    }

    /**
     * Unlike the position and duration getters, this does not require a joined channel.
     */
    @Override
    public int getAudioMixingPlayoutVolume() {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.getSoundMixingPlayoutVolume();
            }
        }
    }

    @Override
    public long getNativeHandle() {
        refreshReadCount();
        return -1;
    }

    @Override
    public int switchChannel(String token, String channelName) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableEchoCancellationExternal(boolean enabled, int audioSourceDelay) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int muteRemoteVideoStream(int uid, boolean muted) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int pauseAllChannelMediaRelay() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setVoiceConversionPreset(int preset) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setCameraTorchOn(boolean isOn) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int stopRhythmPlayer() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int stopLastmileProbeTest() {
        refreshReadCount();
        return -1;
    }

    @Override
    public int startPreview() {
        refreshReadCount();
        return -1;
    }

    @Override
    public String uploadLogFile() {
        refreshReadCount();
        return null;
    }

    @Override
    public int setExtensionProperty(String provider, String extension, String key, String value) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int sendCustomReportMessage(String id, String category, String event, String label, int value) {
        refreshReadCount();
        return 0;
    }

    /**
     * The mute result is not checked, so 0 only confirms an engine was present.
     */
    @Override
    public int muteRemoteAudioStream(int uid, boolean muted) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                engine.muteRemoteAudio(uid, muted);
                return 0;
            }
        }
    }

    @Override
    public int stopDirectCdnStreaming() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableCustomAudioLocalPlayback(int sourceId, boolean enabled) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setVoiceConversionParameters(int preset, int param1, int param2) {
        refreshReadCount();
        return 0;
    }

    @Override
    public String getAudioOptionParams() {
        refreshReadCount();
        return null;
    }

    @Override
    public int setCameraZoomFactor(float factor) {
        refreshReadCount();
        return 0;
    }

    @Override
    public DeviceInfo getAudioDeviceInfo() {
        refreshReadCount();
        return null;
    }

    @Override
    public int startScreenCapture(Intent mediaProjectionPermissionResultData, ScreenCaptureParameters screenCaptureParameters) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setParameters(String parameters) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setCameraFocusPositionInPreview(float x, float y) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int removeInjectStreamUrl(String url) {
        refreshReadCount();
        return 0;
    }

    /**
     * Refused with -1 before joinChannel, so a default set ahead of joining is lost.
     */
    @Override
    public int setDefaultMuteAllRemoteAudioStreams(boolean muted) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else if (notJoined) {
                return -1;
            } else {
                engine.setDefaultMuteAllRemoteAudio(muted);
                return 0;
            }
        }
    }

    @Override
    public int addVideoWatermark(String filePath, WatermarkOptions watermarkOptions) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int muteLocalVideoStream(boolean muted) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setExternalVideoSource(boolean enabled, boolean useTexture, Constants.ExternalVideoSourceType sourceType, EncodedVideoTrackOptions config) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableContentInspect(boolean enabled, ContentInspectConfig config) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setPlaybackAudioFrameBeforeMixingParameters(int sampleRate, int channel) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setRemoteSubscribeFallbackOption(int option) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        refreshReadCount();
        return -1;
    }

    @Override
    public boolean isCameraZoomSupported() {
        refreshReadCount();
        return false;
    }

    @Override
    public int disableAudio() {
        refreshReadCount();
        return -1;
    }

    @Override
    public int stopPreview() {
        refreshReadCount();
        return -1;
    }

    @Override
    public String getAudioSessionParams() {
        refreshReadCount();
        return null;
    }

    @Override
    public boolean isCameraFaceDetectSupported() {
        refreshReadCount();
        return false;
    }

    /**
     * Logs under the qtt_mixer tag and returns -1 when either no engine exists or no join has been
     * issued.
     */
    @Override
    public int getAudioMixingDuration() {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null || notJoined) {
                Log.e("qtt_mixer", "get audio mix duration failed as not join channel");
                return -1;
            } else {
                return engine.getSoundMixingDuration();
            }
        }
    }

    @Override
    public int adjustCustomAudioPlayoutVolume(int sourceId, int volume) {
        refreshReadCount();
        return 0;
    }

    /**
     * Always 0. The effect volume can be read only in aggregate, through
     * EffectManager.getEffectsVolume.
     */
    @Override
    public int getVolumeOfEffect(int soundId) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int startRhythmPlayer(String sound1, String sound2, AgoraRhythmPlayerConfig config) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int takeSnapshot(String channel, int uid, String filePath) {
        refreshReadCount();
        return 0;
    }

    /**
     * The outer effect control methods below return 0 without touching ChannelEngine. The working
     * versions are on getAudioEffectManager.
     */
    @Override
    public int stopEffect(int id) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setExtensionProperty(String provider, String extension, String key, String value, Constants.MediaSourceType mediaSourceType) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int startRecordingService(String recordingKey) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableExtension(String provider, String extension, boolean enable, Constants.MediaSourceType mediaSourceType) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int startSecondaryCameraCapture(CameraCapturerConfiguration cameraCaptureConfiguration) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        refreshReadCount();
        return -1;
    }

    @Override
    public String getParameters(String parameters) {
        refreshReadCount();
        return null;
    }

    @Override
    public int pullPlaybackAudioFrame(ByteBuffer frame, int lengthInByte) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableSoundPositionIndication(boolean enabled) {
        refreshReadCount();
        return -1;
    }

    /**
     * Passes ChannelEngine's code through, and does not require a join.
     */
    @Override
    public int adjustAudioMixingPlayoutVolume(int volume) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.adjustSoundMixingPlayoutVolume(volume);
            }
        }
    }

    /**
     * The volume is applied per uid, and its result is ignored in favour of 0.
     */
    @Override
    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                engine.adjustUserPlaybackVolume(uid, volume);
                return 0;
            }
        }
    }

    /**
     * Requires a joined channel, logging and returning -1 otherwise.
     */
    @Override
    public int setAudioMixingPitch(int pitch) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null || notJoined) {
                Log.e("qtt_mixer", "set audio mix pitch failed as not join channel");
                return -1;
            } else {
                return engine.setSoundMixingPitch(pitch);
            }
        }
    }

    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int resumeAllChannelMediaRelay() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int startDirectCdnStreaming(IDirectCdnStreamingEventHandler streamingEventHandler, String publishUrl, DirectCdnStreamingMediaOptions options) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setEncryptionMode(String encryptionMode) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableAudioQualityIndication(boolean enabled) {
        refreshReadCount();
        return -1;
    }

    /**
     * Playback volume for all remote audio; ChannelEngine's code is returned.
     */
    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.adjustPlaybackVolume(volume);
            }
        }
    }

    @Override
    public boolean isTextureEncodeSupported() {
        refreshReadCount();
        return false;
    }

    /**
     * Returns 0 without leaving and without setting notJoined. Only the no-argument leaveChannel
     * ends the session.
     */
    @Override
    public int leaveChannel(LeaveChannelOptions options) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int unregisterMediaMetadataObserver(IMetadataObserver observer, int type) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setCameraAutoFocusFaceModeEnabled(boolean enable) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setRemoteDefaultVideoStreamType(int streamType) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setLocalVoiceEqualization(Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY bandFrequency, int bandGain) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setVolumeOfEffect(int soundId, double volume) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setExternalVideoSource(boolean enabled, boolean useTexture, Constants.ExternalVideoSourceType sourceType) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int configRhythmPlayer(AgoraRhythmPlayerConfig config) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int enableDualStreamMode(Constants.VideoSourceType sourceType, boolean enabled) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int stopRecordingService(String recordingKey) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setLiveTranscoding(LiveTranscoding transcoding) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setRemoteVideoStreamType(int uid, int streamType) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setVoiceBeautifierPreset(int preset) {
        refreshReadCount();
        return 0;
    }

    /**
     * Forwards the combined mixing volume and returns its code.
     */
    @Override
    public int adjustAudioMixingVolume(int volume) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.adjustSoundMixingVolume(volume);
            }
        }
    }

    @Override
    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableInEarMonitoring(boolean enabled, int includeAudioFilters) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int startPlayingStream(String url) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int startEchoTest() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int removePublishStreamUrl(String url) {
        refreshReadCount();
        return 0;
    }

    /**
     * Position changes need an active join, like the other mixing queries.
     */
    @Override
    public int setAudioMixingPosition(int pos) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null || notJoined) {
                Log.e("qtt_mixer", "set audio mix position failed as not join channel");
                return -1;
            } else {
                return engine.setSoundMixingPosition(pos);
            }
        }
    }

    @Override
    public int enableDualStreamMode(Constants.VideoSourceType sourceType, boolean enable, SimulcastStreamConfig streamConfig) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setRemoteVoicePosition(int uid, double pan, double gain) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setRemoteVideoSubscriptionOptions(int uid, VideoSubscriptionOptions options) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int disableAudioSpectrumMonitor() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setEffectsVolume(double volume) {
        refreshReadCount();
        return 0;
    }

    /**
     * Publish volume is read without a join check.
     */
    @Override
    public int getAudioMixingPublishVolume() {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.getSoundMixingPublishVolume();
            }
        }
    }

    @Override
    public int enableVirtualBackground(boolean enabled, VirtualBackgroundSource backgroundSource, SegmentationProperty segmentationProperty) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setLocalVoiceReverb(Constants.AUDIO_REVERB_TYPE type, int value) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int addInjectStreamUrl(String url, LiveInjectStreamConfig config) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setAudioEffectPreset(int preset) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int startLastmileProbeTest(LastmileProbeConfig config) {
        refreshReadCount();
        return -1;
    }

    @Override
    public boolean isCameraFocusSupported() {
        refreshReadCount();
        return false;
    }

    @Override
    public int setAudioEffectParameters(int preset, int param1, int param2) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setVoiceBeautifierParameters(int preset, int param1, int param2) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int adjustCustomAudioPublishVolume(int sourceId, int volume) {
        refreshReadCount();
        return 0;
    }

    @Override
    public boolean enableHighPerfWifiMode(boolean enable) {
        refreshReadCount();
        return false;
    }

    @Override
    public int setVideoCompositingLayout(VideoCompositingLayout layout) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableExtension(String vendor, String extension, boolean enable) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int complain(String callId, String description) {
        refreshReadCount();
        return 0;
    }

    /**
     * Logs and returns -1 outside a joined channel, otherwise it returns the mixing position.
     */
    @Override
    public int getAudioMixingCurrentPosition() {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null || notJoined) {
                Log.e("qtt_mixer", "get audio mix pos failed as not join channel");
                return -1;
            } else {
                return engine.getSoundMixingCurrentPosition();
            }
        }
    }

    @Override
    public int rate(String callId, int rating, String description) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int refreshRecordingServiceStatus() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableEncryption(boolean support, EncryptionConfig config) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setLocalPublishFallbackOption(int option) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int preloadEffect(int soundId, String filePath, int startPos) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setAudioSessionParams(String params) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int stopScreenCapture() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int muteAllRemoteVideoStreams(boolean muted) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int pushExternalAudioFrame(ByteBuffer frame, long timestampMs, int sampleRate) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int pushExternalEncodedVideoFrame(ByteBuffer byteBuffer, EncodedVideoFrameInfo frameInfo) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setChannelProfile(int profile) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setCameraExposurePosition(float positionXinView, float positionYinView) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int stopChannelMediaRelay() {
        refreshReadCount();
        return -1;
    }

    @Override
    public int registerVideoFrameObserver(IVideoFrameObserver observer) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int stopAllEffects() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int stopPlayingStream() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int muteRecordingSignal(boolean muted) {
        refreshReadCount();
        return 0;
    }

    /**
     * Publish volume can be set before joining, unlike pitch and position.
     */
    @Override
    public int adjustAudioMixingPublishVolume(int volume) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.adjustSoundMixingPublishVolume(volume);
            }
        }
    }

    @Override
    public int setDirectCdnStreamingVideoConfiguration(VideoEncoderConfiguration configuration) {
        refreshReadCount();
        return 0;
    }

    /**
     * Requires a join. leaveChannel calls stopSoundMixing directly, so leaving still stops mixing.
     */
    @Override
    public int stopAudioMixing() {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null || notJoined) {
                Log.e("qtt_mixer", "stop audio mix failed as not join channel");
                return -1;
            } else {
                return engine.stopSoundMixing();
            }
        }
    }

    /**
     * Recording volume is forwarded, and its result is replaced by 0.
     */
    @Override
    public int adjustRecordingSignalVolume(int volume) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                engine.adjustRecordingVolume(volume);
                return 0;
            }
        }
    }

    @Override
    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        refreshReadCount();
        return 0;
    }

    /**
     * Like the default-mute call, this is refused with -1 before joinChannel.
     */
    @Override
    public int muteAllRemoteAudioStreams(boolean muted) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else if (notJoined) {
                return -1;
            } else {
                engine.muteAllRemoteAudio(muted);
                return 0;
            }
        }
    }

    @Override
    public int pauseAudio() {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setLocalVoicePitch(double pitch) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setLogLevel(int level) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setLocalVoiceReverbPreset(int preset) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setRemoteUserSpatialAudioParams(int uid, SpatialAudioParams params) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableSpatialAudio(boolean enabled) {
        refreshReadCount();
        return 0;
    }

    /**
     * replace is not used, and cycle is passed unchanged, unlike the loop conversion in
     * EffectManager.
     */
    @Override
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null || notJoined) {
                Log.e("qtt_mixer", "start audio mix failed as not join channel");
                return -1;
            } else {
                // Asset paths are stripped of their first 8 characters and copied out, as in
                // EffectManager.playEffect. If the copy fails, -1 is returned.
                String path = filePath.startsWith("/assets/") ? resolveAssetPath(context, filePath.substring(8)) : filePath;
                if (path == null) {
                    return -1;
                }
                // The third argument is the inverse of loopback: loopback true passes false, and
                // loopback false passes true.
                return engine.startSoundMixing(path, cycle, !loopback);
            }
        }
    }

    /**
     * The speaker setting goes to the engine instance, while isSpeakerphoneEnabled reads
     * AudioOutput.
     */
    @Override
    public int setEnableSpeakerphone(boolean speaker) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                engine.setSpeakerOn(speaker);
                return 0;
            }
        }
    }

    @Override
    public int setLocalRenderMode(int renderMode) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int switchCamera() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int pushCaptureAudioFrame(ByteBuffer frame, int lengthInByte) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setCameraCapturerConfiguration(CameraCapturerConfiguration cameraCaptureConfiguration) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int registerAudioEncodedFrameObserver(AudioEncodedFrameObserverConfig config, IAudioEncodedFrameObserver observer) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int startChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setMixedAudioFrameParameters(int sampleRate, int channel, int samplesPerCall) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int updateDirectCdnStreamingMediaOptions(DirectCdnStreamingMediaOptions options) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int registerMediaMetadataObserver(IMetadataObserver observer, int type) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setAudioProfile(int profile) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setExternalAudioSource(boolean enabled, int sampleRate, int channels) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int unloadAllEffects() {
        refreshReadCount();
        return 0;
    }

    /**
     * The start-position overload returns 0 without starting any mixing.
     */
    @Override
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int pushReverseAudioFrame(ByteBuffer frame, int lengthInByte) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int createDataStream(boolean reliable, boolean ordered) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int joinChannelWithUserAccount(String token, String channelName, String userAccount) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int joinChannelWithUserAccount(String token, String channelName, String userAccount, ChannelMediaOptions options) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int registerLocalUserAccount(String appId, String userAccount) {
        refreshReadCount();
        return -1;
    }

    @Override
    public UserInfo getUserInfoByUserAccount(String userAccount) {
        refreshReadCount();
        return null;
    }

    @Override
    public UserInfo getUserInfoByUid(int uid) {
        refreshReadCount();
        return null;
    }

    @Override
    public int startPreview(Constants.VideoSourceType sourceType) {
        refreshReadCount();
        return 0;
    }

    /**
     * Pause and resume only need an engine, with no join check, unlike start and stop.
     */
    @Override
    public int pauseAudioMixing() {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.pauseSoundMixing();
            }
        }
    }

    @Override
    public int resumeAudioMixing() {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.resumeSoundMixing();
            }
        }
    }

    @Override
    public int setLocalVoiceChanger(int voiceChanger) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setLogFilter(int filter) {
        refreshReadCount();

        // filter values follow the Agora log filter masks
        LogLevel level = LogLevel.LOG_OFF;
        // Only exact values are accepted: 2063 sets DEBUG, 15 MESSAGE, 14 WARNING, 12 ERROR, 8
        // FATAL and 0 OFF. A combined value such as 6 returns -1 and leaves the level unchanged.
        if (filter == 0)
            level = LogLevel.LOG_OFF;
        else if (filter == 2063)
            level = LogLevel.LOG_DEBUG;
        else if (filter == 15)
            level = LogLevel.LOG_MESSAGE;
        else if (filter == 14)
            level = LogLevel.LOG_WARNING;
        else if (filter == 12)
            level = LogLevel.LOG_ERROR;
        else if (filter == 8)
            level = LogLevel.LOG_FATAL;
        else
            return -1;

        // Static call on ChannelEngine, so the level applies without an engine instance.
        ChannelEngine.SetLogLevel(level);
        return 0;
    }

    @Override
    public int pushExternalAudioFrame(byte[] data, long timestamp) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int pushCaptureAudioFrame(byte[] data) {
        refreshReadCount();
        return 0;
    }

    @Override
    public boolean pushExternalVideoFrame(AgoraVideoFrame frame) {
        refreshReadCount();
        return false;
    }

    @Override
    public int setExternalAudioSource(boolean enabled, int sampleRate, int channels, int sourceNumber, boolean localPlayback, boolean publish) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int pullPlaybackAudioFrame(byte[] data, int lengthInByte) {
        refreshReadCount();
        return 0;
    }

    /**
     * Only the interval reaches ChannelEngine. smooth and reportVad are ignored, and volume
     * reports arrive through onTalkingVolumeIndication.
     */
    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            }
            engine.setVolumeDetection(interval);
            return 0;
        }
    }

    /**
     * quality is ignored, and the path is handed to startRecord as given.
     */
    @Override
    public int startAudioRecording(String filePath, int quality) {
        refreshReadCount();
        synchronized (LOCK) {
            if (engine == null) {
                return -1;
            } else {
                return engine.startRecord(filePath);
            }
        }
    }

    @Override
    public int stopPreview(Constants.VideoSourceType sourceType) {
        refreshReadCount();
        return 0;
    }

    /**
     * Unlike the eight-argument overload, this calls ChannelEngine directly: no asset copy, no
     * loop conversion and no volume, with the engine field read once without LOCK.
     */
    @Override
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        refreshReadCount();
        ChannelEngine channelEngine = engine;
        if (channelEngine != null) {
            channelEngine.playEffect(soundId, filePath, loopCount, publish);
        }
        return 0;
    }

    @Override
    public int addVideoWatermark(AgoraImage watermark) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int clearVideoWatermarks() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int createDataStream(DataStreamConfig config) {
        refreshReadCount();
        return 0;
    }

    /**
     * Reports -1 without changing audio state.
     */
    @Override
    public int enableAudio() {
        refreshReadCount();
        return -1;
    }

    @Override
    public int enableExternalAudioSourceLocalPlayback(boolean enabled) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int enableFaceDetection(boolean enabled) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int enableWebSdkInteroperability(boolean enabled) {
        refreshReadCount();
        return -1;
    }

    @Override
    public float getCameraMaxZoomFactor() {
        refreshReadCount();
        return 0.0F;
    }

    /**
     * Always 0.0. EffectManager.getEffectsVolume returns the engine's real value.
     */
    @Override
    public double getEffectsVolume() {
        refreshReadCount();
        return 0.0;
    }

    @Override
    public boolean isCameraAutoFocusFaceModeSupported() {
        refreshReadCount();
        return false;
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        refreshReadCount();
        return false;
    }

    @Override
    public boolean isCameraTorchSupported() {
        refreshReadCount();
        return false;
    }

    @Override
    public int pauseAllEffects() {
        refreshReadCount();
        return 0;
    }

    /**
     * Returns 0 without playing anything.
     */
    @Override
    public int playAllEffects(int loopCount, double pitch, double pan, double gain, boolean publish) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int pushDirectAudioFrame(ByteBuffer frame, long timestamp, int sampleRate, int channels) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int pushDirectCdnStreamingCustomVideoFrame(VideoFrame frame) {
        refreshReadCount();
        return 0;
    }

    @Override
    public boolean pushExternalVideoFrame(VideoFrame frame) {
        refreshReadCount();
        return false;
    }

    @Override
    public int registerAudioSpectrumObserver(IAudioSpectrumObserver observer) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int registerVideoEncodedImageReceiver(IVideoEncodedImageReceiver receiver) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int resumeAllEffects() {
        refreshReadCount();
        return 0;
    }

    @Override
    public int resumeAudio() {
        refreshReadCount();
        return -1;
    }

    @Override
    public int resumeEffect(int soundId) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int sendStreamMessage(int streamId, byte[] message) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setDirectCdnStreamingAudioConfiguration(int profile) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setDirectExternalAudioSource(boolean enable) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setDirectExternalAudioSource(boolean enable, boolean localPlayback) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setLocalVideoMirrorMode(int mode) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setLogFileSize(long fileSizeInKBytes) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int setRemoteRenderMode(int uid, int renderMode) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        refreshReadCount();
        return -1;
    }

    /**
     * Video canvases are not supported, and both setup calls report -1.
     */
    @Override
    public int setupLocalVideo(VideoCanvas local) {
        refreshReadCount();
        return -1;
    }

    @Override
    public int setupRemoteVideo(VideoCanvas remote) {
        refreshReadCount();
        return -1;
    }

    /**
     * The configuration overload returns 0 without recording. Only the path-and-quality overload
     * starts a recording.
     */
    @Override
    public int startAudioRecording(AudioRecordingConfiguration config) {
        refreshReadCount();
        return 0;
    }

    @Override
    public int stopEchoTest() {
        refreshReadCount();
        return -1;
    }

    @Override
    public int stopSecondaryCameraCapture() {
        refreshReadCount();
        return 0;
    }

    /**
     * External audio devices are not supported, and this always returns -1.
     */
    @Override
    public int useExternalAudioDevice() {
        refreshReadCount();
        return -1;
    }

    @Override
    public int pushReverseAudioFrame(byte[] data) {
        refreshReadCount();
        return 0;
    }
}
