/*
 * Collects the user ids of fully visible conversation rows that need refreshing, fills in missing
 * avatars and nicknames from the local user cache, and asks the fragment to refresh those users
 * through comma-separated id strings. It reads the visible range from the RecyclerView's
 * LinearLayoutManager, walks the adapter's items over that range, and then sends the ids in
 * groups. An exception while reading positions or items ends the run, and ids collected up to that
 * point are not sent.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import user.UserInfo;

import java.util.ArrayList;

import app.moment2.ConversationListFragment;

import app.common.ReadTracker;

public final class ExposureReporter implements Runnable {
    public final ConversationListFragment owner;

    public ExposureReporter(ConversationListFragment conversationListFragment) {
        this.owner = conversationListFragment;
    }

    @Override
    public final void run() {
        ConversationListFragment owner = this.owner;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList arrayList = new ArrayList<>();
        int firstPosition;
        int lastPosition;
        try {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The cast requires the list to use a LinearLayoutManager; any other manager throws
            // and is caught below.
            firstPosition = ((LinearLayoutManager) owner.recyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            lastPosition = ((LinearLayoutManager) owner.recyclerView.getLayoutManager())
                    .findLastCompletelyVisibleItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The last fully visible row is included by the <= test, and the size check stops
        // at the end of the adapter's items.
        for (; firstPosition <= lastPosition
                && ConversationListFragment.getAdapter(owner).getItems().size() > firstPosition; firstPosition++) {
            ConversationItem chatMessage;
            try {
                chatMessage = (ConversationItem) ConversationListFragment.getAdapter(owner).getItems().get(firstPosition);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (chatMessage != null) {
                // Ids 10000, 10001 and 10002 are skipped, and so are ids already collected.
                // contains is given the int autoboxed to Integer, so it matches the Integer values
                // added below. An updateTime of 0 counts as stale: an item updated 45000 ms ago is
                // skipped, and one updated 61000 ms ago is collected.
                int userId = chatMessage.userId;
                // Only entries not refreshed within the last minute are collected
                if (userId != 10000 && userId != 10001 && userId != 10002 && !arrayList.contains(userId)
                        && (chatMessage.updateTime == 0L || System.currentTimeMillis() - chatMessage.updateTime > 60000L)) {
                    // The cache fills only the fields that are empty. A null cache result leaves
                    // the item unchanged, and its id is still collected.
                    if (TextUtils.isEmpty(chatMessage.avatar) || TextUtils.isEmpty(chatMessage.nick)) {
                        UserInfo userInfo = UserCache.getInstance().getUserInfo(chatMessage.userId, null, null, false, false);
                        if (userInfo != null && TextUtils.isEmpty(chatMessage.avatar)) {
                            chatMessage.avatar = userInfo.avatar;
                        }
                        if (userInfo != null && TextUtils.isEmpty(chatMessage.nick)) {
                            chatMessage.nick = userInfo.nick;
                        }
                    }
                    arrayList.add(Integer.valueOf(chatMessage.userId));
                }
            }
        }
        if (arrayList.size() > 0) {
            // The ids are sent comma-separated, in batches of 20
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < arrayList.size(); i++) {
                // A batch is sent just before the 21st id is appended. With 45 ids, i=20 sends ids
                // 0-19, i=40 sends ids 20-39, and the check after the loop sends 40-44. The length
                // test stops a send at i=0.
                if (i % 20 == 0 && builder.length() > 0) {
                    String ids = builder.toString();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    owner.refreshUsers(ids);
                    builder.setLength(0);
                }
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(arrayList.get(i));
            }
            // The list is non-empty here, so the builder holds at least the last id and this send
            // always happens.
            if (builder.length() > 0) {
                String ids = builder.toString();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                owner.refreshUsers(ids);
            }
        }
    }
}
