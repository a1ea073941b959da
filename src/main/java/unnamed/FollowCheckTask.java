package unnamed;

import com.ysl.talk.R;

import java.lang.ref.WeakReference;

import app.common.RcApplication;
import bpb.RoomFragment;

/**
 * Run after the user sent a gift to uid: fetches that user's profile and, when the user does not
 * follow them yet, shows the room's follow tip for them.
 */
public final class FollowCheckTask implements Runnable {
    public final WeakReference<RoomFragment> fragmentRef;
    public final int uid;

    public FollowCheckTask(RoomFragment fragment, int uid) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.uid = uid;
    }

    @Override
    public void run() {
        UserCache.getInstance().getUserInfo(uid, (success, user) -> {
            if (!success || user == null || user.getUid() != uid || (user.getFriend() > 0 && user.getFriend() != 3)) {
                return;
            }
            MainThreadExecutor.post(() -> {
                RoomFragment fragment = fragmentRef.get();
                if (fragment == null || !fragment.isActive()) {
                    return;
                }
                if (fragment.followTip == null) {
                    (fragment.followTip = new RoomFragment.PopupTask()).roomRef = new WeakReference<>(fragment);
                }
                RoomFragment.PopupTask task = fragment.followTip;
                task.dismissPopup();
                MainThreadExecutor.cancel(task);
                task.user = user;
                task.text = RcApplication.getStringRes(R.string.rj);
                MainThreadExecutor.post(task);
            });
        }, null);
    }
}
