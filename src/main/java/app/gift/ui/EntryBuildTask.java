/*
 * Adds one gift to the host's pending gift queue. Gifts with the same two account uids and the
 * same gift id are merged into a single QueueEntry, so only the first gift of each combination
 * adds a new entry to the queue.
 */
package app.gift.ui;

import android.os.SystemClock;

import app.bottle.StringUtils;

import app.common.ReadTracker;

import unnamed.AccountState;
import unnamed.RoomStatus;

public final class EntryBuildTask implements Runnable {
    public final GiftPopupLayout host;
    public final AccountState firstKey;
    public final AccountState secondKey;
    public final RoomStatus giftInfo;

    public EntryBuildTask(final GiftPopupLayout host, final AccountState firstKey, final AccountState secondKey, final RoomStatus giftInfo) {
        this.host = host;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.giftInfo = giftInfo;
    }

    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The key joins both uids and the gift id; for example, uids 7 and 9 with gid 3 give
        // "7_9_3".
        final String cacheKey = StringUtils.formatSafe("%s_%s_%s", String.valueOf(this.firstKey.getUid()), String.valueOf(this.secondKey.getUid()), String.valueOf(this.giftInfo.getGid()));
        GiftPopupLayout.QueueEntry cachedItems = this.host.pendingByKey.get(cacheKey);
        // The first gift for a key creates the entry, registers it in pendingByKey and appends it
        // to the queue. Later gifts with that key only reuse the entry.
        if (cachedItems == null) {
            cachedItems = new GiftPopupLayout.QueueEntry();
            cachedItems.firstItem = this.firstKey;
            cachedItems.secondItem = this.secondKey;
            cachedItems.key = cacheKey;
            SystemClock.elapsedRealtime();
            // The entry is highlighted only when the gift that created it has a num greater than
            // 0.
            cachedItems.highlighted = giftInfo.num > 0;
            this.host.pendingByKey.put(cacheKey, cachedItems);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.host.queue.add(cachedItems);
        }
        // Every gift, including the first one, is added to the entry's pending list.
        cachedItems.pending.add(this.giftInfo);
        // An empty message 0 is sent to the host's handler after each gift is added.
        this.host.handler.sendEmptyMessage(0);
    }
}
