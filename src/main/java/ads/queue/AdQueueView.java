/*
 * Collects queued items on a background thread and shows them one at a time as child tiles, from
 * the main thread. enqueue builds a key from the owner, target and request ids, so requests
 * sharing a key merge into one item. The item is added to pending and itemsByKey, then a
 * main-looper message is posted. Each message shows the head of pending if createHolder allows it,
 * and closing a tile posts another message to pull the next item. The pending list is the lock
 * shared by both threads.
 */
package ads.queue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BackgroundRunner;
import unnamed.CacheUser;
import unnamed.DelayedRequest;
import unnamed.ImageOptions;
import unnamed.LocaleUtils;
import unnamed.NormalItemHolder;
import unnamed.QueueCallback;
import unnamed.QueueItem;
import unnamed.QueueItemHolder;
import unnamed.SpecialItemHolder;

public class AdQueueView extends LinearLayout implements QueueCallback {
    static {
        new ImageOptions.Builder().setSkipCache(true).mirror(LocaleUtils.isRtlLayout()).size(Integer.MIN_VALUE, Integer.MIN_VALUE).build();
    }

    /**
     * Items waiting to be shown, in arrival order; the list also serves as the lock guarding it
     * and the lookup-then-insert on itemsByKey.
     */
    public final ArrayList<QueueItem> pending;

    /**
     * Holders currently on screen, by item key; their count is what createHolder checks to cap
     * visible tiles at five.
     */
    public final ConcurrentHashMap<String, QueueItemHolder> activeViews;
    /**
     * Every queued or shown item by key, so a repeated key adds its request to the existing item;
     * entries leave through onItemRemoved, detach, reset or a failed show.
     */
    public final ConcurrentHashMap<String, QueueItem> itemsByKey;
    /**
     * Bound to the main looper so all view changes run on the UI thread; each empty message is one
     * attempt to show the head of pending.
     */
    public final QueueHandler handler;


    public AdQueueView(Context context) {
        super(context);

        pending = new ArrayList<>();
        itemsByKey = new ConcurrentHashMap<>();
        activeViews = new ConcurrentHashMap<>();
        handler = new QueueHandler(Looper.getMainLooper());

    }

    public AdQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);

        pending = new ArrayList<>();
        itemsByKey = new ConcurrentHashMap<>();
        activeViews = new ConcurrentHashMap<>();
        handler = new QueueHandler(Looper.getMainLooper());

    }

    public AdQueueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pending = new ArrayList<>();
        itemsByKey = new ConcurrentHashMap<>();
        activeViews = new ConcurrentHashMap<>();
        handler = new QueueHandler(Looper.getMainLooper());

    }

    // region QueueCallback implementation
    @Override
    public void onItemClosed(String itemId, View closedView) {
        removeView(closedView);

        QueueItemHolder holder = activeViews.get(itemId);
        if (holder != null) {
            activeViews.remove(itemId);
        }

        // A close frees a slot, so this message lets the handler show the next waiting item.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onItemRemoved(String itemId) {
        // Once the key is gone, a later enqueue with the same three ids creates a fresh item.
        itemsByKey.remove(itemId);
    }
    // endregion

    // region View overrides
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (handler != null) {
            // Drops queued show messages so no tile is added after the view left the window.
            handler.removeCallbacksAndMessages(null);
        }

        synchronized (pending) {
            for (QueueItem item : pending) {
                // The two-argument remove only drops the entry if it still maps to this item;
                // items already shown stay in itemsByKey and activeViews.
                itemsByKey.remove(item.key, item);
            }
            pending.clear();
        }
    }
    // endregion

    // region  Public methods
    public void reset() {
        setVisibility(GONE);
        synchronized (pending) {
            pending.clear();
        }
        ConcurrentHashMap<String, QueueItemHolder> holders = activeViews;
        for (QueueItemHolder holder : holders.values()) {
            // Every holder is released before the maps are cleared, and the view is hidden.
            holder.release();
        }

        holders.clear();
        itemsByKey.clear();
    }

    /**
     * Returns at once: the key is built and the item stored on a background task, which then posts
     * the show message.
     */
    public synchronized void enqueue(final DelayedRequest request, int zoneType, final CacheUser owner, final CacheUser target) {
        setVisibility(VISIBLE);

        Runnable task = new Runnable() {
            @Override
            public void run() {
                String userId = String.valueOf(owner.getId());
                String stateId = String.valueOf(target.getId());
                String reqId = String.valueOf(request.getId());
                // The pattern joins the three ids with underscores, e.g. owner 7, target 9 and
                // request 3 give the key 7_9_3.
                String key = LocaleUtils.formatSafe("%s_%s_%s", userId, stateId, reqId);

                ConcurrentHashMap<String, QueueItem> map = itemsByKey;
                // Lookup and insert share the handler's lock, so two tasks with the same key
                // cannot both create an item.
                synchronized (pending) {
                    QueueItem item = map.get(key);

                    if (item == null) {
                        item = new QueueItem();
                        item.owner = owner;
                        item.target = target;
                        item.key = key;

                        SystemClock.elapsedRealtime();
                        DelayedRequest r = request;
                        // A level above zero makes createHolder inflate the special layout.
                        item.special = r.level > 0;
                        item.style = r.style;

                        map.put(key, item);
                        pending.add(item);
                    }

                    // This runs for both new and existing items, so duplicates accumulate their
                    // requests on one item.
                    item.requests.add(request);
                }

                // Trigger UI update
                handler.sendEmptyMessage(0);
            }
        };

        BackgroundRunner.execute(task);
    }
    // endregion

    // region Queue Handler
    private final class QueueHandler extends Handler {
        QueueHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            QueueItem head;
            // The head is only peeked here; if createHolder declines, the item stays first and is
            // retried on the next message.
            synchronized (pending) {
                if (pending.isEmpty()) {
                    return;
                }
                head = pending.get(0);
            }

            AdQueueView queue = AdQueueView.this;
            // Null when five holders are active or the key already has an unfinished holder.
            QueueItemHolder holder = queue.createHolder(head);
            if (holder == null) {
                return;
            }

            try {
                synchronized (pending) {
                    // The item leaves pending only once a holder is secured.
                    holder.item = pending.remove(0);
                }
                // Marks the holder in use; createHolder hands back a holder for this key only once
                // it is finished again.
                holder.finished = false;

                queue.addView(holder.view);

                queue.activeViews.put(holder.item.key, holder);

                holder.show();
            } catch (Exception e) {
                // Clean up the failed view
                View failedView = holder.view;
                // Undoes whatever steps completed; the item has already left pending, so it is
                // dropped rather than retried.
                if (failedView != null) {
                    queue.removeView(failedView);
                }

                // containsValue avoids removing a different holder registered under the same key.
                if (holder.item != null && queue.activeViews.containsValue(holder)) {
                    queue.activeViews.remove(holder.item.key);
                }

                if (holder.item != null) {
                    // Clearing the key lets a later enqueue of the same ids start fresh.
                    queue.itemsByKey.remove(holder.item.key, holder.item);
                }
            }
        }
    }
    // endregion

    // region Helpers
    private synchronized QueueItemHolder createHolder(QueueItem item) {
        if (item == null) {
            return null;
        }

        // More than four active holders means five tiles are showing, the limit.
        if (activeViews.size() > 4) {
            return null;
        }

        QueueItemHolder holder = activeViews.get(item.key);

        // A new holder is built only for a key with no active holder; an existing one is reused
        // only when finished, otherwise the item waits.
        if (holder == null) {
            // Inflate the layout matching the item's kind
            if (item.special) {
                View tileView = LayoutInflater.from(getContext()).inflate(R.layout.it, null, false);
                // Each holder receives this view as its QueueCallback, which is how closes and
                // removals reach the queue.
                return new SpecialItemHolder(tileView, this);
            } else {
                View tileView = LayoutInflater.from(getContext()).inflate(R.layout.is, null, false);
                return new NormalItemHolder(tileView, this);
            }
        } else {
            return holder.finished ? holder : null;
        }
    }
    // endregion

}
