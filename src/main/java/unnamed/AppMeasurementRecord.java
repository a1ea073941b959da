/*
 * Holds one mutable record named by a required non-empty key. Every getter and setter first
 * requires an initialized scheduler and a call on the worker thread. Each setter compares the new
 * value with the stored one and ORs any difference into dirty, and nothing here resets that flag.
 * Token and alias treat an empty string as null, sequence rejects negatives, and entries are
 * stored as a copy. The fields are public, so direct writes skip both the thread check and the
 * dirty flag.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class AppMeasurementRecord {
    /**
     * These four time fields have setters that only compare, flag and store; no range or unit
     * check is applied.
     */
    public long lastCheckTime;
    public long lastUpdateTime;
    public long lastSyncTime;
    public long lastUploadTime;
    public String pendingValue;
    // Set whenever a setter changes a stored value.
    public boolean dirty;
    /**
     * Has a setter but no getter in this class.
     */
    public long lastResetTime;
    /**
     * lastAccessTime, firstSeenTime and expiryTime have no setter or getter here, so they change
     * only by direct field writes, which leave dirty untouched.
     */
    public long lastAccessTime;
    public String identifier;
    public String alias;
    public String label;
    public String version;
    /**
     * setSequence rejects negative values, so through the setter this stays at or above its
     * default of 0.
     */
    public long sequence;
    public long interval;
    public long offset;
    public String origin;
    public long timestamp;
    public String channel;
    public long startTime;
    public long endTime;
    public boolean enabled;
    /**
     * tracked and active are read through isTracked and isActive but have no setters here, so
     * writing them never sets dirty.
     */
    public boolean tracked;
    public String token;
    /**
     * Boxed, so it can hold null as a third state besides true and false; no accessor here reads
     * or writes it.
     */
    public Boolean consent;
    public long lastSeenTime;
    /**
     * Raw list; setEntries stores a copy of the caller's list or null, never the caller's own
     * instance.
     */
    public ArrayList entries;
    public String note;
    public boolean active;
    public long firstSeenTime;
    public long expiryTime;
    public long retryTime;
    public long checkpointTime;
    /**
     * Source of the scheduler that every accessor checks before touching a field.
     */
    public final AppContext context;
    /**
     * Fixed at construction and checked to be non-empty, yet getRecordKey still performs the
     * worker-thread check before returning it.
     */
    public final String recordKey;

    /**
     * Validates both arguments before assigning them, then requires the worker thread, so a record
     * can only be created on that thread.
     */
    public AppMeasurementRecord(AppContext context, String recordKey) {
        Guard.checkNotNull(context);
        Guard.checkNotEmpty(recordKey);
        this.context = context;
        this.recordKey = recordKey;
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
    }

    /**
     * Same two checks as every accessor, in the same order: first the scheduler must be
     * initialized, then the caller must be on the worker thread, and only then is the field read.
     */
    public final boolean isActive() {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        return active;
    }

    public final long getTimestamp() {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        return timestamp;
    }

    public final long getLastSeenTime() {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        return lastSeenTime;
    }

    public final String getToken() {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        return token;
    }

    // Returns the pending value and clears it.
    public final String consumePendingValue() {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        // The value is read before clearing. Clearing goes through setPendingValue, so consuming
        // "a" marks the record dirty, while consuming an already null value leaves dirty as it
        // was.
        String value = pendingValue;
        setPendingValue(null);
        return value;
    }

    public final String getRecordKey() {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        return recordKey;
    }

    public final String getIdentifier() {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        return identifier;
    }

    public final String getOrigin() {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        return origin;
    }

    public final String getVersion() {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        return version;
    }

    public final String getAlias() {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        return alias;
    }

    public final void setToken(String token) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        // An empty string is stored as null. setToken("") on a null token changes nothing and
        // leaves dirty unset, but on token "x" it clears the token and marks the record dirty.
        if (true == TextUtils.isEmpty(token)) {
            token = null;
        }
        // ORed in, so a later unchanged write never clears a flag set earlier.
        dirty |= !CapacityUtil.safeEquals(this.token, token);
        this.token = token;
    }

    public final void setIdentifier(String identifier) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= !CapacityUtil.safeEquals(this.identifier, identifier);
        this.identifier = identifier;
    }

    /**
     * channel has no getter in this class; read the field directly.
     */
    public final void setChannel(String channel) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= !CapacityUtil.safeEquals(this.channel, channel);
        this.channel = channel;
    }

    public final void setOrigin(String origin) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= !CapacityUtil.safeEquals(this.origin, origin);
        this.origin = origin;
    }

    public final void setTimestamp(long timestamp) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        // Example: a timestamp of 100 set to 100 adds false to dirty; set to 101, it makes dirty
        // true.
        dirty |= this.timestamp != timestamp;
        this.timestamp = timestamp;
    }

    public final void setLastResetTime(long lastResetTime) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.lastResetTime != lastResetTime;
        this.lastResetTime = lastResetTime;
    }

    public final void setLastUpdateTime(long lastUpdateTime) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.lastUpdateTime != lastUpdateTime;
        this.lastUpdateTime = lastUpdateTime;
    }

    public final void setLastSyncTime(long lastSyncTime) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.lastSyncTime != lastSyncTime;
        this.lastSyncTime = lastSyncTime;
    }

    public final void setLastCheckTime(long lastCheckTime) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.lastCheckTime != lastCheckTime;
        this.lastCheckTime = lastCheckTime;
    }

    public final void setCheckpointTime(long checkpointTime) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.checkpointTime != checkpointTime;
        this.checkpointTime = checkpointTime;
    }

    public final void setLastUploadTime(long lastUploadTime) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.lastUploadTime != lastUploadTime;
        this.lastUploadTime = lastUploadTime;
    }

    public final void setRetryTime(long retryTime) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.retryTime != retryTime;
        this.retryTime = retryTime;
    }

    public final void setEndTime(long endTime) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.endTime != endTime;
        this.endTime = endTime;
    }

    public final void setLastSeenTime(long lastSeenTime) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.lastSeenTime != lastSeenTime;
        this.lastSeenTime = lastSeenTime;
    }

    public final void setVersion(String version) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= !CapacityUtil.safeEquals(this.version, version);
        this.version = version;
    }

    public final void setAlias(String alias) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        // Same empty-to-null rule as setToken.
        if (true == TextUtils.isEmpty(alias)) {
            alias = null;
        }
        dirty |= !CapacityUtil.safeEquals(this.alias, alias);
        this.alias = alias;
    }

    public final void setStartTime(long startTime) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.startTime != startTime;
        this.startTime = startTime;
    }

    /**
     * consumePendingValue calls this with null; staging a different value also marks the record
     * dirty.
     */
    public final void setPendingValue(String value) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= !CapacityUtil.safeEquals(pendingValue, value);
        pendingValue = value;
    }

    public final void setOffset(long offset) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.offset != offset;
        this.offset = offset;
    }

    public final void setSequence(long sequence) {
        // Runs before the thread checks, so a negative sequence fails first even off the worker
        // thread; 0 is accepted.
        Guard.checkArgument(sequence >= 0L);
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.sequence != sequence;
        this.sequence = sequence;
    }

    public final void setInterval(long interval) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.interval != interval;
        this.interval = interval;
    }

    public final void setEnabled(boolean enabled) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= this.enabled != enabled;
        this.enabled = enabled;
    }

    /**
     * label has a setter but no getter here.
     */
    public final void setLabel(String label) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        dirty |= !CapacityUtil.safeEquals(this.label, label);
        this.label = label;
    }

    public final void setEntries(List list) {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        // Compares against the stored copy first, so an equal list leaves both the stored copy and
        // dirty unchanged.
        if (!CapacityUtil.safeEquals(entries, list)) {
            dirty = true;
            // A fresh ArrayList keeps later changes to the caller's list away from entries; null
            // clears the field.
            entries = list != null ? new ArrayList<>(list) : null;
        }
    }

    public final boolean isTracked() {
        WorkerScheduler scheduler = context.scheduler;
        AppContext.checkInitialized(scheduler);
        scheduler.checkOnWorker();
        return tracked;
    }
}
