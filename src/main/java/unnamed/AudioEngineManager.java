/*
 * Holds one process-wide audio-room facade that forwards engine creation, join, leave, mute, role,
 * mixing and release calls to one of two engine holder singletons, chosen anew on every call by
 * engineType. initEngine creates the engine that most other calls use. Calls that test the
 * holder's engine field skip the engine call when it is null, both before initEngine and after a
 * release that cleared it. These methods read and write each holder's fields directly: engine,
 * handler, listener, callback, role and the join and mute flags. The holders' own code works on
 * that same state. Mixing position, mixing volume, stopping mixing and the lock sync act only on
 * the engineType 0 path and do nothing on the other path.
 */
package unnamed;

import com.dorlerex.sdk.channel.ChannelEngine;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import java.io.File;
import java.util.Date;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.radio.LocalMusicPlayer;
import app.radio.RadioRoomPresenter;

/**
 * Routes every audio call to one of two engine singletons. engineType 0 selects RtcEngineHolder and
 * any other value selects QttEngineHolder.
 */
public final class AudioEngineManager
{
    /**
     * Created lazily by getInstance. release does not clear it, so the same manager is reused
     * after a release.
     */
    public static AudioEngineManager instance;
    /**
     * 0 routes to RtcEngineHolder and any other value to QttEngineHolder. It is read on every
     * call, so changing it after initEngine sends later calls to the other holder, not to the one
     * whose engine was created.
     */
    public int engineType = 0;

    public static AudioEngineManager getInstance()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Double-checked creation: the outer test avoids locking once the manager exists, and the
        // inner test keeps two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (AudioEngineManager.class) {
                if (instance == null) {
                    instance = new AudioEngineManager();
                }
            }
        }
        return instance;
    }

    public final void release()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only the holder chosen by engineType is torn down; the other holder's state is left as
        // it is.
        if (engineType == 0) {
            RtcEngineHolder agoraEngine = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            agoraEngine.listener = null;
            // A null token removes every pending callback and message on the handler, so nothing
            // queued runs against the engine destroyed on the next line.
            agoraEngine.handler.removeCallbacksAndMessages(null);
            RtcEngine.destroy();
        } else {
            QttEngineHolder qttEngine = QttEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Pending handler work is cleared even when no engine exists, before the null check
            // below.
            qttEngine.handler.removeCallbacksAndMessages(null);
            QttRtcEngine rtcEngine = qttEngine.engine;
            // A second release, or one before initEngine, finds null here and skips everything
            // below, including the background task.
            if (rtcEngine != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The channel engine is destroyed and its fields are nulled inside one block under
                // QttRtcEngine.LOCK. Other code holding that lock therefore never sees a destroyed
                // engine that is still referenced.
                synchronized (QttRtcEngine.LOCK) {
                    if (rtcEngine.engine != null) {
                        ChannelEngine.Destroy();
                        rtcEngine.engine = null;
                        rtcEngine.eventHandler = null;
                    }
                }
                // Cleared after the locked block, so the holder no longer hands out an engine
                // whose channel engine was just destroyed.
                qttEngine.engine = null;
                qttEngine.listener = null;
                // Keeps the current log file as the last one before the release task runs.
                // initEngine assigns a fresh logFile on the next start.
                qttEngine.lastLogFile = qttEngine.logFile;
                // The rest of the teardown runs off the calling thread in QttReleaseTask, which is
                // given the holder itself.
                BackgroundRunner.submit(new QttReleaseTask(qttEngine));
            }
        }
    }

    /**
     * Returns 0 on the non-zero engineType path and when no engine exists, so a result of 0 does
     * not tell these apart from a real position of zero.
     */
    public final int getAudioMixingPosition()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int position = 0;
        if (engineType == 0) {
            RtcEngineHolder agoraEngine = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RtcEngine rtcEngine = agoraEngine.engine;
            if (rtcEngine != null) {
                position = rtcEngine.getAudioMixingCurrentPosition();
            }
        }
        return position;
    }

    /**
     * The presenter becomes the listener before the engine is created on both paths. Any exception
     * is printed and swallowed, so whatever was assigned before the failure stays in place.
     */
    public final void initEngine(RadioRoomPresenter radioRoomPresenter)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType == 0) {
            RtcEngineHolder agoraEngine = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            agoraEngine.listener = radioRoomPresenter;
            try {
                (agoraEngine.engine = RtcEngine.create(RcApplication.getInstance(), RtcEngineHolder.appId, agoraEngine.eventHandler)).registerAudioFrameObserver(agoraEngine);
                // The log directory is made if it is missing, before the log path inside it is
                // handed to the engine.
                String logDir = StorageHelper.getStorageRoot() + "/agora";
                File file = new File(logDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                agoraEngine.engine.setLogFile(StorageHelper.getStorageRoot() + "/agora/agora.log");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            QttEngineHolder qttEngine = QttEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            qttEngine.listener = radioRoomPresenter;
            try {
                // Logs on this path go into a per-user folder under agora, named by the uid.
                String logDir = StorageHelper.getStorageRoot() + "/agora/" + RcApplication.getInstance().getUid();
                File file = new File(logDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String rootPath = StorageHelper.getStorageRoot();
                int userId = RcApplication.getInstance().getUid();
                long currentTimeMillis = System.currentTimeMillis();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // One log file per start, named from the current time through
                // TimeFormatter.ISO_SECOND_DOT_FORMAT.
                String logPath = rootPath + "/agora/" + userId + "/qtt" + TimeFormatter.ISO_SECOND_DOT_FORMAT.format(new Date(currentTimeMillis)) + ".log";
                // The log path is set on ChannelEngine before the QttRtcEngine is built. The File
                // is kept in qttEngine.logFile, which release later copies to lastLogFile.
                ChannelEngine.SetLogFile((qttEngine.logFile = new File(logPath)).getPath());
                RcApplication application = RcApplication.getInstance();
                String appId = QttEngineHolder.appId;
                IRtcEngineEventHandler eventHandler = qttEngine.eventHandler;
                qttEngine.engine = new QttRtcEngine(application, appId, eventHandler);
                // The engine object already exists once this returns, but the setup in QttInitTask
                // runs on a background thread and may not have finished yet.
                BackgroundRunner.execute(new QttInitTask(qttEngine));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void joinChannel(String channelName, String token)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType == 0) {
            // Both holders receive the same arguments, and the third argument is always false from
            // here.
            RtcEngineHolder.getInstance().joinChannel(channelName, token, false);
        } else {
            QttEngineHolder.getInstance().joinChannel(channelName, token, false);
        }
    }

    public final void leaveChannel()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType == 0) {
            RtcEngineHolder agoraEngine = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The flags change before the engine call and even when no engine exists, so the
            // holder records the leave in every case.
            agoraEngine.leaveRequested = true;
            agoraEngine.joined = false;
            RtcEngine rtcEngine = agoraEngine.engine;
            if (rtcEngine != null) {
                rtcEngine.leaveChannel();
            }
        } else {
            QttEngineHolder qttEngine = QttEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            qttEngine.leaveRequested = true;
            qttEngine.joined = false;
            QttRtcEngine rtcEngine = qttEngine.engine;
            if (rtcEngine != null) {
                rtcEngine.leaveChannel();
            }
        }
    }

    public final void muteAllRemoteAudio(boolean mute)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType == 0) {
            RtcEngineHolder agoraEngine = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RtcEngine rtcEngine = agoraEngine.engine;
            if (rtcEngine != null) {
                rtcEngine.muteAllRemoteAudioStreams(mute);
            }
        } else {
            QttEngineHolder qttEngine = QttEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            QttRtcEngine rtcEngine = qttEngine.engine;
            if (rtcEngine != null) {
                rtcEngine.muteAllRemoteAudioStreams(mute);
            }
        }
    }

    public final void muteLocalAudio(boolean mute)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType == 0) {
            // This path delegates to setMuted without the joining check used on the other path.
            RtcEngineHolder.getInstance().setMuted(mute);
        } else {
            QttEngineHolder qttEngine = QttEngineHolder.getInstance();
            int readCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // While a join is in progress, only pendingMute is written. muted and the engine stay
            // unchanged here.
            if (qttEngine.joining) {
                // applied once joining has finished
                qttEngine.pendingMute = mute;
            } else {
                ReadTracker.readCount = ~(readCount / 13);
                qttEngine.muted = mute;
                QttRtcEngine rtcEngine = qttEngine.engine;
                if (rtcEngine != null) {
                    // The engine gets the inverse flag: mute=true calls enableLocalAudio(false).
                    rtcEngine.enableLocalAudio(!mute);
                }
            }
        }
    }

    public final void clearCallback()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType == 0) {
            RtcEngineHolder.getInstance().clearCallback();
        } else {
            QttEngineHolder qttEngine = QttEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // This path clears the callback under callbackLock. The other holder clears its own in
            // clearCallback.
            synchronized (qttEngine.callbackLock) {
                qttEngine.callback = null;
            }
        }
    }

    /**
     * Makes no engine call on either path. The non-zero path only fetches the holder.
     */
    public final void resume()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType != 0) {
            QttEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
    }

    public final void synchronizeLock()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType == 0) {
            RtcEngineHolder agoraEngine = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Object lock = agoraEngine.lock;
            // The empty block takes and releases the lock. The caller therefore waits until any
            // thread holding it leaves, and it then sees the writes that thread made under the
            // lock.
            synchronized (lock) {
            }
        }
    }

    public final void notifyMuteState(boolean mute)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType == 0) {
            RtcEngineHolder agoraEngine = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Both paths cast the listener to RadioRoomPresenter. initEngine stores one, and these
            // casts require that type.
            RtcEngineHolder.Callback listener = agoraEngine.listener;
            if (listener != null) {
                ((RadioRoomPresenter) listener).onMuteStateChanged(mute);
            }
        } else {
            QttEngineHolder qttEngine = QttEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RtcEngineHolder.Callback listener = qttEngine.listener;
            if (listener != null) {
                ((RadioRoomPresenter) listener).onMuteStateChanged(mute);
            }
        }
    }

    /**
     * On the Agora path the write is synchronized on RtcEngineHolder.class. On the QTT path it is a
     * plain field write.
     */
    public final void setCallback(LocalMusicPlayer callback)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType == 0) {
            RtcEngineHolder agoraEngine = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            synchronized (RtcEngineHolder.class) {
                agoraEngine.callback = callback;
            }
        } else {
            QttEngineHolder qttEngine = QttEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            qttEngine.callback = callback;
        }
    }

    public final void setMixingVolume(int volume)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType == 0) {
            RtcEngineHolder agoraEngine = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RtcEngine rtcEngine = agoraEngine.engine;
            if (rtcEngine != null) {
                rtcEngine.adjustAudioMixingVolume(volume);
            }
        }
    }

    public final void setClientRole(int role)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType == 0) {
            RtcEngineHolder agoraEngine = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The engine is called only when the role differs from the stored one. The stored role
            // is updated even when no engine exists, so a later call with the same role never
            // reaches the engine.
            if (role != agoraEngine.clientRole) {
                agoraEngine.clientRole = role;
                RtcEngine rtcEngine = agoraEngine.engine;
                if (rtcEngine != null) {
                    rtcEngine.setClientRole(role);
                }
            }
        } else {
            QttEngineHolder qttEngine = QttEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (role != qttEngine.clientRole) {
                qttEngine.clientRole = role;
                QttRtcEngine rtcEngine = qttEngine.engine;
                if (rtcEngine != null) {
                    rtcEngine.setClientRole(role);
                }
            }
        }
    }

    public final void stopAudioMixing()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (engineType == 0) {
            RtcEngineHolder agoraEngine = RtcEngineHolder.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RtcEngine rtcEngine = agoraEngine.engine;
            if (rtcEngine != null) {
                rtcEngine.stopAudioMixing();
            }
        }
    }
}
