/*
 * Plays a sound by id and URL, reusing a local .sound file when present or else downloading it
 * through DownloadManager, then preparing it asynchronously on a lazily created MediaPlayer. The
 * paused and stopped flags decide whether play resumes the current sound or reloads. acquire and
 * release keep a use count that holds the instance in PlaybackRegistry while the count is above
 * zero. Both listener types receive lifecycle events.
 */
package unnamed;

import android.media.MediaPlayer;
import android.text.TextUtils;

import app.bottle.ReportManager;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.HttpClient;

import playback.PlaybackRegistry;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class AudioPlayer implements DownloadManager.DownloadListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Runnable {
    public MediaPlayer player;
    public PlaybackListener listener;
    public Listener playerListener;
    public boolean paused;
    public boolean stopped;
    public boolean reserved;
    public int duration;
    public int soundId;
    public String currentUrl;
    public boolean running = false;
    /**
     * Held by stop while it releases the player and by run while it reads the player.
     */
    public final Object playerLock = new Object();
    /**
     * acquire and release lock on this object, so the read, clamp and write act as one step; the
     * count never drops below 0.
     */
    public final AtomicInteger useCount = new AtomicInteger(0);
    /**
     * Makes isPlaying report true while a download is pending.
     */
    public boolean loading;

    @Override
    public final void onProgress(long soundId, long downloadId, long downloadProgress, String soundUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * Status 1 fails and returns the use count that play took. Any other status plays the file
     * only if its id is still current and nothing stopped or paused it in the meantime.
     */
    @Override
    public final void onFinished(long soundId, int downloadProgress, String savePath) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loading = false;
        // a status of 1 means the download failed
        if (downloadProgress == 1) {
            if (listener != null) {
                listener.onPlayFailed((int) soundId, "download failed", savePath);
            }
            release();
            return;
        }
        // After play(5, a) then play(6, b), a late finish for 5 starts nothing, although
        // onPrepared below still fires.
        if (soundId == this.soundId && !stopped && !paused) {
            playFile(savePath);
        }
        if (listener != null) {
            listener.onPrepared();
        }
        CacheManager2 cache = CacheManager2.getInstance();
        File file = new File(savePath);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            cache.addCacheObject2("cache_sound", file.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An exception from the player, such as one thrown by a released instance, counts as not
     * playing.
     */
    public final boolean isPlaying() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if (player != null) {
                if (loading || player.isPlaying()) {
                    return true;
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    public final void play(int soundId, String soundUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(soundUrl)) {
            return;
        }

        // With sound 7 paused, play(7, url) restarts the existing player and ignores the new URL;
        // ids of 0 or less always take the reload path.
        if (paused && !stopped && soundId > 0 && soundId == this.soundId) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                acquire();

                paused = false;
                if (player != null) {
                    player.start();
                }

                if (listener != null) {
                    listener.onPlayStarted(this.soundId, currentUrl);
                }
            } catch (Exception ignored) {
            }
            return;
        }

        // Each fresh load takes one use count, which stop, completion, an error or a failure
        // returns.
        acquire();

        this.soundId = soundId;
        stopped = false;
        currentUrl = soundUrl;

        // Sound 12 at .../a/voice.mp3 gives 12voice.mp3.sound: the last match with its slash
        // removed, after the id. With no match the name is 12.sound.
        String string = "";
        Matcher matcher = Pattern.compile("/\\w*.mp3").matcher(soundUrl);
        while (matcher.find()) {
            string = matcher.group();
        }
        String fileName = soundId + string.replace("/", "") + ".sound";
        File file = new File(StorageHelper.getSoundPath(), fileName);
        // An empty file counts as missing and is downloaded again.
        if (file.exists() && file.length() >= 1) {
            if (listener != null) {
                file.getAbsolutePath();
                listener.onPrepared();
            }
            CacheManager2 cache = CacheManager2.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                cache.addCacheObject2("cache_sound", file.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            playFile(file.getPath());
        } else {
            loading = true;
            DownloadManager.getInstance().download(soundUrl, soundId, fileName, StorageHelper.getSoundPath(), this, true, true);
        }
    }

    public final void setListener(Listener playerListener) {
        this.playerListener = playerListener;
    }

    public final void reset() {
        stop();
    }

    /**
     * Plays a path or URL directly, with no cache lookup or download; soundId keeps its old value.
     */
    public final void play(String path) {
        acquire();
        currentUrl = path;
        playFile(path);
    }

    /**
     * stop and reset return a reused player to idle before setDataSource. prepareAsync returns
     * early, so later failures arrive through onError instead of this catch.
     */
    public final void playFile(String v) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        stopped = false;
        paused = false;
        if (player == null) {
            ReadTracker.readCount = ~(tracked / 13);

            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnPreparedListener(new PreparedListener(this));
        }
        try {
            player.stop();
            player.reset();
            player.setLooping(false);
            player.setDataSource(v);
            player.prepareAsync();
        } catch (Exception e) {
            // Returns the use count and notifies both listeners. A file under the sound directory
            // is deleted, so the next play downloads it again.
            release();
            if (v != null) {
                duration = v.length() * 1000 * 8 / (112 * 1024);
            }
            if (listener != null) {
                listener.onPlayFailed(soundId, e.getMessage(), currentUrl);
            }
            if (playerListener != null) {
                playerListener.onPlayError(v, MediaPlayer.MEDIA_ERROR_UNKNOWN, e.getMessage());
            }
            try {
                if (!TextUtils.isEmpty(v) && v.startsWith(StorageHelper.getSoundPath())) {
                    File file = new File(v);
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A negative count restarts from 0, and every acquire registers again, not only the first.
     */
    public final void acquire() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        synchronized (useCount) {
            int useCount = this.useCount.get();
            if (useCount < 0) {
                useCount = 0;
            }
            this.useCount.set(useCount + 1);
            PlaybackRegistry.getInstance().register(this);
        }
    }

    /**
     * Counts below 1 are treated as 1, so at 0 a release leaves the count at 0 and unregisters
     * again.
     */
    public final void release() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        synchronized (useCount) {
            int useCount = this.useCount.get();
            if (useCount < 1) {
                useCount = 1;
            }
            this.useCount.set(useCount - 1);
            if (this.useCount.get() == 0) {
                PlaybackRegistry.getInstance().unregister(this);
            }
        }
    }

    /**
     * Setting stopped ends the run loop, and run re-checks stopped under playerLock before it
     * touches the player. The next playFile builds a new player.
     */
    public final void stop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            release();
            stopped = true;
            paused = false;
            synchronized (playerLock) {
                if (player != null) {
                    isPlaying();
                    player.stop();
                    player.release();
                    player = null;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The player is not released here. Outside production the report below can still read it, and
     * it sends bottle.playFinish with soundId as usid.
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        if (player != null) {
            boolean b = player.isLooping();
        }
        release();
        stopped = true;
        if (listener != null) {
            listener.onPlayFinished();
        }
        if (playerListener != null) {
            playerListener.onPlaybackFinished();
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (player != null) {
            int toUid = soundId;
            int playSecond = (player.getCurrentPosition()) / 1000;
            int totalSecond = duration / 1000;
            String appName = ReportManager.appName;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (!RcApplication.getInstance().isProductionEnv()) {
                HashMap params = MapUtil.singletonMap("action", "bottle.playFinish");
                params.put("token", RcApplication.getInstance().getToken());
                params.put("usid", toUid);
                params.put("touid", 0);
                params.put("finish", 1);
                MapParams.putInts(totalSecond, params, "play_second", totalSecond, "total_second");
                HttpClient.request(UrlConfig.indexUrl, "bottle.playFinish", HttpClient.HttpMethod.GET, params, null, 0, null);
            }
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
     */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        release();
        if (playerListener != null) {
            playerListener.onPlayError(currentUrl, what, String.valueOf(extra));
        }
        return true;
    }

    /**
     * Ticks every 20 ms while a listener and a player exist, playback is not paused and duration
     * is positive. Interrupts are printed, and only stopped ends the loop.
     */
    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        running = true;
        while (!stopped) {
            MediaPlayer mp = this.player;
            synchronized (playerLock) {
                if (listener != null && mp != null && !paused) {
                    if (!stopped) {
                        if (duration > 0) {
                            int progress = mp.getCurrentPosition();
                            listener.onProgressTick();
                        }
                    }
                }
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        running = false;
    }

    /**
     * This class calls only onPlaybackFinished and onPlayError on it.
     */
    public interface Listener {
        void release();

        void onPlaybackFinished();

        void onPlayProgress(long reportTime, long totalTime);

        void onPlayError(String url, int code, String message);

        void onPlayStart(int audioType, String audioUrl);

        void onPlayPrepared(String url);
    }

    public interface PlaybackListener {
        void onPrepared();

        void onPlayFailed(int soundId, String message, String currentUrl);

        void onPlayFinished();

        void onPlayStarted(int soundId, String currentUrl);

        void onProgressTick();
    }
}
