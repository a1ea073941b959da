/*
 * Keeps a directory's files under a byte budget and evicts them least-recently-used first. open
 * scans every file, oldest modification time first, so the reloaded order matches past use, then
 * trims. get marks a hit by moving the key to the back of the access-ordered map and touching the
 * file's time. Callers write the file at directory/key themselves, then call Editor.commit to
 * record its size and trim. Once close is called, get, edit and flush throw; clear and size still
 * run.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Size-bounded LRU over the files of one directory: a key is a file's path relative to the
 * directory; when the total passes maxSize the least recently used files are deleted.
 */
public final class DiskCache {
    public final File directory;
    public final long maxSize;
    public long currentSize;
    /**
     * Built with accessOrder true, so each get or put moves a key to the end and iteration starts
     * at the least recently used entry.
     */
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    public boolean closed;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static DiskCache open(File directory, long maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskCache cache = new DiskCache(directory, maxSize);
        List<File> files = new ArrayList<>();
        collect(directory, files);
        // Sorting by lastModified ascending and putting in that order leaves the oldest-touched
        // file first in line for eviction.
        Collections.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        String root = directory.getAbsolutePath() + File.separator;
        for (File file : files) {
            // The key is the path relative to the directory: with directory /c, the file /c/a/b
            // gets the key "a/b".
            cache.entries.put(file.getAbsolutePath().substring(root.length()), file.length());
            cache.currentSize += file.length();
        }
        cache.trimToSize();
        return cache;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized long size() {
        return currentSize;
    }

    public synchronized Snapshot get(String key) {
        checkOpen();
        File file = new File(directory, key);
        if (entries.get(key) == null || !file.exists()) {
            return null;
        }
        // Touching the file keeps the on-disk order in step with the map, so a later open restores
        // the same recency.
        file.setLastModified(System.currentTimeMillis());
        return new Snapshot(file);
    }

    public synchronized Editor edit(String key) {
        checkOpen();
        return new Editor(key);
    }

    public synchronized void flush() {
        checkOpen();
        trimToSize();
    }

    /** Deletes every file of the cache. */
    public synchronized void clear() {
        for (String key : entries.keySet()) {
            new File(directory, key).delete();
        }
        entries.clear();
        currentSize = 0;
    }

    public synchronized void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /**
     * The old size is removed before the new one is added, so rewriting a key does not count it
     * twice. If the file is missing, the key simply drops out.
     */
    private synchronized void commit(String key) {
        File file = new File(directory, key);
        Long old = entries.remove(key);
        if (old != null) {
            currentSize -= old;
        }
        if (file.exists()) {
            entries.put(key, file.length());
            currentSize += file.length();
        }
        trimToSize();
    }

    /**
     * Deletes entries from the eldest end until the total fits. A single file larger than maxSize
     * is therefore evicted too, leaving the cache empty.
     */
    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (currentSize > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            new File(directory, eldest.getKey()).delete();
            currentSize -= eldest.getValue();
            it.remove();
        }
    }

    public final class Snapshot {
        public final File file;

        Snapshot(File file) {
            this.file = file;
        }

        public void close() {
        }
    }

    public final class Editor {
        public final String key;

        Editor(String key) {
            this.key = key;
        }

        /**
         * Call only after the file has been fully written; its length at this moment is what gets
         * counted.
         */
        public void commit() {
            DiskCache.this.commit(key);
        }
    }
}
