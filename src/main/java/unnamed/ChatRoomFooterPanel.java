package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import app.gift.LiveRoomPanel;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Version B's panel over its room screen (RenderConfig: LiveRoomFragment): the screen it works for,
 * the views it finds there, and the queue of gifts flying to the seats. ChatListFragment2, the seat
 * grid, is the one in the tree; the room screen hands its data on to it.
 */
public abstract class ChatRoomFooterPanel implements RankListAdapter.OnItemClickListener {
    /** Where a gift flies when its receiver has no seat. */
    public interface GiftAnchor {
        void getAnchorLocation(int[] location);

        int getAnchorWidth();
    }

    public final ActivityHost host;
    public ViewGroup rootPanel;
    public View panelView;
    public ImageView micButton;
    public View liveButton;
    public View shareButton;
    public View bottomSpacer;
    public GiftAnchor giftListView;
    public View tabAnchor;
    public Object tabListener;
    public EngineCallbacks currentTab;
    public boolean destroyed;
    /** The gift flights now running (at most 8). */
    public int pendingCount;
    public final ArrayList<PendingGift> pendingList = new ArrayList<>();
    public TooltipPopup tooltipPopup;

    public ChatRoomFooterPanel(RenderConfig renderConfig) {
        this.host = renderConfig;
    }

    /** The panel's views are in the room screen's view: the seat list and stubs are found there. */
    public void onCreateView(ViewGroup viewGroup) {
        this.rootPanel = viewGroup;
        this.panelView = viewGroup;
        this.destroyed = false;
    }

    public void onRefresh() {
        updateHeader();
        refreshTipView();
    }

    /** A gift sent in the room: queued for its flight to the receiver's seat. */
    public void addMessage(AccountState from, AccountState to, RoomStatus request, int count) {
        pendingList.add(new PendingGift(to, request));
    }

    public void reset() {
        pendingList.clear();
        pendingCount = 0;
    }

    public void destroy() {
        destroyed = true;
        reset();
    }

    /** Closes the keyboard of the room's input before a seat is tapped. */
    public void resetInput() {
        if (rootPanel == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) rootPanel.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(rootPanel.getWindowToken(), 0);
    }

    /** A tap elsewhere on a seated user's row: the seat's gift tooltip, as the program's room panel shows it. */
    public void showMenu(View anchor, int uid) {
        if (tooltipPopup == null) {
            tooltipPopup = new TooltipPopup(host.getActivity());
        }
        LiveRoomPanel.showTooltip(tooltipPopup, uid, anchor);
    }

    public abstract void updateHeader();

    public abstract void onEventNotify(int type, String text, boolean show);

    public abstract void applyLayout(int rows, int spanCount, List<UserInfo2> list, int mode);

    public abstract FloatingAnimator getFloatingHelper();

    public abstract void updateCurrentItem(AccountState self);

    public abstract void onDataLoaded(List<MicSlot> slots, int mode, SparseArray<UserInfo2> infos, int seatCount);

    public abstract void onSectionUpdate(int mode, SparseArray<UserInfo2> infos, boolean visibilityOnly);

    public abstract void onVolumeChanged(IRtcEngineEventHandler.AudioVolumeInfo info);

    public abstract void onItemMoved(int from, int to);

    public abstract void onItemUpdate(int uid, VideoFrame emoji, int result);

    public abstract void onTabChanged(EngineCallbacks tab);

    public abstract void setSelectionMode(boolean speaking);

    public abstract void onMessageRevoked(String messageId);

    public abstract void refreshTipView();

    public abstract void onStop();


    /**
     * Version B's room screen (LiveRoomFragment) hands the room's data on to its panel under these names: the ones the
     * seat grid takes go to its own methods (attachView = onCreateView, onMicSlots = onDataLoaded, onMicUsers =
     * onSectionUpdate, onAudioVolume = onVolumeChanged, onMicEmoji = onItemUpdate, onGiftReceived = addMessage,
     * showRankList = applyLayout, onJoinResult = onEventNotify, onRefreshUsers = onRefresh, setSpeakerOn =
     * setSelectionMode); the others show nothing on this panel.
     */
    public void attachView(ViewGroup viewGroup) {
        onCreateView(viewGroup);
    }

    public void onMicSlots(List<MicSlot> slots, int count, SparseArray<UserInfo2> users, int myMicPos) {
        onDataLoaded(slots, count, users, myMicPos);
    }

    public void onMicUsers(int id, SparseArray<UserInfo2> users, boolean isMyMic) {
        onSectionUpdate(id, users, isMyMic);
    }

    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo info) {
        onVolumeChanged(info);
    }

    public void onMicEmoji(int uid, VideoFrame emoji, int result) {
        onItemUpdate(uid, emoji, result);
    }

    public void onGiftReceived(AccountState from, AccountState to, RoomStatus request, int times) {
        addMessage(from, to, request, times);
    }

    public void showRankList(int giftId, int giftCount, List<UserInfo2> users, int speakerUid) {
        applyLayout(giftId, giftCount, users, speakerUid);
    }

    public void onJoinResult(int roomMode, String message, boolean join) {
        onEventNotify(roomMode, message, join);
    }

    public void onRefreshUsers() {
        onRefresh();
    }

    public void setSpeakerOn(boolean on) {
        setSelectionMode(on);
    }

    public MicPanel getMicPanel() {
        return null;
    }

    public void hidePanels() {
    }

    public void loadLayout(RoomLayout layout) {
    }

    public void onAction(String action, String data) {
    }

    public void onAtItem(ItemBinder binder, boolean needAtDog) {
    }

    public void onAtQuery(QueryResult<ItemBinder> query, boolean needAtDog) {
    }

    public void onEmojiSourceReady() {
    }

    public void onEnterMic() {
    }

    public void onLeaveMic() {
    }

    public void onGiftTarget(int toId) {
    }

    public void onInfoChanged() {
    }

    public void onMemberAction(MemberInfo user, int fromId) {
    }

    public void onMessagesCleared() {
    }

    public void onMicChanged() {
    }

    public void onMicListReset() {
    }

    public void onMicStatus(int position, int status) {
    }

    public void onOnlineUsers(OnlineUserList users) {
    }

    public void onRankUpdate(int excluded) {
    }

    public void onResume() {
    }

    public void onRoomInfo(ChatRoom info) {
    }

    public void onRoomMode(int mode) {
    }

    public void onRoomUsers(ChatRoom room, List<AccountState> users, int speakerUid) {
    }

    public void onSeatCount(int count) {
    }

    public void onSeatsChanged() {
    }

    public void onSendResult(int directSuccess) {
    }

    public void onUserClick(View view, int uid) {
    }

    public void onUserJoined(AccountState user) {
    }

    public void onUserList(List<AccountState> users, int lastClick) {
    }

    public void onUsersReset() {
    }

    public void refreshMic() {
    }

    public void refreshSeats() {
    }

    public void releaseViews() {
    }

    public void setTabletMode(boolean tablet) {
    }

    public void updateEffect(int what, float scale, int type) {
    }
}
