/*
 * Reloads every stored conversation on whatever thread runs it and keeps those with a positive
 * count. Any kept conversation still in state 1 whose time is at least a day old is reset. It then
 * posts to the main thread to replace the fragment's list, show either the content or the empty
 * view, and start a ConversationSyncTask. Database and conversion failures are only printed, and
 * the list keeps whatever was collected before the failure.
 */
package unnamed;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.moment2.ConversationListFragment;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class CacheRefreshTask implements Runnable {
    public final ConversationListFragment fragment;

    public CacheRefreshTask(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConversationStore b3 = ConversationStore.getInstance(RcApplication.getInstance());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Built entirely on this thread before it is handed to the posted runnable, which replaces
        // the fragment's items with it.
        ArrayList<ChatMessageInfo> readbottlebox = new ArrayList<>();
        try {
            ArrayList list = DatabaseProvider.INSTANCE.get().conversationDao().loadAll();
            if (list != null && !list.isEmpty()) {
                // The store's id set is created lazily and emptied on each refresh.
                if (b3.idSet == null) {
                    b3.idSet = new HashSet<>();
                }
                HashSet<Integer> idSet = b3.idSet;
                idSet.clear();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ChatMessageInfo chatMessage2 = ConversationStore.toMessage((ConversationEntity) iterator.next());
                    if (chatMessage2.count > 0) {
                        readbottlebox.add(chatMessage2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ChatMessageInfo chatMessage2 : readbottlebox) {
            long j = chatMessage2.time;
            // a ten-digit timestamp is in seconds
            if (("" + j).length() == 10) {
                j *= 1000;
            }
            // 86400000 ms is 24 hours. The check runs after the seconds-to-milliseconds
            // conversion, so a ten-digit seconds value is compared on the same scale as
            // currentTimeMillis.
            if (chatMessage2.state == 1 && System.currentTimeMillis() - j >= 86400000) {
                chatMessage2.state = 0;
                chatMessage2.stateCode = 0;
                chatMessage2.stateText = "";
                // The reset state is written back through the store, with 0 as the second
                // argument, as well as being changed on the in-memory copy shown in the list.
                ConversationStore.getInstance(RcApplication.getInstance()).update(chatMessage2, 0);
            }
        }
        MainThreadExecutor.post(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int marker = ConversationListFragment.marker;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CacheRefreshTask.this.fragment.items.clear();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                CacheRefreshTask.this.fragment.items.addAll(readbottlebox);
                ConversationListFragment.getAdapter(CacheRefreshTask.this.fragment).refresh();
                // The empty check reads the adapter's data after refresh, not the collected list.
                if (ConversationListFragment.getAdapter(CacheRefreshTask.this.fragment).getData().size() == 0) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    CacheRefreshTask.this.fragment.refreshLayout.showEmpty(R.drawable.a0c, R.string.a5m);
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    CacheRefreshTask.this.fragment.refreshLayout.showContent();
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The sync task is queued only after the cached list is on screen.
                BackgroundRunner.execute(new ConversationSyncTask(CacheRefreshTask.this.fragment));
            }
        });
    }
}
