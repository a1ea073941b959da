/*
 * Downloads a KTV song's audio when external storage is mounted and StorageHelper.hasEnoughSpace()
 * holds; otherwise it shows a tip dialog. UI work is posted through runOnUiThread, so run() itself
 * may be called from any thread. On success it shows a loading dialog, records the song with
 * SongStore and DownloadManager2, queues the file download and stores the song id on the activity.
 * Both dialogs are created lazily and kept on the activity, so later runs reuse them.
 */
package unnamed;

import android.os.Environment;

import com.ysl.talk.R;

import java.io.File;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ktv.KtvSearchActivity;
import app.room.ui.DismissListener;

public final class AudioDownloadTask implements Runnable {
    public final KtvSearchActivity activity;
    public final SearchItem song;

    public AudioDownloadTask(KtvSearchActivity activity, SearchItem song) {
        this.activity = activity;
        this.song = song;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        KtvSearchActivity activity = this.activity;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both checks must pass: "mounted" is the state string for usable external storage, and
        // the space check comes second.
        if (Environment.getExternalStorageState().equals("mounted") && StorageHelper.hasEnoughSpace()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    KtvSearchActivity activity = AudioDownloadTask.this.activity;
                    String url = AudioDownloadTask.this.song.getUrl();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The loading fragment is built once and then reused by every later task for
                    // the same activity.
                    if (activity.progressFragment == null) {
                        activity.progressFragment = new LoadingDialogFragment();
                    }
                    activity.progressFragment.showLoading(activity.getSupportFragmentManager(), url);
                }
            });
            // This same DownloadManager2 instance registers the song and is also passed into the
            // download call below.
            DownloadManager2 downloadManager = DownloadManager2.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            SearchItem song = this.song;
            if (song != null) {
                SongStore.getInstance().saveSongServer(song);
                downloadManager.registerSong(song.getId(), song.getName(), song.getSinger());
                int id = song.getId();
                String name = song.getName();
                String url = song.getUrl();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The target folder is the KTV background-music path plus the song id; for id 42
                // it is "<path>/42". mkdirs also creates any missing parent folders.
                File file = new File(StorageHelper.getKtvBgmPath() + "/" + id);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The file is named from the cache key of the song name plus ".mp3a". The two
                // trailing false flags are passed through unchanged.
                DownloadManager.getInstance().download(url, id, StorageHelper.urlCacheKey(name) + ".mp3a",
                        file.getAbsolutePath(), downloadManager, false, false);
            }
            long songId = song.getId();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The int id is widened to long and stored as the activity's pending id after the
            // download has been queued.
            activity.pendingRid = songId;
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                KtvSearchActivity activity = AudioDownloadTask.this.activity;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The tip dialog is created once per activity and reused.
                if (activity.resultLoader == null) {
                    activity.resultLoader = new TipDialog(activity);
                }
                activity.resultLoader.setMessage(RcApplication.getStringRes(R.string.ae8));
                // The positive button only dismisses the dialog, through DismissListener.
                activity.resultLoader.setPositiveButton(RcApplication.getStringRes(R.string.kl), new DismissListener());
                activity.resultLoader.show();
            }
        });
    }
}
