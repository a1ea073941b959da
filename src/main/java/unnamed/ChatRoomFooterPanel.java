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
}
