/*
 * Keeps channels in this process's memory, keyed by app id and channel name. Agora's SDK instead
 * connects through its servers and captures and plays real audio. Here the volume reports come
 * only from each member's role, mute and mixing state, and every callback is posted to the main
 * looper.
 */
package io.agora.rtc2.internal;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.IRtcEngineEventHandler.AudioVolumeInfo;
import io.agora.rtc2.RtcEngine;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The engine behind the Agora RTC stand-in (see io.agora.rtc2.RtcEngine). Channels are kept in this process's
 * memory per app id, so every engine made here (RtcEngine.create() for the app, more with this constructor) meets
 * the others: joins, leaves, role changes and mutes of broadcasters reach the others' handlers, and volume reports
 * are computed from what each one publishes. No sound is captured or played: a broadcaster whose microphone is on
 * (local audio enabled, stream not muted) counts as speaking at VOICE_LEVEL times the recording volume, and audio
 * mixing plays for the length read from the file, published at the mixing volume. Callbacks arrive on the main
 * thread.
 */
public class RtcEngineImpl extends RtcEngine {
    private static final String TAG = "RtcEngine";
    private static final int VOICE_LEVEL = 128;
    private static final int MAX_SPEAKERS = 3;
    private static final Map<String, List<RtcEngineImpl>> CHANNELS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int lastUid = 10000;

    private final String appId;
    private IRtcEngineEventHandler handler;
    private String logFile;
    private String channel;
    private int uid;
    private long joinedAt;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioEnabled = true;
    private boolean localMuted;
    private boolean remoteMuted;
    private int recordingVolume = 100;
    private int volumeInterval;
    private boolean reportVad;

    private String mixingFile;
    private boolean mixingPublished;
    private boolean mixingReplacesVoice;
    private int mixingDuration;
    private int mixingCyclesLeft;
    private int mixingOffset;
    private long mixingStartedAt;
    private boolean mixingPaused;
    private int mixingVolume = 100;

    private final Runnable volumeReport = this::reportVolumes;
    private final Runnable mixingLoopEnd = this::endMixingLoop;

    public RtcEngineImpl(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public void release() {
        synchronized (CHANNELS) {
            handler = null;
            leaveChannel();
            volumeInterval = 0;
        }
    }

    @Override
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            if (channel != null) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            String key = appId + "/" + channelName;
            List<RtcEngineImpl> members = CHANNELS.get(key);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(key, members);
            }
            if (optionalUid != 0 && memberOf(members, optionalUid) != null) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            int id = optionalUid;
            while (id == 0 || memberOf(members, id) != null) {
                id = ++lastUid;
            }
            channel = key;
            uid = id;
            joinedAt = SystemClock.uptimeMillis();
            members.add(this);
            log("joined " + channelName + " as " + id);
            final int self = id;
            // The elapsed argument is always 0 here, whereas Agora reports how long the join took.
            post(this, h -> h.onJoinChannelSuccess(channelName, self, 0));
            for (RtcEngineImpl other : members) {
                if (other == this) {
                    continue;
                }
                if (other.role == Constants.CLIENT_ROLE_BROADCASTER) {
                    tellJoined(this, other);
                }
                if (role == Constants.CLIENT_ROLE_BROADCASTER) {
                    tellJoined(other, this);
                }
            }
            scheduleVolumeReport();
            return 0;
        }
    }

    @Override
    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channel == null) {
                return 0;
            }
            stopAudioMixing();
            List<RtcEngineImpl> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
            final int self = uid;
            if (role == Constants.CLIENT_ROLE_BROADCASTER) {
                for (RtcEngineImpl other : members) {
                    post(other, h -> h.onUserOffline(self, Constants.USER_OFFLINE_QUIT));
                }
            }
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.uptimeMillis() - joinedAt) / 1000);
            post(this, h -> h.onLeaveChannel(stats));
            log("left " + channel);
            channel = null;
            MAIN.removeCallbacks(volumeReport);
            return 0;
        }
    }

    @Override
    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            final int old = this.role;
            this.role = role;
            if (channel == null || old == role) {
                return 0;
            }
            log("role " + role);
            post(this, h -> h.onClientRoleChanged(old, role));
            final int self = uid;
            for (RtcEngineImpl other : CHANNELS.get(channel)) {
                if (other == this) {
                    continue;
                }
                if (role == Constants.CLIENT_ROLE_BROADCASTER) {
                    tellJoined(other, this);
                } else {
                    post(other, h -> h.onUserOffline(self, Constants.USER_OFFLINE_BECOME_AUDIENCE));
                }
            }
            return 0;
        }
    }

    @Override
    public int renewToken(String token) {
        // The token is only checked for being non-empty and is otherwise ignored, whereas Agora
        // uses it to renew the session's authorization.
        return token == null || token.isEmpty() ? -Constants.ERR_INVALID_ARGUMENT : 0;
    }

    @Override
    public int enableLocalAudio(boolean enabled) {
        synchronized (CHANNELS) {
            localAudioEnabled = enabled;
            return 0;
        }
    }

    @Override
    public int muteLocalAudioStream(boolean muted) {
        synchronized (CHANNELS) {
            if (localMuted == muted) {
                return 0;
            }
            localMuted = muted;
            log(muted ? "muted" : "unmuted");
            if (channel != null && role == Constants.CLIENT_ROLE_BROADCASTER) {
                final int self = uid;
                for (RtcEngineImpl other : CHANNELS.get(channel)) {
                    if (other != this) {
                        post(other, h -> h.onUserMuteAudio(self, muted));
                    }
                }
            }
            return 0;
        }
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean muted) {
        synchronized (CHANNELS) {
            remoteMuted = muted;
            return 0;
        }
    }

    @Override
    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            recordingVolume = volume;
            return 0;
        }
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        synchronized (CHANNELS) {
            volumeInterval = Math.max(interval, 0);
            this.reportVad = reportVad;
            scheduleVolumeReport();
            return 0;
        }
    }

    @Override
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (filePath == null || cycle == 0 || cycle < -1) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        int duration = readDuration(filePath);
        synchronized (CHANNELS) {
            MAIN.removeCallbacks(mixingLoopEnd);
            mixingFile = null;
            if (duration <= 0) {
                post(this, h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN));
                return 0;
            }
            mixingFile = filePath;
            mixingPublished = !loopback;
            mixingReplacesVoice = replace;
            mixingDuration = duration;
            mixingCyclesLeft = cycle;
            mixingOffset = 0;
            mixingPaused = false;
            mixingStartedAt = SystemClock.uptimeMillis();
            MAIN.postDelayed(mixingLoopEnd, duration);
            post(this, h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK));
            return 0;
        }
    }

    @Override
    public int stopAudioMixing() {
        synchronized (CHANNELS) {
            if (mixingFile != null) {
                MAIN.removeCallbacks(mixingLoopEnd);
                mixingFile = null;
                post(this, h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER));
            }
            return 0;
        }
    }

    @Override
    public int pauseAudioMixing() {
        synchronized (CHANNELS) {
            if (mixingFile != null && !mixingPaused) {
                mixingOffset = mixingPosition();
                mixingPaused = true;
                MAIN.removeCallbacks(mixingLoopEnd);
                post(this, h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_OK));
            }
            return 0;
        }
    }

    @Override
    public int resumeAudioMixing() {
        synchronized (CHANNELS) {
            if (mixingFile != null && mixingPaused) {
                mixingPaused = false;
                mixingStartedAt = SystemClock.uptimeMillis();
                MAIN.postDelayed(mixingLoopEnd, mixingDuration - mixingOffset);
                post(this, h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK));
            }
            return 0;
        }
    }

    @Override
    public int getAudioMixingDuration() {
        synchronized (CHANNELS) {
            return mixingFile == null ? 0 : mixingDuration;
        }
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        synchronized (CHANNELS) {
            return mixingFile == null ? 0 : Math.min(mixingPosition(), mixingDuration);
        }
    }

    @Override
    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            mixingVolume = volume;
            return 0;
        }
    }

    @Override
    public int setAudioMixingPitch(int pitch) {
        // The pitch is range-checked but never applied to the mixing, unlike Agora, which shifts
        // the music's pitch.
        return pitch < -12 || pitch > 12 ? -Constants.ERR_INVALID_ARGUMENT : 0;
    }

    @Override
    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        // The observer is ignored and never receives audio frames, unlike Agora, which calls it
        // with captured and played audio data.
        return 0;
    }

    @Override
    public int setLogFile(String path) {
        // Only this class's own event lines are appended to this file by log(), not the SDK log
        // output that Agora writes to the given path.
        logFile = path;
        return 0;
    }

    private static RtcEngineImpl memberOf(List<RtcEngineImpl> members, int uid) {
        for (RtcEngineImpl member : members) {
            if (member.uid == uid) {
                return member;
            }
        }
        return null;
    }

    private static void tellJoined(RtcEngineImpl listener, RtcEngineImpl broadcaster) {
        final int id = broadcaster.uid;
        // The elapsed argument is always 0 here, whereas Agora passes the time since the local
        // user joined.
        post(listener, h -> h.onUserJoined(id, 0));
        if (broadcaster.localMuted) {
            post(listener, h -> h.onUserMuteAudio(id, true));
        }
    }

    private static void post(RtcEngineImpl engine, Consumer<IRtcEngineEventHandler> callback) {
        final IRtcEngineEventHandler h = engine.handler;
        if (h != null) {
            MAIN.post(() -> callback.accept(h));
        }
    }

    /**
     * Gives the level this engine is heard at, on a 0 to 255 scale, based on its role, mute and
     * mixing state rather than on a microphone. For example, at a recording volume of 200 the
     * voice is 128 * 200 / 100 = 256. Mixing at volume 50 gives 127. The louder of the two wins,
     * capped at 255.
     */
    private int sentVolume() {
        if (channel == null || role != Constants.CLIENT_ROLE_BROADCASTER || localMuted) {
            return 0;
        }
        boolean mixing = mixingFile != null && !mixingPaused;
        int voice = localAudioEnabled && !(mixing && mixingReplacesVoice) ? VOICE_LEVEL * recordingVolume / 100 : 0;
        int music = mixing && mixingPublished ? 255 * mixingVolume / 100 : 0;
        return Math.min(255, Math.max(voice, music));
    }

    private void scheduleVolumeReport() {
        MAIN.removeCallbacks(volumeReport);
        if (channel != null && volumeInterval > 0) {
            MAIN.postDelayed(volumeReport, volumeInterval);
        }
    }

    private void reportVolumes() {
        synchronized (CHANNELS) {
            if (channel == null || volumeInterval <= 0) {
                return;
            }
            final AudioVolumeInfo local = new AudioVolumeInfo();
            local.volume = sentVolume();
            local.vad = reportVad && local.volume > 0 && localAudioEnabled ? 1 : 0;
            post(this, h -> h.onAudioVolumeIndication(new AudioVolumeInfo[]{local}, local.volume));
            List<AudioVolumeInfo> speakers = new ArrayList<>();
            for (RtcEngineImpl other : CHANNELS.get(channel)) {
                int volume = other.sentVolume();
                if (other != this && !remoteMuted && volume > 0) {
                    AudioVolumeInfo info = new AudioVolumeInfo();
                    info.uid = other.uid;
                    info.volume = volume;
                    speakers.add(info);
                }
            }
            if (!speakers.isEmpty()) {
                speakers.sort((a, b) -> b.volume - a.volume);
                final AudioVolumeInfo[] loudest = speakers.subList(0, Math.min(MAX_SPEAKERS, speakers.size())).toArray(new AudioVolumeInfo[0]);
                int sum = 0;
                for (AudioVolumeInfo info : speakers) {
                    sum += info.volume;
                }
                final int total = Math.min(255, sum);
                post(this, h -> h.onAudioVolumeIndication(loudest, total));
            }
            MAIN.postDelayed(volumeReport, volumeInterval);
        }
    }

    private int mixingPosition() {
        return mixingPaused ? mixingOffset : mixingOffset + (int) (SystemClock.uptimeMillis() - mixingStartedAt);
    }

    private void endMixingLoop() {
        synchronized (CHANNELS) {
            if (mixingFile == null || mixingPaused) {
                return;
            }
            if (mixingCyclesLeft > 0) {
                mixingCyclesLeft--;
            }
            if (mixingCyclesLeft == 0) {
                mixingFile = null;
                post(this, h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED));
                post(this, IRtcEngineEventHandler::onAudioMixingFinished);
            } else {
                mixingOffset = 0;
                mixingStartedAt = SystemClock.uptimeMillis();
                MAIN.postDelayed(mixingLoopEnd, mixingDuration);
                post(this, h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_ONE_LOOP_COMPLETED));
            }
        }
    }

    private static int readDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    private void log(String line) {
        Log.i(TAG, line);
        if (logFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(System.currentTimeMillis() + " " + line + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log file " + logFile + ": " + e.getMessage());
        }
    }
}
