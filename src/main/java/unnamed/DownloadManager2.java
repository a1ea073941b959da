/*
 * Finds and downloads per-song files kept in a directory named by song id under
 * StorageHelper.getKtvBgmPath(), and relays download events to its own listeners. It registers
 * itself as the DownloadManager listener for the downloads it starts, so their progress and
 * completion come back through onProgress and onFinished. Only files ending in .mp3a are forwarded
 * to listeners. Every successful file of any suffix is registered with CacheManager2. registerSong
 * queues a DownloadTask in pending, and onFinished removes it when the matching .mp3a download
 * ends.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.common.ReadTracker;

public final class DownloadManager2 implements DownloadManager.DownloadListener {
    public static DownloadManager2 instance;
    public final ArrayList pending = new ArrayList();
    public final ArrayList listeners = new ArrayList();

    public interface DownloadListener {
        void onFinished(int id, boolean success);

        void onProgress(long current, long max, long speed);
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static DownloadManager2 getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    /**
     * Returns the first entry ending in .lrcxa, registering it with CacheManager2 first. Returns
     * null when listFiles gives null (directory missing or unreadable) or when no name matches. If
     * several files match, listFiles order decides, and File leaves that order undefined.
     */
    public static File findLrcFile(int id) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        File[] listFiles = new File(StorageHelper.getKtvBgmPath() + "/" + id).listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.getName().endsWith(".lrcxa")) {
                    CacheManager2.getInstance().addKtvCacheFile(file);
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as findLrcFile, for the .mp3a suffix, with the same null cases.
     */
    public static File findMp3File(int id) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        File[] listFiles = new File(StorageHelper.getKtvBgmPath() + "/" + id).listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.getName().endsWith(".mp3a")) {
                    CacheManager2.getInstance().addKtvCacheFile(file);
                    return file;
                }
            }
        }
        return null;
    }

    @Override
    public final void onProgress(long current, long total, long speed, String fileName) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (fileName.endsWith(".mp3a")) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((DownloadListener) iterator.next()).onProgress(current, total, speed);
            }
        }
    }

    @Override
    public final void onFinished(long id, int status, String filePath) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Status 0 counts as success; the file is added to the cache whatever its suffix.
        if (status == 0) {
            CacheManager2.getInstance().addKtvCacheFile(new File(filePath));
        }
        if (filePath.endsWith(".mp3a")) {
            boolean success = status == 0;
            // Removes every queued task with this id, so duplicate registrations all go. The long
            // id is then narrowed to int for listeners.
            this.pending.removeIf(task -> ((DownloadTask) task).id == id);
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((DownloadListener) iterator.next()).onFinished((int) id, success);
            }
        }
    }

    /**
     * Duplicates are not checked; the same id can be queued more than once.
     */
    public final void registerSong(int id, String name, String singer) {
        this.pending.add(new DownloadTask(id, name, singer));
    }

    public final void startLrcDownload(int id, String url, String path) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        File file = new File(StorageHelper.getKtvBgmPath() + "/" + id);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The saved name is the cache key of url plus .lrcxa, the suffix findLrcFile searches for.
        // Because this is the listener, completion reaches onFinished, which caches the file but
        // notifies no listener.
        DownloadManager.getInstance().download(path, id, StorageHelper.urlCacheKey(url) + ".lrcxa", file.getAbsolutePath(), this, false, false);
    }
}
