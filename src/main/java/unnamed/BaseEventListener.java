/*
 * Keeps a live list of SongRoomInfo items in step with song and comment events; it registers with
 * the SongManager and CommentManager singletons on construction and stays registered until
 * onDestroy. Load results and errors go to the base list holder, and then refreshFlag is posted.
 * Deletions remove the matching item from listLive, while like and unlike events change the
 * matching item in place and post it through selectedItems. The comment callbacks and onResult,
 * onRefreshed, onUpdated and onListLoaded do no list work.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import app.bottle.SongManager;

import app.comment.CommentManager;

import app.common.ReadTracker;

public abstract class BaseEventListener extends BaseListHolder<SongRoomInfo> implements SongManager.SongListener, CommentManager.CommentListener {
    /**
     * Carries the single item last changed by a like or unlike event, so observers can update one
     * entry rather than the whole list.
     */
    public final LiveDataBase<SongRoomInfo> selectedItems = new LiveDataBase<>();
    /**
     * Posted TRUE after every load and every error, whether or not the list changed.
     */
    public final LiveDataBase<Boolean> refreshFlag = new LiveDataBase<>();

    /**
     * Registering here means each instance stays referenced by both managers, and keeps getting
     * their events, until onDestroy removes it.
     */
    public BaseEventListener() {
        SongManager.getInstance().addListener(this);
        CommentManager.getInstance().addListener(this);
    }

    @Override
    public void onResult(boolean success, SongRoomInfo usid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onLoaded(List<SongRoomInfo> list, int uid, boolean msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onLoaded(list, uid, msg);
        this.refreshFlag.postValue(Boolean.TRUE);
    }

    /** These lists ask by start, the offset of the next item (as MomentFeedLoader's loadedCount). */
    @Override
    public int nextPage(List<SongRoomInfo> items) {
        // For example, page 20 with 10 newly loaded items gives 30 as the next start.
        return page + items.size();
    }

    @Override
    public void onDeleted(Object o) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int usid;
        // A non-Integer argument fails the cast, and a null fails when it is unboxed to int;
        // either way the error is logged and nothing is removed.
        try {
            usid = (Integer) o;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LiveDataBase<List<SongRoomInfo>> liveDataBase = this.listLive;
        // Only the first item with that usid is removed, and setValue with the same list re-emits
        // it so observers see the change; a null list throws here and is only logged.
        try {
            Iterator<SongRoomInfo> it = liveDataBase.getValue().iterator();
            while (it.hasNext()) {
                if (usid == it.next().getUsid()) {
                    it.remove();
                    liveDataBase.setValue(liveDataBase.getValue());
                    return;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onError(int uid, String userName, int roomName, boolean retcode) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onError(uid, userName, roomName, retcode);
        this.refreshFlag.postValue(Boolean.TRUE);
    }

    @Override
    public final void onBottleLiked(int i, int i2, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Acts only when z is true; an item must match both usid (i) and uid (i2), and only the
        // first match is changed.
        if (z) {
            List<SongRoomInfo> list = this.listLive.getValue();
            if (list != null) {
                Iterator<SongRoomInfo> it = list.iterator();
                while (it.hasNext()) {
                    SongRoomInfo next = it.next();
                    if (i == next.getUsid() && next.getUid() == i2) {
                        next.setLike(1);
                        next.setLikeFlag(1);
                        this.selectedItems.postValue(next);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onBottleUnliked(int i, int i2, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Mirrors onBottleLiked but sets both like fields to 0.
        if (z) {
            List<SongRoomInfo> list = this.listLive.getValue();
            if (list != null) {
                Iterator<SongRoomInfo> it = list.iterator();
                while (it.hasNext()) {
                    SongRoomInfo next = it.next();
                    if (i == next.getUsid() && next.getUid() == i2) {
                        next.setLike(0);
                        next.setLikeFlag(0);
                        this.selectedItems.postValue(next);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onRefreshed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onUpdated() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onListLoaded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCommentAdded(boolean z, int i, ChatComment firstName) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCommentDeleted(int i, int i2, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCommentPraised(int i, int i2, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCommentUnpraised(int i, int i2, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    public void cancelTask(SongRoomInfo usid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only asks SongManager to delete by usid; the local list is not touched here, and removal
        // happens in onDeleted.
        SongManager.getInstance().deleteSong(usid.getUsid());
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Without these two calls, both managers keep this holder and keep delivering events to
        // it.
        SongManager.getInstance().removeListener(this);
        CommentManager.getInstance().removeListener(this);
    }
}
