/*
 * Runnable that posts a "bottle.uploadSong" entry with optional photos, description and topic. It
 * first checks the SongManager busy flag under that flag's own lock. If the flag is set, every
 * registered listener gets onResult(false, null) on the main thread and the task stops. Otherwise
 * it sets the flag, compresses each photo into the dynamic storage path, builds the multipart
 * parameters and hands them to HttpClient.postMultipart with a SongUploadCallback for the same
 * SongManager. This task never clears the busy flag itself.
 */
package app.bottle;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.core.HttpClient;

import app.common.ReadTracker;

import unnamed.ApiParams;
import unnamed.ImagePicker;
import unnamed.MainThreadExecutor;
import unnamed.StorageHelper;
import unnamed.TopicInfo;

public final class UploadSongTask implements Runnable {
    public final SongManager songManager;
    public final boolean sensitive;
    /**
     * Picked items whose path field is read; may be null or empty.
     */
    public final List photos;
    public final String description;
    public final TopicInfo topic;

    public UploadSongTask(SongManager songManager, boolean z, ArrayList arrayList, String str, TopicInfo topic) {
        this.songManager = songManager;
        this.sensitive = z;
        this.photos = arrayList;
        this.description = str;
        this.topic = topic;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Checking and setting inside one lock keeps two tasks from both seeing the flag clear and
        // uploading at the same time.
        synchronized (SongManager.getBusy(this.songManager)) {
            if (SongManager.getBusy(this.songManager).get()) {
                // Listeners are told on the main thread, because this task may run elsewhere.
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public final void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Iterator it = UploadSongTask.this.songManager.listeners.iterator();
                        while (it.hasNext()) {
                            ((SongManager.SongListener) it.next()).onResult(false, null);
                        }
                    }
                });
                return;
            }
            SongManager.getBusy(this.songManager).set(true);
        }
        HashMap<String, Object> buildActionParams = ApiParams.buildActionParams("bottle.uploadSong");
        // The server receives 1 for sensitive and 0 otherwise.
        buildActionParams.put("sensitive", this.sensitive ? 1 : 0);
        if (this.photos != null && !this.photos.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            Iterator it = this.photos.iterator();
            while (it.hasNext()) {
                // A photo whose compression returns an empty path is skipped; the remaining photos
                // are still sent.
                String dynamicPath = ImagePicker.compressImage(((unnamed.Item) it.next()).path, StorageHelper.getDynamicPath());
                if (!TextUtils.isEmpty(dynamicPath)) {
                    arrayList.add(new File(dynamicPath));
                }
            }
            // photo[] is sent only when at least one photo compressed.
            if (arrayList.size() > 0) {
                buildActionParams.put("photo[]", arrayList);
            }
        }
        // An empty description and a null topic are left out of the request entirely.
        if (!TextUtils.isEmpty(this.description)) {
            buildActionParams.put("desc", this.description);
        }
        if (this.topic != null) {
            buildActionParams.put("tpid", this.topic.tpid);
        }
        SongManager songManager = this.songManager;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HttpClient.postMultipart(buildActionParams, new SongUploadCallback(songManager));
    }
}
