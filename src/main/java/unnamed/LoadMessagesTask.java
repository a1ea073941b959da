package unnamed;

import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;

import app.evrovia.BatchUserInfo;
import app.moment2.MessageListFragment;

/**
 * Reads one page of the stored conversations off the main thread and shows it: a refresh replaces the list, otherwise
 * the page at MessageListFragment.pageIndex is appended. The users of the page that have no name yet are asked of the
 * server (BatchUserInfo, whose answer the fragment takes as event -636).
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
        ArrayList<String> unnamed = new ArrayList<>();
        for (ChatMessageInfo conversation : page) {
            if (conversation.userId > 0 && conversation.msgType != 2456 && TextUtils.isEmpty(conversation.nick)) {
                unnamed.add(String.valueOf(conversation.userId));
            }
        }
        new BatchUserInfo(unnamed).run();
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
