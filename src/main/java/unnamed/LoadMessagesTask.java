package unnamed;

import java.util.ArrayList;
import java.util.List;

import app.moment2.MessageListFragment;

/**
 * Reads one page of the stored conversations off the main thread and shows it: a refresh replaces the list, otherwise
 * the page at MessageListFragment.pageIndex is appended.
 */
public final class LoadMessagesTask implements Runnable {
    public static final int PAGE_SIZE = 20;
    public final MessageListFragment fragment;
    public final boolean refresh;

    public LoadMessagesTask(MessageListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        List<ChatMessageInfo> all = ConversationStore.dao().getAll();
        int from = Math.min(all.size(), MessageListFragment.pageIndex * PAGE_SIZE);
        int to = refresh ? Math.min(all.size(), PAGE_SIZE) : Math.min(all.size(), from + PAGE_SIZE);
        final List<ChatMessageInfo> page = new ArrayList<>(all.subList(refresh ? 0 : from, to));
        final boolean more = to < all.size();
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isActive()) {
                    return;
                }
                if (refresh) {
                    MessageListFragment.getAdapter(fragment).setData(page);
                } else {
                    MessageListFragment.getAdapter(fragment).addData(page);
                }
                MessageListFragment.getAdapter(fragment).setLoadMoreEnabled(more);
            }
        });
    }
}
