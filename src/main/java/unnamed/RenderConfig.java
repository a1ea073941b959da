/*
 * The contract between room logic and its screen. Room logic pushes each change by calling one
 * method, and nearly all of them return nothing. The exceptions are the three getters getMicPanel,
 * getRenderConfig and getFragmentActivity, plus sendEmojiReaction, which answers with a boolean.
 * Because it extends ActivityHost, an implementation must also provide that interface's members.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import app.gift.ui.CarAnimView;
import app.widget.TopBannerView;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.List;

/**
 * What the room of version B asks of its screen (LiveRoomFragment): the room's data handed on as it
 * changes (room info, seats, users, gifts) and the dialogs it opens over the room.
 */
public interface RenderConfig extends ActivityHost {
    void showRightRank();
    void onAtQuery(QueryResult<ItemBinder> query, boolean needAtDog);
    void onRoomUsers(ChatRoom frame, List<AccountState> users, int speakerUid);
    void onMicListReset();
    void onAtItem(ItemBinder binder, boolean needAtDog);
    void onRoomIdle();
    void onSeatsChanged();
    void onInfoChanged();
    void enqueueGiftAnimation(SvgaAnim t, boolean isValentine);
    void onJoinResult(int roomMode, String msg, boolean join);
    void onMicChanged();
    /**
     * One of the three getters; room logic reaches the mic panel through the screen instead of
     * holding it.
     */
    MicPanel getMicPanel();
    void showLevelUpgrade(int lvUpgrade, int lvLevel, int lvType);
    void checkOwnerPopup();
    void onAction(String action, String data);
    void showLoading(String msg, boolean show);
    void onUserJoined(AccountState user);
    void showInvited(AccountState invitee, int familyId, int lvUpgrade);
    void onUsersReset();
    void setMicEnabled(boolean on);
    /**
     * The users arrive in a SparseArray, so profiles are looked up by int key without boxing.
     */
    void onMicSlots(List<MicSlot> micSlots, int count, SparseArray<UserInfo2> users, int myMicPos);
    void showTopBanner(TopBannerView.TopBannerInfo l);
    void onRankUpdate(int excluded);
    void showEmojiPopup(int mLC);
    void showUserCard(AccountState user);
    /**
     * Returns the interface type itself, so an implementation may return itself or hand over
     * another RenderConfig.
     */
    RenderConfig getRenderConfig();
    void onMemberAction(MemberInfo user, int fromId);
    void onMicUsers(int id, SparseArray<UserInfo2> users, boolean isMyMic);
    void applyEmojiSource();
    void showMenuDialog(int groupId, boolean like);
    void onEmojiSourceReady();
    void showEmojiTip(EmojiTipView.Tip e);
    /**
     * Takes a single AudioVolumeInfo, the per-speaker entry type of the RTC engine's volume
     * reporting, rather than the whole array.
     */
    void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo info);
    void attachView(ViewGroup listView);
    void showInvite(String inviter, String room);
    void reloadRoom();
    void showRoomLvUp(int modeClass);
    void showCp();
    void onMicStatus(int position, int status);
    void showEffect(CarAnimView.Car item);
    void showProgress(View Llist, int mActionDef);
    void onMicEmoji(int useClass, VideoFrame emoji, int e);
    void updateEffect(int W, float s, int t);
    void destroy();
    void onRefreshUsers();
    void onUserClick(View v, int uid);
    void onUserList(List<AccountState> user, int lastClick);
    void showRoomLvReward(int lvReward, String reward, String svgaPath);
    /**
     * Fully qualified because FragmentActivity is not imported in this file.
     */
    androidx.fragment.app.FragmentActivity getFragmentActivity();
    void onSendResult(int directSuccess);
    void onOnlineUsers(OnlineUserList users);
    void onMessagesCleared();
    void onRefresh();
    void sendPendingMessage();
    void onRoomStateChanged(int roomReadyState);
    void showMore();
    void loadLayout(RoomLayout layoutDef);
    /**
     * The only push with a result, so the caller learns from the screen whether the reaction went
     * ahead.
     */
    boolean sendEmojiReaction(String actionSource, VideoFrame frame);
    void openRoomDetails();
    void hidePanels();
    void onSeatCount(int i);
    void setTabletMode(boolean isTablet);
    void onLeaveMic();
    void onEnterMic();
    void setSpeakerOn(boolean on);
    void showLoadingAt();
    void showPopupMenu();
    void showLeftRank();
    void onRoomInfo(ChatRoom info);
    void onGiftReceived(AccountState from, AccountState to, RoomStatus req, int times);
    void onRoomMode(int i);
    void showCourting(int start, String hashkey, String endKey, int unreadCount);
    void showTooltip(View sender);
    void releaseViews();
    void showToast(String message);
    void onRoomChanged();
    void refreshMic();
    void onGiftTarget(int toId);
    void showRankList(int giftId, int giftCount, List<UserInfo2> indexMap, int speakerUid);
    void refreshSeats();
    void showGift(boolean isTablet);
}
