/*
 * Holds one bottle's details and keeps its comment count and like state current. The bottle given
 * to the constructor seeds current, loadBottleInfo replaces it with the server's copy, and
 * loadExtraInfo fills extraInfo with the gift ranking. Comment and like events from CommentManager
 * change the object held in current and emit it again, on current for comment counts and on
 * bottles for likes. sendGift passes the server's comment to every listener of CommentManager,
 * this presenter included, then reloads the ranking.
 */
package app.bottle2;

import java.util.HashMap;

import app.comment.CommentManager;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BasePresenter;
import unnamed.ChatComment;
import unnamed.GiftPage;
import unnamed.LiveDataBase;
import unnamed.MiscUtils;
import unnamed.SongRoomInfo;
import unnamed.ToastUtil;

public final class BottleInfoPresenter extends BasePresenter implements CommentManager.CommentListener {
    /**
     * Receives the bottle after a like or unlike has changed it; it is the same object held in
     * current.
     */
    public final LiveDataBase<SongRoomInfo> bottles = new LiveDataBase<>();
    /**
     * The methods below read this first, and most do nothing while it is null.
     */
    public final LiveDataBase<SongRoomInfo> current = new LiveDataBase<>();
    public final LiveDataBase<GiftPage> extraInfo = new LiveDataBase<>();
    
    public BottleInfoPresenter(SongRoomInfo bottle) {
        current.setValue(bottle);
        CommentManager.getInstance().addListener(this);
    }
    
    /**
     * Replaces current with the server's copy of the bottle, looked up by its usid.
     */
    public final void loadBottleInfo() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SongRoomInfo info = current.getValue();
        if (info == null) {
            return;
        }
        long usid = info.getUsid();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> paramsMap = ApiParams.buildActionParams("comment.bottleInfoNew");
        paramsMap.put("usid", usid);
        HttpClient.get(paramsMap, new ResponseParser<ApiResponse<SongRoomInfo>>() {
            @Override
            public final void onSuccess(ApiResponse<SongRoomInfo> data, int code, int start, Object request) {
                int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse response = (ApiResponse) data;
                ReadTracker.readCount = ~(tracked / 13);
                // A null body still replaces current, since only the wrapper is checked.
                if (response != null) {
                    current.setValue((SongRoomInfo) response.data);
                }
            }
            
            @Override
            public final void onFailure(int code, int start, Object request, String msg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int errorCode = code;
                // On this one error code the bottle is cleared from current; any other failure
                // keeps what was there.
                if (errorCode == 34567) {
                    current.setValue(null);
                }
            }
        });
    }
    
    /**
     * Loads the gift ranking of the current bottle into extraInfo; a failure leaves the previous
     * ranking.
     */
    public final void loadExtraInfo() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SongRoomInfo info = current.getValue();
        if (info == null) {
            return;
        }
        HttpClient.get(MiscUtils.buildSongGiftRankRequest(info.getUsid(), 0, 6), new ResponseParser<ApiResponse<GiftPage>>() {
            @Override
            public final void onSuccess(ApiResponse<GiftPage> data, int code, int start, Object request) {
                int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse response = (ApiResponse) data;
                ReadTracker.readCount = ~(tracked / 13);
                extraInfo.setValue((GiftPage) response.data);
            }
            
            @Override
            public final void onFailure(int code, int start, Object request, String msg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
    }
    
    /**
     * Sends the gift picked for this bottle to uid with the message (request read from gift2.GiftSendDialog): the
     * comment that the server makes of it goes to CommentManager's listeners; then reloads the gift leaders.
     */
    public final void sendGift(int giftId, String message, int uid) {
        // info is captured, so the callback uses the bottle as it was when the gift was sent.
        SongRoomInfo info = current.getValue();
        if (info == null) {
            return;
        }
        HashMap<String, Object> paramsMap = ApiParams.buildActionParams("gift.sendPrivateGift");
        paramsMap.put("touid", uid);
        paramsMap.put("gid", giftId);
        // One gift per call.
        paramsMap.put("num", 1);
        paramsMap.put("usid", info.getUsid());
        paramsMap.put("remark", message);
        HttpClient.post(paramsMap, new ResponseParser<ApiResponse<ChatComment>>() {
            @Override
            public final void onSuccess(ApiResponse<ChatComment> data, int code, int start, Object request) {
                if (data != null && data.isSuccess()) {
                    // the words sent with the gift are a comment on the bottle: its listeners add it, as comment.addComment's do
                    for (CommentManager.CommentListener listener : CommentManager.getListeners(CommentManager.getInstance())) {
                        listener.onCommentAdded(true, info.getUsid(), data.data);
                    }
                    // The ranking is reloaded only after success, so it includes this gift.
                    loadExtraInfo();
                }
            }

            @Override
            public final void onFailure(int code, int start, Object request, String msg) {
                ToastUtil.show(RcApplication.getInstance(), msg);
            }
        });
    }

    /**
     * True only when a bottle is loaded and its like flag is 1.
     */
    public final boolean isLiked() {
        SongRoomInfo info = current.getValue();
        return info != null && info.getLikeFlag() == 1;
    }

    /**
     * Asks CommentManager to like the bottle; the result comes back through onBottleLiked, which
     * updates the flag and count.
     */
    public final void likeBottle() {
        SongRoomInfo info = current.getValue();
        if (info != null) {
            CommentManager.getInstance().likeBottle(info.getUsid(), info.getUid());
        }
    }

    public final void unlikeBottle() {
        SongRoomInfo info = current.getValue();
        if (info != null) {
            CommentManager.getInstance().unlikeBottle(info.getUsid(), info.getUid());
        }
    }

    /**
     * Raises the comment count of the current bottle by one when the event succeeded and is for
     * it; the same object is set again so observers redraw.
     */
    @Override
    public final void onCommentAdded(boolean success, int usid, ChatComment comment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!success) {
            return;
        }
        SongRoomInfo info = current.getValue();
        if (info == null || usid != info.getUsid()) {
            return;
        }
        info.setComments(info.getComments() + 1);
        current.setValue(info);
    }
    
    /**
     * Lowers the count by one under the same checks as onCommentAdded, with no floor at zero.
     */
    @Override
    public final void onCommentDeleted(int usid, int commentId, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!success) {
            return;
        }
        SongRoomInfo info = current.getValue();
        if (info == null || usid != info.getUsid()) {
            return;
        }
        info.setComments(info.getComments() - 1);
        current.setValue(info);
    }
    
    @Override
    public final void onCommentPraised(int uid, int commentId, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
    
    /**
     * Applies a like only when both usid and uid match the current bottle; the flag becomes 1 and
     * likes rise by one, so 4 becomes 5.
     */
    @Override
    public final void onBottleLiked(int usid, int uid, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!success) {
            return;
        }
        SongRoomInfo info = current.getValue();
        if (info == null || usid != info.getUsid() || uid != info.getUid()) {
            return;
        }
        info.setLikeFlag(1);
        info.setLikes(info.getLikes() + 1);
        bottles.setValue(info);
    }
    
    /**
     * Clears the flag and lowers likes by one under the same two-id match.
     */
    @Override
    public final void onBottleUnliked(int usid, int uid, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!success) {
            return;
        }
        SongRoomInfo info = current.getValue();
        if (info == null || usid != info.getUsid() || uid != info.getUid()) {
            return;
        }
        info.setLikeFlag(0);
        info.setLikes(info.getLikes() - 1);
        bottles.setValue(info);
    }
    
    @Override
    public final void onCommentUnpraised(int uid, int commentId, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
    
    /**
     * The listener added in the constructor is removed here.
     */
    @Override
    public final void destroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.destroy();
        CommentManager.getInstance().removeListener(this);
    }
}
