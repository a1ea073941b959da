/*
 * Merges a fetched list of users into the entries already shown by one of two list screens. For
 * each entry whose uid matches, it copies the friend state and avatar, then posts the updated list
 * back. The outer UserInfoCallback holds either activity or activity2. Whether activity is null
 * decides where the entries come from; whether activity2 is set decides where the result goes.
 */
package app.ui;

import app.im.UserInfo2;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.NoticeInfo;
import unnamed.MainThreadExecutor;
import unnamed.ListUpdateTask;

public final class UpdateListTask implements Runnable {
    public final UserInfoCallback outer;
    public final ApiResponse info;

    public UpdateListTask(UserInfoCallback outer, ApiResponse info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            List<UserInfo2> userList = (List<UserInfo2>) info.data;
            // Null data ends the task, leaving the shown list unchanged.
            if (userList == null) return;

            ArrayList self = new ArrayList<>();
            int marker = UserListActivity.ZERO_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Only the list container is new. The NoticeInfo entries are the adapter's own
            // objects, so the field updates below change them in place.
            self.addAll(outer.activity != null ? outer.activity.userAdapter.getItems() : UserListActivity2.getAdapter(outer.activity2).getItems());

            for (int i = 0; i < userList.size(); i++) {
                UserInfo2 user = userList.get(i);
                for (int j = 0; j < self.size(); j++) {
                    NoticeInfo item = (NoticeInfo) self.get(j);
                    // The inner loop stops at the first entry with a matching uid, so a later
                    // entry with the same uid is not updated. A friend value of 0 sets isFriend to
                    // false.
                    if (item != null && user.getUid() == item.uid) {
                        // friend states 2 and 1 both mark the entry
                        item.isFriend =
                                user.getFriend() == 2 ||
                                user.getFriend() == 1;
                        item.avatar = user.getAvatar();
                        break;
                    }
                }
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // activity2 takes priority. Only when it is null is the list posted to the main thread
            // through ListUpdateTask for activity.
            if (outer.activity2 != null) {
                UserListActivity2.postList(outer.activity2, self);
                return;
            }
            MainThreadExecutor.post(new ListUpdateTask(outer.activity, self));
        } catch (Exception ignored) {
        }
    }
}
