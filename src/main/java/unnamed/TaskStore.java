/*
 * Keeps MediaRecord objects as MediaRecordRow rows reached through DatabaseHolder's recordDao,
 * behind one lazily created shared instance. Writes started by deleteAsync, insertOrUpdate and
 * refreshAsync run on the download executor inside a lock on TaskStore.class, so they apply one at
 * a time, while the getters, resetAllSelections, saveItem, copyToRow and updateRow run on the
 * caller's thread. insertOrUpdate routes a child record with no id of its own to refreshAsync,
 * which merges counts by parent id; other records merge by id. toCacheRow and toItem convert
 * between the two shapes, and bulk reads that find rows also empty checkedIds.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.runtime.CallCounter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TaskStore {
    public static final Companion Companion = new Companion(null);
    public static TaskStore instance;
    public HashSet<Integer> checkedIds;

    /**
     * Deletes the row with this id on the executor; the class lock orders it with the other queued
     * writes.
     */
    public final void deleteAsync(final int item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        DownloadExecutors.getInstance().getExecutor().execute(() -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            synchronized (TaskStore.class) {
                DatabaseHolder.INSTANCE.getDatabase().recordDao().deleteById(item);
            }
        });
    }

    public static final TaskStore getInstance() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return instance;
    }

    public static final void setInstance(TaskStore taskStore) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        instance = taskStore;
    }

    public static final TaskStore getOrCreateInstance(Application application) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return Companion.getOrCreate(application);
    }

    /**
     * The context argument is not kept.
     */
    private TaskStore(Context context) {
    }

    public TaskStore(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this(context);
    }

    /**
     * Sets every stored row's count to zero, one update per row, on the calling thread and outside
     * the class lock.
     */
    public final void resetAllSelections() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        for (MediaRecordRow mediaRecordRow : DatabaseHolder.INSTANCE.getDatabase().recordDao().getAll()) {
            mediaRecordRow.setCount(0);
            DatabaseHolder.INSTANCE.getDatabase().recordDao().update(mediaRecordRow);
        }
    }

    /**
     * Inserts the record as a new row. A zero duration is filled from the clock: seconds for a
     * top-level record (parentId 0), milliseconds for a child, so a clock of 5,000,123 ms stores
     * 5000 or 5000123. The result is always false.
     */
    public final boolean saveItem(final MediaRecord mediaRecord) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(mediaRecord, "item");
        MediaRecordRow cacheRow = toCacheRow(mediaRecord);
        if (cacheRow.getDuration() == 0L) {
            if (mediaRecord.parentId == 0) {
                cacheRow.setDuration(System.currentTimeMillis() / 1000);
            } else {
                cacheRow.setDuration(System.currentTimeMillis());
            }
        }
        DatabaseHolder.INSTANCE.getDatabase().recordDao().insert(cacheRow);
        return false;
    }

    /**
     * Merges a count change i into the stored record; a negative i resets the count to zero
     * instead of subtracting.
     */
    public final void insertOrUpdate(final MediaRecord mediaRecord, final int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(mediaRecord, "item");
        Logger.debug("insertOrUpdate", "BBKKLQ:" + mediaRecord.id + ":" + mediaRecord.parentId);
        // A child with no id of its own is matched by parentId in refreshAsync. An i of 0 or more
        // becomes the record's count so it can be added there; a negative i sends count 0 with the
        // reset flag, so a matched group's count becomes 0.
        if (mediaRecord.parentId > 0 && mediaRecord.id == 0) {
            boolean z = false;
            if (i >= 0) {
                mediaRecord.count = i;
            } else {
                z = true;
                mediaRecord.count = 0;
            }
            refreshAsync(mediaRecord, mediaRecord.parentId, z);
            return;
        }
        // Lookup and write happen inside one lock hold, so two queued calls for the same id cannot
        // both read the old count.
        DownloadExecutors.getInstance().getExecutor().execute(() -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            synchronized (TaskStore.class) {
                boolean found = false;
                MediaRecordRow row;
                if ((row = DatabaseHolder.INSTANCE.getDatabase().recordDao().findRowById(mediaRecord.id)) != null) {
                    final int count = row.getCount();
                    if (i >= 0) {
                        // Adds to the stored count, not the record's own: stored 3 and i 2 give 5.
                        mediaRecord.count = count + i;
                    }
                    else {
                        mediaRecord.count = 0;
                    }
                    found = true;
                }
                // When no row has this id, i is ignored and the record is inserted with its own
                // count, with 0 raised to 1 by the step below.
                if (found) {
                    copyToRow(mediaRecord, row);
                } else {
                    // a new record starts with at least one
                    if (mediaRecord.count == 0) {
                        mediaRecord.count = 1;
                    }
                    saveItem(mediaRecord);
                }
            }
        });
    }

    /**
     * Merges the record into the rows whose group id equals the parent id passed as item; z set
     * means the stored count is overwritten by the record's count rather than added to.
     */
    public final void refreshAsync(final MediaRecord mediaRecord, final int item, final boolean z) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(mediaRecord, "item");
        DownloadExecutors.getInstance().getExecutor().execute(() -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            synchronized (TaskStore.class) {
                boolean found = false;
                try {
                    final List<MediaRecordRow> allByGroupId = DatabaseHolder.INSTANCE.getDatabase().recordDao().findAllByGroupId(item);
                    if (!allByGroupId.isEmpty()) {
                        // The first matching row supplies the group id and base count: stored 4
                        // plus incoming 2 gives 6, and a total below zero, such as 4 plus -6, is
                        // clamped to 0.
                        mediaRecord.groupId = allByGroupId.get(0).getGroupId();
                        if (!z) {
                            mediaRecord.count = allByGroupId.get(0).getCount() + mediaRecord.count;
                            if (mediaRecord.count < 0) {
                                mediaRecord.count = 0;
                            }
                        }
                        found = true;
                    }
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
                if (found) {
                    updateRow(mediaRecord, item);
                } else {
                    saveItem(mediaRecord);
                }
            }
        });
    }

    /**
     * Converts every row in the order the DAO returns them; if a conversion throws, the rows
     * converted so far are returned, or an empty list.
     */
    public final ArrayList<MediaRecord> getAllItems() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final ArrayList<MediaRecord> list = new ArrayList<MediaRecord>();
        try {
            final List<MediaRecordRow> all = DatabaseHolder.INSTANCE.getDatabase().recordDao().getAll();
            if (all != null && !all.isEmpty()) {
                if (this.checkedIds == null) {
                    this.checkedIds = new HashSet<Integer>();
                }
                final HashSet<Integer> checkedIds = this.checkedIds;
                Intrinsics.checkNotNull(checkedIds);
                checkedIds.clear();
                for (final MediaRecordRow mediaRecordRow : all) {
                    list.add(this.toItem(mediaRecordRow));
                }
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null both when no row has this id and when the lookup throws.
     */
    public final MediaRecord getItemById(final int item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        MediaRecord item2 = null;
        try {
            final MediaRecordRow row = DatabaseHolder.INSTANCE.getDatabase().recordDao().findRowById(item);
            if (row != null) {
                item2 = this.toItem(row);
            }
            return item2;
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same as getAllItems but keeps only records with a positive id, dropping rows stored with id
     * 0 such as children inserted through refreshAsync.
     */
    public final ArrayList<MediaRecord> getItemsWithValidId() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final ArrayList<MediaRecord> list = new ArrayList<MediaRecord>();
        try {
            final List<MediaRecordRow> all = DatabaseHolder.INSTANCE.getDatabase().recordDao().getAll();
            if (all != null && !all.isEmpty()) {
                if (this.checkedIds == null) {
                    this.checkedIds = new HashSet<Integer>();
                }
                final HashSet<Integer> checkedIds = this.checkedIds;
                Intrinsics.checkNotNull(checkedIds);
                checkedIds.clear();
                for (final MediaRecordRow mediaRecordRow : all) {
                    final MediaRecord item = this.toItem(mediaRecordRow);
                    if (item.id > 0) {
                        list.add(item);
                    }
                }
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Returns 0 when the row is missing or the lookup fails; the unit follows how the row was
     * written, seconds or milliseconds as saveItem chose.
     */
    public final long getDurationById(final int item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        long duration = 0L;
        try {
            final MediaRecordRow byId = DatabaseHolder.INSTANCE.getDatabase().recordDao().findById(item);
            if (byId != null) {
                duration = this.toItem(byId).duration;
            }
            return duration;
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            return 0L;
        }
    }

    /**
     * Sums count over every row: counts 2 and 3 give 5. Any failure returns 0, not the partial
     * sum.
     */
    public final int getTotalCount() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int n = 0;
        try {
            final List<MediaRecordRow> all = DatabaseHolder.INSTANCE.getDatabase().recordDao().getAll();
            if (all != null && !all.isEmpty()) {
                if (this.checkedIds == null) {
                    this.checkedIds = new HashSet<Integer>();
                }
                final HashSet<Integer> checkedIds = this.checkedIds;
                Intrinsics.checkNotNull(checkedIds);
                checkedIds.clear();
                for (final MediaRecordRow mediaRecordRow : all) {
                    n += this.toItem(mediaRecordRow).count;
                }
            }
            return n;
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Sums counts only of records with a positive id and parentId 0: rows (id 5, parent 0, count
     * 2), (id 6, parent 5, count 4) and (id 0, parent 0, count 1) give 2. Failures return 0.
     */
    public final int getTotalCountOfMainItems() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int n = 0;
        try {
            final List<MediaRecordRow> all = DatabaseHolder.INSTANCE.getDatabase().recordDao().getAll();
            if (!all.isEmpty()) {
                if (this.checkedIds == null) {
                    this.checkedIds = new HashSet<Integer>();
                }
                final HashSet<Integer> checkedIds = this.checkedIds;
                Intrinsics.checkNotNull(checkedIds);
                checkedIds.clear();
                for (final MediaRecordRow mediaRecordRow : all) {
                    final MediaRecord item = this.toItem(mediaRecordRow);
                    if (item.id > 0) {
                        if (item.parentId != 0) {
                            continue;
                        }
                        n += item.count;
                    }
                }
            }
            return n;
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Unlike the other reads, DAO errors are not caught here and reach the caller; a missing row
     * counts as 0.
     */
    public final int getCountById(final int item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final MediaRecordRow byId = DatabaseHolder.INSTANCE.getDatabase().recordDao().findById(item);
        return (byId == null) ? 0 : byId.getCount();
    }

    /**
     * Overwrites an existing row's fields from the record and saves it. The row keeps its group
     * id, and keeps its name, duration, tag and file name whenever the record's value is null, not
     * positive or empty. Any exception is swallowed without a trace.
     */
    public final void copyToRow(final MediaRecord mediaRecord, final MediaRecordRow mediaRecordRow) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(mediaRecord, "item");
        Intrinsics.checkNotNullParameter(mediaRecordRow, "table");
        try {
            int n;
            // Only the first element of online is stored; a null or empty array stores 0.
            if (mediaRecord.online != null && mediaRecord.online.length != 0) {
                n = mediaRecord.online[0];
            }
            else {
                n = 0;
            }
            mediaRecordRow.setParentId(mediaRecord.parentId);
            mediaRecordRow.setId(mediaRecord.id);
            mediaRecordRow.setType(mediaRecord.type);
            mediaRecordRow.setCount(mediaRecord.count);
            mediaRecordRow.setStatus(mediaRecord.status);
            mediaRecordRow.setPosition(mediaRecord.position);
            mediaRecordRow.setOnlineId(n);
            mediaRecordRow.setExtra(mediaRecord.extra);
            if (mediaRecord.name != null) {
                mediaRecordRow.setName(mediaRecord.name);
            }
            if (mediaRecord.duration > 0L) {
                mediaRecordRow.setDuration(mediaRecord.duration);
            }
            if (!TextUtils.isEmpty((CharSequence)mediaRecord.tag)) {
                mediaRecordRow.setTag(mediaRecord.tag);
            }
            if (!TextUtils.isEmpty((CharSequence)mediaRecord.fileName)) {
                mediaRecordRow.setFileName(mediaRecord.fileName);
            }
            DatabaseHolder.INSTANCE.getDatabase().recordDao().update(mediaRecordRow);
        }
        catch (final Exception ex) {}
    }

    /**
     * Builds a fresh row from the record, taking onlineId from online[0] or 0 as copyToRow does.
     */
    private final MediaRecordRow toCacheRow(MediaRecord cache) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int[] online = cache.online;
        int n = 0;
        if (online != null) {
            Intrinsics.checkNotNullExpressionValue(online, "item.online");
            if (online.length != 0) {
                n = cache.online[0];
            }
        }
        String tag = cache.tag;
        long duration = cache.duration;
        return new MediaRecordRow(cache.groupId, cache.parentId, cache.id, cache.type, cache.count, cache.status, cache.position, n, cache.extra, cache.name, duration, tag, cache.fileName, 0, 0, 0);
    }

    /**
     * Replaces the stored row with one built from the record; unlike saveItem, a zero duration
     * stays zero rather than taking the clock.
     */
    public final void updateRow(final MediaRecord mediaRecord, final int n) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(mediaRecord, "item");
        MediaRecordRow mediaRecordRow = toCacheRow(mediaRecord);
        if (mediaRecordRow.getDuration() == 0L) {
            mediaRecordRow.setDuration(0L);
        }
        DatabaseHolder.INSTANCE.getDatabase().recordDao().update(mediaRecordRow);
    }

    /**
     * Reverses toCacheRow; online comes back as a two-element array holding the stored id in slot
     * 0 and 0 in slot 1.
     */
    private final MediaRecord toItem(MediaRecordRow row) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        MediaRecord mediaRecord = new MediaRecord();
        mediaRecord.groupId = row.getGroupId();
        mediaRecord.name = row.getName();
        mediaRecord.parentId = row.getParentId();
        mediaRecord.id = row.getId();
        mediaRecord.duration = row.getDuration();
        mediaRecord.status = row.getStatus();
        mediaRecord.fileName = row.getFileName();
        mediaRecord.tag = row.getTag();
        mediaRecord.type = row.getType();
        mediaRecord.sort = row.getSort();
        mediaRecord.width = row.getWidth();
        mediaRecord.height = row.getHeight();
        mediaRecord.count = row.getCount();
        mediaRecord.position = row.getPosition();
        mediaRecord.online = new int[2];
        mediaRecord.online[0] = row.getOnlineId();
        mediaRecord.extra = row.getExtra();
        return mediaRecord;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Double-checked creation: the unlocked check skips locking once the instance exists, and
         * the recheck under the TaskStore.class lock stops two first callers from each creating
         * one.
         */
        public final TaskStore getOrCreate(Application application) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Intrinsics.checkNotNullParameter(application, "context");
            if (TaskStore.getInstance() == null) {
                synchronized (TaskStore.class) {
                    if (TaskStore.getInstance() == null) {
                        TaskStore.setInstance(new TaskStore(application, null));
                    }
                }
            }
            return TaskStore.getInstance();
        }
    }
}
