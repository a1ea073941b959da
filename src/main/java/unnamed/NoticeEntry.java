package unnamed;

import android.view.View;

import app.moment2.MessageListFragment;

/**
 * Puts the notice row at the top of the message list once it is inflated; tapping it opens the announcements.
 */
public final class NoticeEntry implements LayoutSwitcher.Callback {
    public final MessageListFragment fragment;

    public NoticeEntry(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInflated(int res, View view) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.noticeView = view;
        view.setOnClickListener(new NoticeClickListener(this));
        MessageListFragment.getAdapter(fragment).addHeaderView(view);
        fragment.updateSystemItem(ChatPrefs.getInstance().getInt(0, "ysl__key_notice_count"), "", 0L);
    }
}
