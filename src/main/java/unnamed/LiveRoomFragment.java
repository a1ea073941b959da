/*
 * Runs the screen of a live voice room: it registers itself as a listener on the
 * RadioRoomPresenter singleton and on EventBus3, then forwards most room callbacks to a
 * ChatListFragment2 held in `presenter`. That presenter only exists after loadLayout has inflated
 * the room layout asynchronously, so until then most forwards are dropped, while updateEffect and
 * onSendResult retry every 100 ms. Dialogs, menus and rewards go through a DialogManager singleton
 * that is reset whenever the view is created. Gift animations go through a lazily built SvgaPlayer
 * queue, and the other overlays come from ViewStubs inflated on first use. Two reusable PopupTask
 * runnables prompt the user to follow the room owner or a gift recipient, and both are cancelled
 * and dismissed on teardown.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import app.widget.BannerQueueView;
import app.gift.ui.CarAnimView;
import app.widget.TopBannerView;
import app.radio.RadioRoomPresenter;
import app.moment2.NewUserGiftDialog;
import app.anim.AnimPlayer;
import androidx.core.util.Pair;

import anim.AnimView;
import anim.SvgaDynamic;

import app.ui.BaseActivity;
import app.ui.FragmentHostActivity2;

import app.runtime.AppRuntime;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import room.CpView;

import org.json.JSONException;
import org.json.JSONObject;
import app.bottle.ReportManager;

/**
 * 直播间页面。
 */
public class LiveRoomFragment extends BaseFragment implements
        RenderConfig, ActivityHelper.Listener,
        DialogManager.Host, CpView.Listener,
        EventBus3.EventListener {

    /**
     * Captured once when the fragment is constructed; onViewCreated adds this fragment as a
     * listener on it, and releaseResources and onDestroyView remove it.
     */
    public final RadioRoomPresenter roomSession = RadioRoomPresenter.getInstance();
    public RelativeLayout container;
    public View rootView;
    /**
     * Null until the room layout finishes inflating in loadLayout, and replaced when a later
     * inflation completes; nearly every room callback checks it and does nothing while it is null.
     */
    public ChatListFragment2 presenter;
    public LayoutSwitcher layoutLoader;
    /**
     * -1 means no layout was requested yet. It is set to the layout id before the async inflation
     * finishes, so a second loadLayout call during inflation takes the already-loaded branch
     * instead of inflating twice.
     */
    public int currentLayoutId = -1;
    /**
     * Holds either the background string or the Integer resource id last passed to giftPanel, so
     * updateRoomInfo can skip replaying an unchanged background.
     */
    public Object lastRoomKey = null;
    /**
     * Created on demand by ensureGiftQueue; every gift path calls that before touching the queue.
     */
    public SvgaPlayer giftQueue;
    /**
     * Follow prompt for the room owner, created and posted by checkOwnerPopup; the same instance
     * is reused on later checks.
     */
    public PopupTask firstPopup;
    /**
     * Follow prompt for the user who just received a gift from the current user, created in
     * showSecondPopup and reused.
     */
    public PopupTask secondPopup;

    public DialogManager roomController;

    public BannerQueueView bombView;
    public EmojiTipView emojiView;
    public TopBannerView panelView;
    public CarAnimView effectView;
    public DrawGiftView floatingGiftView;
    public AnimView giftPanel;
    public AnimView infoPanel;
    /**
     * Last EmojiSource delivered by event -622, kept so applyEmojiSource can hand it to the dialog
     * manager once asked.
     */
    public EmojiSource pendingData;

    /**
     * 初始化房间弹窗管理器
     */
    private void initRoomController() {
        // Resetting first makes getInstance return a manager bound to this fragment as host rather
        // than one left over from an earlier host.
        DialogManager.resetInstance();
        roomController = DialogManager.getInstance();
        roomController.setHost(this);
    }


    /**
     * Target of the post from onSendResult once the presenter exists.
     */
    private void notifyPresenterGift(int t) {
        presenter.onSendResult(t);
    }


    /**
     * Re-enters onSendResult after a 100 ms delay, forming a retry loop that repeats until the
     * presenter has been created.
     */
    private void notifyGift(int t) {
        onSendResult(t);
    }

    /**
     * Target of the post from updateEffect once the presenter exists.
     */
    private void forwardPresenterEffect(int w, float s, int t) {
        presenter.updateEffect(w, s, t);
    }

    /**
     * Re-enters updateEffect after 100 ms, so effect updates wait for the presenter instead of
     * being lost.
     */
    private void postEffect(int w, float s, int t) {
        updateEffect(w, s, t);
    }

    private void showSecondPopup(boolean success, UserInfo3 user, Object extra) {
        // The user is read only when the lookup succeeded, thanks to the short-circuit. Only
        // follow states of zero or below, or exactly 3, get the prompt, and only while the
        // fragment is active.
        if (success && (user.getFollowState() <= 0 || user.getFollowState() == 3) && isActive()) {
            if (secondPopup == null) {
                secondPopup = new PopupTask();
                secondPopup.owner = new WeakReference<>(this);
            }
            // Data is written onto the shared task before posting. Unlike the owner prompt, it is
            // posted with no delay.
            PopupTask task = secondPopup;
            task.popupData = user;
            task.popupText = AppRuntime.getStringById(R.string.s_);
            ThreadUtils.post(secondPopup);
        }
    }

    /**
     * Does nothing when gift popups are disabled in RoomSettings. Otherwise any shown or pending
     * target prompt is closed and cancelled first, so only the newest recipient can be prompted,
     * and then the user is loaded asynchronously with the uid also passed as the callback's extra
     * argument.
     */
    private void requestTargetPopup(int uid) {
        if (!RoomSettings.getInstance().isGiftPopupEnabled()) {
            return;
        }
        if (secondPopup != null) {
            secondPopup.dismiss();
            ThreadUtils.cancel(secondPopup);
        }
        UserInfoCache.getInstance().loadUser(uid, (success, user, extra) -> showSecondPopup(success, user, extra), uid);
    }

    @Override
    public void showRightRank() {
        roomController.showRightRank();
    }

    @Override
    public void onAtQuery(QueryResult<ItemBinder> query, boolean needAtDog) {
        if (presenter != null)
            presenter.onAtQuery(query, needAtDog);
    }

    @Override
    public void onRoomUsers(ChatRoom frame, List<AccountState> users, int speakerUid) {
        if (presenter != null)
            presenter.onRoomUsers(frame, users, speakerUid);
    }

    @Override
    public void onMicListReset() {
        if (presenter != null)
            presenter.onMicListReset();
    }

    @Override
    public void onAtItem(ItemBinder binder, boolean needAtDog) {
        if (presenter != null)
            presenter.onAtItem(binder, needAtDog);
    }

    @Override
    public void onRoomIdle() {
    }

    /**
     * A closed room leads to a full exitRoom; an open one only reopens the popup menu.
     */
    public void restartRoom() {
        if (!roomSession.isRoomOpen()) {
            exitRoom();
            return;
        }
        // 如果房间打开，显示弹窗
        if (roomController != null) {
            roomController.showPopupMenu();
        }
    }

    @Override
    public void onSeatsChanged() {
        if (presenter != null)
            presenter.onSeatsChanged();
    }

    @Override
    public void onInfoChanged() {
        if (presenter != null)
            presenter.onInfoChanged();
    }

    /**
     * Creates the queue if needed. When isValentine is true the animation goes to the front of the
     * queue; otherwise it waits behind the queued ones.
     */
    @Override
    public void enqueueGiftAnimation(SvgaAnim t, boolean isValentine) {

        ensureGiftQueue();

        if (isValentine) {
            giftQueue.addFirst(t);
        } else {
            giftQueue.add(t);
        }
    }


    /**
     * Switches the info panel to mode 1 before giving it the text; onEventMessage uses this for
     * the bomb tip of the current room.
     */
    public void setInfoText(String text) {
        infoPanel.setMode(1);
        infoPanel.setData(text);
    }

    /**
     * Picks between a remote background string and the default resource, and replays only on
     * change. For example, if "a.svga" is already playing and arrives again, the method returns
     * early. Switching from a string to the default resource always replays, because the stored
     * key is not an Integer.
     */
    public void updateRoomInfo(ChatRoom info) {
        String background = info.getBackground();
        Object lastKey = this.lastRoomKey;
        if (!TextUtils.isEmpty(background)) {
            if (Objects.equals(background, lastKey)) {
                return;
            }
            this.lastRoomKey = background;
            Pair params = info.getBackgroundParams();
            // The first map of the pair becomes the first PathParams argument and the second map
            // the second; without a pair the source plays with null params.
            SvgaDynamic.PathParams pathParams = params != null ? new SvgaDynamic.PathParams((Map) params.first, (Map) params.second) : null;
            giftPanel.playSource(background, pathParams);
        } else {
            int backgroundRes = RadioRoomPresenter.getInstance().getDefaultBackgroundRes();
            if (lastKey instanceof Integer && ((Integer) lastKey).intValue() == backgroundRes) {
                return;
            }
            this.lastRoomKey = backgroundRes;
            giftPanel.playResource(backgroundRes);
        }
    }

    @Override
    public void onJoinResult(int roomMode, String msg, boolean join) {
        // Mode 0 only dismisses the emoji popup after a successful join. Any other mode is handled
        // only when the presenter exists: 30001 opens the vote dialog with argument 2, and every
        // other mode shows msg.
        if (roomMode == 0) {
            if (join) {
                roomController.dismissEmojiPopup();
            }
        } else if (presenter != null) {
            presenter.onJoinResult(roomMode, msg, join);
            if (roomMode == 30001) {
                DialogManager.getInstance().showVote(2);
            } else {
                showMessage(msg);
            }
        }

    }

    @Override
    public void onMicChanged() {
        if (presenter != null)
            presenter.onMicChanged();
    }

    @Override
    public MicPanel getMicPanel() {
        // Returns null until the room layout has produced a presenter, so callers must handle a
        // missing panel.
        return presenter == null ? null : presenter.getMicPanel();
    }

    /**
     * Runs the user lookup request on the UI thread, since it also closes any shown prompt.
     */
    public void scheduleLayoutUpdate(final int mLC) {
        ThreadUtils.post(() -> requestTargetPopup(mLC));
    }

    /**
     * Tears down overlays and popups while keeping the fragment's view. The presenter's views are
     * released but the presenter itself is not destroyed. Popups are cancelled before being
     * dismissed, so a pending run cannot show one again right after.
     */
    public synchronized void releaseResources() {
        if (roomController != null) roomController.dismissAll();

        roomSession.removeListener(this);

        if (presenter != null) {
            presenter.releaseViews();
        }

        if (floatingGiftView != null) {
            floatingGiftView.release();
        }

        if (giftQueue != null) {
            giftQueue.release();
        }

        if (effectView != null) {
            effectView.release();
        }
        if (panelView != null) {
            panelView.release();
        }
        if (emojiView != null) {
            emojiView.release();
        }
        if (firstPopup != null) {
            ThreadUtils.cancel(firstPopup);
            firstPopup.dismiss();
        }
        if (secondPopup != null) {
            ThreadUtils.cancel(secondPopup);
            secondPopup.dismiss();
        }
        if (presenter != null) {
            // Removes the listener through getInstance as well, but only when a presenter was ever
            // attached.
            RadioRoomPresenter.getInstance().removeListener(this);
        }
    }

    @Override
    public void showLevelUpgrade(int lvUpgrade, int lvLevel, int lvType) {
        roomController.showLevelUpgrade(lvUpgrade, lvLevel, lvType);
    }

    @Override
    public void checkOwnerPopup() {
        // Closes any owner prompt already shown or pending before a new lookup starts.
        if (firstPopup != null) {
            firstPopup.dismiss();
            ThreadUtils.cancel(firstPopup);
        }
        final RoomSession cRs = RoomApi.getCurrentRoom();
        // No prompt when there is no current room or when the current user is the owner.
        if (cRs == null || cRs.getOwnerUid() == AppRuntime.getInstance().getUid())
            return;

        UserInfoCache.getInstance().loadUser(cRs.getOwnerUid(), new UserInfoCache.Callback() {
            @Override
            public void onUserInfo(boolean ok, UserInfo3 opera, Object o) {
                // Rechecks that the loaded user is still the owner captured in cRs, and applies
                // the same follow-state rule as the gift-recipient prompt.
                if (ok && opera.getUid() == cRs.getOwnerUid() && (opera.getFollowState() <= 0 || opera.getFollowState() == 3)) {
                    if (isActive()) {
                        if (firstPopup == null) {
                            firstPopup = new PopupTask();
                            firstPopup.owner = new WeakReference<>(LiveRoomFragment.this);
                        }
                        firstPopup.popupData = opera;
                        firstPopup.popupText = AppRuntime.getStringById(R.string.live_follow_host);
                        // The prompt appears 60000 ms (one minute) later; PopupTask.run checks
                        // again that the fragment is active before showing it.
                        ThreadUtils.postDelayed(firstPopup, 60000L);
                    }
                }
            }
        }, cRs.getOwnerUid());
    }

    @Override
    public void onAction(String action, String data) {
        presenter.onAction(action, data);
    }

    @Override
    public void showLoading(String msg, boolean show) {
        roomController.showLoading(msg, show);
    }

    @Override
    public void onUserJoined(AccountState user) {
        if (presenter != null)
            presenter.onUserJoined(user);
    }

    @Override
    public void showInvited(AccountState invitee, int familyId, int lvUpgrade) {
        roomController.showInvited(invitee, familyId, lvUpgrade);
    }

    @Override
    public void onUsersReset() {
        if (presenter != null)
            presenter.onUsersReset();
    }

    @Override
    public void setMicEnabled(boolean on) {
        roomSession.setMicEnabled(on);
    }

    @Override
    public void onMicSlots(List<MicSlot> micSlots, int count, SparseArray<UserInfo2> users, int myMicPos) {
        if (presenter != null)
            presenter.onMicSlots(micSlots, count, users, myMicPos);
    }

    @Override
    public void showTopBanner(TopBannerView.TopBannerInfo l) {
        ensurePanelView();
        panelView.show(l);
    }

    @Override
    public void onRankUpdate(int excluded) {
        if (presenter != null)
            presenter.onRankUpdate(excluded);
    }

    @Override
    public void showEmojiPopup(int mLC) {
        // Closes the presenter's panels before opening the emoji popup. This relies on the
        // presenter and dialog manager already existing.
        presenter.hidePanels();
        roomController.showEmojiPopup(mLC);
    }

    @Override
    public void showUserCard(AccountState user) {
        // Reports id 229 before opening the card; the card is opened by uid only.
        ReportManager.notifyUid(229);
        if (roomController != null)
            roomController.showUserCard(user.getUid());
    }

    @Override
    public RenderConfig getRenderConfig() {
        return this;
    }

    @Override
    public void onMemberAction(MemberInfo user, int fromId) {
        if (presenter != null)
            presenter.onMemberAction(user, fromId);
    }

    @Override
    public void onMicUsers(int id, SparseArray<UserInfo2> users, boolean isMyMic) {
        if (presenter != null)
            presenter.onMicUsers(id, users, isMyMic);
    }

    /**
     * Does nothing until event -622 has stored a source, and nothing if the dialog manager is
     * absent.
     */
    @Override
    public void applyEmojiSource() {
        if (roomController != null) {
            if (pendingData != null) {
                roomController.setEmojiSource(pendingData);
            }
        }
    }

    @Override
    public void showMenuDialog(int groupId, boolean like) {
        if (roomController != null) {
            roomController.showMenuDialog(groupId, like);
        }
    }

    @Override
    public void onEmojiSourceReady() {
    }

    @Override
    public void showEmojiTip(EmojiTipView.Tip e) {
        if (e != null) {
            ensureEmojiView();
            emojiView.show(e);
        }
    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo info) {
        if (presenter != null)
            presenter.onAudioVolume(info);
    }

    @Override
    public void attachView(ViewGroup listView) {
    }

    @Override
    public void showInvite(String inviter, String room) {
        roomController.showInvite(inviter, room);
    }

    @Override
    public void reloadRoom() {
        roomSession.reloadRoom();
    }

    @Override
    public void showRoomLvUp(int modeClass) {
        roomController.showRoomLvUp(modeClass);
    }

    @Override
    public void showCp() {
        roomController.showCp(this);
    }

    @Override
    public void onMicStatus(int position, int status) {
        if (presenter != null)
            presenter.onMicStatus(position, status);
    }

    @Override
    public void showEffect(CarAnimView.Car item) {
        if (item != null) {
            ensureEffectView();
            // Effects from the current user pass this filter whatever the setting; effects from
            // other users are dropped when RoomSettings hides others' effects.
            if (effectView != null && (RoomSettings.getInstance().isOthersEffectHidden() && item.getUid() != AppRuntime.getInstance().getUid())) {
                return;
            }
            effectView.show(item);
        }
    }

    /**
     * Falls back to the view with id R.id.wm when no anchor is given, and does nothing unless the
     * anchor is visible. The dialog opens 48 dp left of the anchor's screen x, so an anchor at 300
     * px on a 3x screen gives x = 300 - 144 = 156.
     */
    @Override
    public void showProgress(View Llist, int mActionDef) {
        if (Llist == null) Llist = getView().findViewById(R.id.wm);
        if (Llist != null && Llist.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            Llist.getLocationOnScreen(location);
            roomController.showProgress(location[0] - DimenUtils.dp2px(48.0F), location[1]);
        }
    }

    @Override
    public void onMicEmoji(int useClass, VideoFrame emoji, int e) {
        if (presenter != null)
            presenter.onMicEmoji(useClass, emoji, e);
    }

    /**
     * With a presenter the update is posted to the next main-thread turn; without one it is
     * retried every 100 ms through postEffect. Both paths rely on rootView being set.
     */
    @Override
    public void updateEffect(int W, float s, int t) {
        if (presenter != null) {
            rootView.post(() -> forwardPresenterEffect(W, s, t));
        } else {
            rootView.postDelayed(() -> postEffect(W, s, t), 100L);
        }
    }

    @Override
    public void destroy() {
        exitRoom();
    }

    @Override
    public void onRefreshUsers() {
        if (presenter != null)
            presenter.onRefreshUsers();
    }

    @Override
    public void onUserClick(View v, int uid) {
        if (presenter != null)
            presenter.onUserClick(v, uid);
    }

    @Override
    public void onUserList(List<AccountState> user, int lastClick) {
        if (presenter != null)
            presenter.onUserList(user, lastClick);
    }

    @Override
    public void showRoomLvReward(int lvReward, String reward, String svgaPath) {
        roomController.showRoomLvReward(lvReward, reward, svgaPath);
    }

    @Override
    public androidx.fragment.app.FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    /**
     * Same deferral as updateEffect: the result reaches the presenter on a later main-thread turn,
     * and retries every 100 ms while no presenter exists.
     */
    @Override
    public void onSendResult(int directSuccess) {
        if (presenter != null) {
            rootView.post(() -> notifyPresenterGift(directSuccess));
        } else {
            rootView.postDelayed(() -> notifyGift(directSuccess), 100L);
        }
    }

    @Override
    public void onOnlineUsers(OnlineUserList users) {
        if (presenter != null)
            presenter.onOnlineUsers(users);
    }

    @Override
    public void onMessagesCleared() {
        if (presenter != null)
            presenter.onMessagesCleared();
    }


    @Override
    public void onRefresh() {
        roomSession.refresh();
    }

    @Override
    public void sendPendingMessage() {
        // Takes the message out of ChatCache, so a second call sends nothing unless a new one was
        // stored.
        PendingMessage s = ChatCache.INSTANCE.takePending();
        if (s != null) {
            ChatSender.INSTANCE.send(s);
        }
    }

    @Override
    public void onRoomStateChanged(int roomReadyState) {
        if (presenter != null)
            presenter.refreshMic();
    }

    @Override
    public void showMore() {
        roomController.showMore();
    }

    @Override
    public void loadLayout(RoomLayout layoutDef) {
        // The background is refreshed on every call, even when the layout is already loaded.
        updateRoomInfo(RadioRoomPresenter.getInstance().getRoomInfo());
        // Already loaded this layout
        if (currentLayoutId == R.layout.km) {
            if (presenter != null) {
                presenter.loadLayout(layoutDef);
            }
            return;
        }

        if (layoutLoader == null) {
            layoutLoader = new LayoutSwitcher(container.getContext());
        }

        currentLayoutId = R.layout.km;
        layoutLoader.inflate(R.layout.km, container, new LayoutSwitcher.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View inflated, int layoutId, ViewGroup parent) {
                // Ignores a stale inflation, or one that finishes after the fragment stopped being
                // active.
                if (layoutId != currentLayoutId || !isActive()) return;

                // The new presenter is built before the old one is destroyed; the emoji popup is
                // re-enabled when an old presenter is replaced.
                ChatListFragment2 presenter = new ChatListFragment2(LiveRoomFragment.this);
                if (LiveRoomFragment.this.presenter != null) {
                    DialogManager.getInstance().enableEmojiPopup();
                    LiveRoomFragment.this.presenter.destroy();
                    LiveRoomFragment.this.presenter = null;
                }
                // Inserted at child index 1, so it sits above the container's first child and
                // below any later children.
                container.addView(inflated, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                presenter.attachView((ViewGroup) inflated);
                LiveRoomFragment.this.presenter = presenter;

                // Notifies the room presenter only after the new presenter is attached, so its
                // callbacks find a presenter to forward to.
                RadioRoomPresenter.getInstance().onLayoutReady();

                // Moves the effect anchor onto the inflated layout if the effect view already
                // exists.
                if (effectView != null) effectView.setAnchor(inflated.findViewById(R.id.a2u));
            }
        });
    }

    /**
     * Builds the reaction payload and sends it over the network off the main thread. It also
     * applies the same result locally, so the sender sees the outcome that was broadcast.
     */
    @Override
    public boolean sendEmojiReaction(final String actionSource, VideoFrame frame) {
        JSONObject json = new JSONObject();
        int i = 0;
        try {
            json.put("micEmojiType", frame.emojiType);
            json.put("emojiGroupId", actionSource);
            if (frame.isRandom) {
                // A random reaction picks a value in [0, randomRange), for example 0 to 5 for a
                // range of 6. A non-random reaction, or a range of zero or below, keeps result 0.
                if (frame.randomRange > 0)
                    i = ThreadLocalRandom.current().nextInt(frame.randomRange);
            }
            json.put("actionresult", i);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BackgroundRunner.execute(new Runnable() {
            @Override
            public void run() {
                RoomApi.sendMessage(0, json.toString(), "2", null);
            }
        });

        // The local echo reaches the presenter and the room's emoji target only once the layout
        // exists; the method returns true on every path.
        if (presenter != null) {
            presenter.onMicEmoji(AppRuntime.getInstance().getUid(), frame, i);
            RadioRoomPresenter.getInstance().getEmojiTarget().onMicEmoji(AppRuntime.getInstance().getUid(), frame, i);
        }
        return true;
    }

    @Override
    public void openRoomDetails() {
        ChatRoom info = roomSession.getRoomInfo();
        if (info != null) {
            // The host activity receives the room id under "extra_room_id"; nothing happens while
            // room info is missing.
            Intent intent = new Intent(getActivity(), FragmentHostActivity2.class);
            intent.putExtra("extra_room_id", info.getRoomId());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void hidePanels() {
    }

    @Override
    public void onSeatCount(int i) {
        if (presenter != null)
            presenter.onSeatCount(i);
    }

    @Override
    public void setTabletMode(boolean isTablet) {
        if (presenter != null)
            presenter.setTabletMode(isTablet);
    }

    @Override
    public void onLeaveMic() {
        if (presenter != null)
            presenter.onLeaveMic();
    }

    @Override
    public void onEnterMic() {
        if (presenter != null)
            presenter.onEnterMic();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment framework adds the returned view to the container.
        rootView = inflater.inflate(R.layout.cb, container, false);
        return rootView;
    }

    /**
     * Unregisters the bus and the room listener first so no callback arrives during teardown. It
     * then releases the overlays, cancels the popups and destroys the presenter before calling
     * super.
     */
    @Override
    public void onDestroyView() {
        EventBus3.getDefault().unregister(this);
        roomSession.removeListener(this);
        if (giftQueue != null) {
            giftQueue.release();
        }

        if (effectView != null) {
            effectView.release();
        }
        if (emojiView != null) {
            emojiView.release();
        }
        if (roomController != null) roomController.onDestroyView();
        if (firstPopup != null) {
            ThreadUtils.cancel(firstPopup);
            firstPopup.dismiss();
        }
        if (secondPopup != null) {
            ThreadUtils.cancel(secondPopup);
            secondPopup.dismiss();
        }

        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The room session is resumed only after the layout has produced a presenter.
        if (presenter != null) {
            roomSession.onResume();
            presenter.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null)
            presenter.onStop();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // 注册生命周期监听
        new ActivityHelper(getActivity()).register(this);

        // 先初始化内部控制器
        initRoomController();

        // 注册事件监听
        EventBus3.getDefault().register(this, -622, 3203, 3103, -530, -641, -642, -643, -645, -649);

        // container is taken from the view parameter; getView() below already returns the same
        // view, since it is set before onViewCreated runs.
        container = (RelativeLayout) rootView.findViewById(R.id.m3);

        giftPanel = (AnimView) getView().findViewById(R.id.adx);

        infoPanel = (AnimView) getView().findViewById(R.id.ads);

        // The room presenter singleton is bound before this fragment adds itself as its listener.
        RoomBinder.getInstance().bind(RadioRoomPresenter.getInstance());

        // Registering last means room callbacks only arrive once the controller and panels above
        // are set.
        roomSession.addListener(this);
    }

    @Override
    public void setSpeakerOn(boolean on) {
        if (presenter != null)
            presenter.setSpeakerOn(on);
    }

    /**
     * Full exit: releases the room session with the reason tag, closes the dialogs, destroys the
     * presenter, tells KRoomManager the room closed and finishes. roomController is used without a
     * null check, so onViewCreated must have run.
     */
    public void exitRoom() {
        roomSession.release("destroyRoom");
        roomController.onDestroyView();

        if (presenter != null) presenter.destroy();

        KRoomManager.getInstance().notifyClosed(true);
        finish();
    }

    @Override
    public void showLoadingAt() {
        roomController.showLoadingAt(getView());
    }

    @Override
    public void showPopupMenu() {
        if (isAdded()) {
            roomController.showPopupMenu();
        }
    }

    /**
     * 添加房间炸弹通知
     */
    public void ensureBombView() {
        // A ViewStub leaves the hierarchy once inflated, so the null check on the field is what
        // prevents a second inflation. If the stub is missing, the field stays null.
        if (bombView == null) {
            ViewStub stub = rootView.findViewById(R.id.ayn);
            if (stub != null) {
                View inf = stub.inflate();
                bombView = inf.findViewById(R.id.eq);
            }
        }
    }

    @Override
    public void showLeftRank() {
        roomController.showLeftRank();
    }

    @Override
    public void onRoomInfo(ChatRoom info) {
        // The presenter sees the new info first, then the background is updated, which plays only
        // if it changed.
        if (presenter != null)
            presenter.onRoomInfo(info);
        updateRoomInfo(info);
    }

    @Override
    public void onGiftReceived(AccountState from, AccountState to, RoomStatus req, int times) {
        // Sending a gift to a real recipient (uid above 0) schedules the follow prompt for that
        // recipient.
        boolean fromMe = (from.getUid() == AppRuntime.getInstance().getUid());

        if (fromMe && to != null && to.getUid() > 0) {
            scheduleLayoutUpdate(to.getUid());
        }
        boolean hasPrivilege = false;
        // A lucky gift sent by the current user first plays an intro animation at the front of the
        // queue. Its finish listener clears luckyState and re-enters this method, so the steps
        // below, including the presenter callback, run once the intro ends.
        if (req.luckyState == 1 && fromMe) {
            SvgaAnim animation = new SvgaAnim();
            animation.type = 1;
            animation.path = "svga/kroom/hel_lucky_gift.svga";

            animation.params = new HashMap<>();
            animation.params.put("gift", new AnimPlayer.ImageInfo(req.getIcon()));
            animation.finishListener = new SvgaAnim.FinishListener() {
                @Override
                public void onFinish() {
                    req.luckyState = 0;
                    onGiftReceived(from, to, req, times);
                }
            };
            ensureGiftQueue();
            giftQueue.addFirst(animation);
            return;
        } else {
            // Gifts from the current user always count; other users' gifts count only when
            // RoomSettings does not hide them.
            hasPrivilege = fromMe || !RoomSettings.getInstance().isOthersGiftHidden();
        }

        // The floating image needs a non-empty image and a positive scale. Its view is created
        // only while the fragment is active.
        if (hasPrivilege && !LocaleUtils.isEmpty(req.floatImage) && req.floatScale > 0.0F) {
            if (floatingGiftView == null && isActive()) {
                floatingGiftView = new DrawGiftView(getActivity());
            }
            if (floatingGiftView != null) {
                floatingGiftView.show(req);
            }
        }

        if (!LocaleUtils.isEmpty(req.getSvga()) && hasPrivilege) {
            final SvgaAnim animation = new SvgaAnim();
            // Transfer variable mappings if available
            if (req.svgaParams != null) {
                // The pair's second map becomes extraParams and the first becomes params, so the
                // SVGA sees the same substitutions as the server payload.
                animation.extraParams = (HashMap) req.svgaParams.second;
                animation.params = (HashMap) req.svgaParams.first;
            }
            ensureGiftQueue();
            // In play mode 4 the path is cleared before queueing, so when the finish listener
            // re-enters this method the SVGA block is skipped. The re-entry also handles the
            // remaining steps and onGiftPlayed.
            if (req.playMode == 4) {
                animation.finishListener = new SvgaAnim.FinishListener() {
                    @Override
                    public void onFinish() {
                        req.setSvga("");
                        onGiftReceived(from, to, req, times);
                        RadioRoomPresenter.getInstance().onGiftPlayed(req);
                    }
                };

                String svgPath = req.getSvga();
                req.setSvga("");
                int i = 0;
                // The same animation object is queued once per gift count, so times = 3 gives
                // three entries.
                while (i < times) {
                    giftQueue.addSvga(svgPath, animation);
                    i++;
                }
                return;
            } else {
                // Send mode 3 queues a single play after 1500 ms, whatever times is; other modes
                // queue one play per count.
                if (req.sendMode == 3) {
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            giftQueue.addSvga(req.getSvga(), animation);
                        }
                    }, 1500L);
                } else {
                    int i = 0;
                    while (i < times) {
                        giftQueue.addSvga(req.getSvga(), animation);
                        i++;
                    }
                }
            }
        }

        // The second SVGA is queued once, independent of times, with the same variable maps.
        if (!LocaleUtils.isEmpty(req.secondSvga) && hasPrivilege) {
            final SvgaAnim animation = new SvgaAnim();
            // 定义变量映射
            if (req.svgaParams != null) {
                animation.extraParams = (HashMap) req.svgaParams.second;
                animation.params = (HashMap) req.svgaParams.first;
            }
            ensureGiftQueue();
            giftQueue.addSvga(req.secondSvga, animation);
        }

        if (presenter != null) {
            presenter.onGiftReceived(from, to, req, times);
        }

        // Send mode 4 gifts aimed at the current user open the new-user gift dialog, but only
        // while the fragment is active.
        if (req.sendMode == 4 && to != null && to.getUid() == AppRuntime.getInstance().getUid() && isActive()) {
            NewUserGiftDialog.show(from, req, times, getFragmentManager());
        }
    }

    @Override
    public void onRoomMode(int i) {
        if (presenter != null)
            presenter.onRoomMode(i);
    }


    public synchronized void ensureGiftQueue() {
        if (giftQueue == null) {
            // Requires the host activity to be a BaseActivity, because of the cast.
            giftQueue = new SvgaPlayer((BaseActivity) getActivity());
        }
    }

    @Override
    public void onEventMessage(EventData data) {
        switch (data.type) {
            case 3103:
                // An event already consumed elsewhere is skipped, so the toast and bind dialog are
                // not shown twice.
                if (data.isConsumed())
                    return;
                if (data.success) {
                    ToastUtils.show(getActivity(), R.string.n9);
                    // value carries the user id as an Integer; the bind dialog needs that user in
                    // the cache and a follow state other than 3.
                    int masterId = (Integer) data.value;
                    UserInfo3 masterUser = UserInfoCache.getInstance().getCachedUser(masterId);
                    if (masterUser != null && masterUser.getFollowState() != 3) {
                        roomController.showBindDialog(masterUser.getName());
                    }
                }
                break;
            case -643:
                // Only a user who is not logged in gets the bomb reward dialog, with kind 0 and an
                // empty picture.
                if (roomController != null && AppRuntime.getInstance().isNotLoggedIn()) {
                    roomController.showBombReward(0, "");
                }
                break;
            case -642: {
                Object object = data.obj;
                String json = (String) object;
                try {
                    JSONObject rewardObject = new JSONObject(json);
                    String prizePicture = rewardObject.optString("prizePicture");
                    if (roomController != null && AppRuntime.getInstance().isNotLoggedIn()) {
                        roomController.showBombReward(1, prizePicture);
                    }
                } catch (JSONException e) {
                    // A malformed payload here is rethrown as a RuntimeException instead of being
                    // logged as in -645 and -641.
                    throw new RuntimeException(e);
                }
            }
            break;
            case -645: {
                Object infoObj = data.obj;
                String json = (String) infoObj;
                try {
                    JSONObject broadcastObject = new JSONObject(json);
                    int bombLevel = broadcastObject.optInt("bombLevel");
                    String bombHome = broadcastObject.optString("rid");
                    String myHome = String.valueOf(RadioRoomPresenter.getInstance().getRoomId());
                    // The tip is shown only when the event's rid equals the current room id as a
                    // string; for example, room 1024 matches rid "1024".
                    if (myHome.equals(bombHome)) {
                        setInfoText(RadioRoomPresenter.getInstance().getBombTip(bombLevel));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case -641: {
                Object msgObject = data.obj;
                String json4 = (String) msgObject;
                try {
                    JSONObject userBombObject = new JSONObject(json4);
                    int bombLevel1 = userBombObject.optInt("bombLevel");
                    String bombHome1 = userBombObject.optString("rid");
                    String myHome1 = String.valueOf(RadioRoomPresenter.getInstance().getRoomId());
                    int leftSeconds = userBombObject.optInt("bombCountDown", 0);
                    long countDownTime = userBombObject.optLong("startTime");
                    // getJSONObject throws when ownerInfo is missing; the catch below then skips
                    // the banner.
                    JSONObject ownerObject = userBombObject.getJSONObject("ownerInfo");
                    String icon = ownerObject.optString("avatar");

                    // data.flag must be a Boolean here, or the unboxing cast fails.
                    boolean hasOnlyOneRoom = (Boolean) data.flag;
                    // Bomb banners are queued only for other rooms; the current room uses the -645
                    // info text instead.
                    if (!myHome1.equals(bombHome1)) {
                        BannerInfo masterBomb = new BannerInfo(bombHome1, bombLevel1, leftSeconds, countDownTime, icon, hasOnlyOneRoom);
                        ensureBombView();
                        bombView.enqueue(masterBomb);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case -530:
                // The last argument is 1 for a failed event and 0 for a successful one.
                ReportManager.reportRoomEvent(roomSession.getRoomId(), 1, 0, 0, (String) data.obj, !data.success ? 1 : 0);
                break;
            case 3203:
                if (data.isConsumed()) return;
                if (data.success) {
                    ToastUtils.show(getActivity(), R.string.live_unfollowed);
                }
                break;
            case -622: {
                // The source is stored even when null; the presenter is told only when both the
                // source and the presenter exist.
                EmojiSource source = pendingData = (EmojiSource) data.obj;
                if (presenter != null && source != null) {
                    presenter.onEmojiSourceReady();
                }
            }
            break;
            case -649:
                // Seats refresh 500 ms later, and only if a presenter exists by then.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null)
                            presenter.refreshSeats();
                    }
                }, 500L);
                break;
            default:
                break;
        }
    }

    @Override
    public void showCourting(int start, String hashkey, String endKey, int unreadCount) {
        roomController.showCourting(start, hashkey, endKey, unreadCount);
    }

    public void ensurePanelView() {
        if (panelView == null) {
            ViewStub stub = rootView.findViewById(R.id.az4);
            if (stub != null) {
                View inf = stub.inflate();
                panelView = inf.findViewById(R.id.mi);
            }
        }
    }

    @Override
    public void showTooltip(View sender) {
        ChatRoom info = roomSession.getRoomInfo();
        if (info != null) {
            roomController.showTooltip(info.getNotice(), sender);
        }
    }

    @Override
    public void releaseViews() {
        if (presenter != null)
            presenter.releaseViews();
    }

    public void ensureEmojiView() {
        if (emojiView == null) {
            ViewStub stub = rootView.findViewById(R.id.ayr);
            if (stub != null) {
                View inf = stub.inflate();
                View root = inf.findViewById(R.id.afu);
                if (root != null) {
                    // The inflated root is wrapped in an EmojiTipView; if the id is missing, the
                    // field stays null.
                    emojiView = new EmojiTipView(root);
                }
            }
        }
    }

    @Override
    public void showToast(String message) {
        roomSession.toast(message);
    }

    public void ensureEffectView() {
        if (effectView == null) {
            ViewStub stub = rootView.findViewById(R.id.az7);
            if (stub != null) {
                View inf = stub.inflate();
                effectView = inf.findViewById(R.id.awc);
                if (effectView != null) {
                    // The first anchor comes from rootView; loadLayout later moves it into the
                    // inflated room layout.
                    effectView.setAnchor(rootView.findViewById(R.id.aaf));
                }
            }
        }
    }

    /**
     * Like exitRoom, but leaves the room session and KRoomManager untouched.
     */
    @Override
    public void onRoomChanged() {
        roomController.onDestroyView();
        if (presenter != null) presenter.destroy();
        finish();
    }

    @Override
    public void refreshMic() {
        if (presenter != null)
            presenter.refreshMic();
    }

    @Override
    public void onGiftTarget(int toId) {
        if (presenter != null)
            presenter.onGiftTarget(toId);
    }

    @Override
    public void showRankList(int giftId, int giftCount, List<UserInfo2> indexMap, int speakerUid) {
        if (presenter != null)
            presenter.showRankList(giftId, giftCount, indexMap, speakerUid);
    }

    @Override
    public void refreshSeats() {
        if (presenter != null)
            presenter.refreshSeats();
    }

    @Override
    public void showGift(boolean isTablet) {
        roomController.showGift(isTablet);
    }

    /**
     * A runnable that holds its fragment only weakly, so a delayed post does not keep a destroyed
     * fragment alive. popupHandle tracks the shown guide so that dismiss can close it.
     */
    public static final class PopupTask implements Runnable {
        public String popupText;
        public UserInfo3 popupData;
        public WeakReference<LiveRoomFragment> owner;
        public Guide.Handle popupHandle;

        public void dismiss() {
            if (popupHandle != null) {
                popupHandle.dismiss();
                popupHandle = null;
            }
        }

        @Override
        public void run() {
            final LiveRoomFragment context = owner.get();
            // All three checks happen at run time, because the task may run 60 seconds after being
            // posted.
            if (context != null && context.isActive() && popupData != null) {
                Guide.Builder builder = new Guide.Builder();
                View attached = context.getView().findViewById(R.id.a93);
                if (attached == null) return;

                builder.anchor(attached).gravity(0)
                        .setListener(new Guide.Builder.Listener() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                // Clears the handle when the guide closes by itself or by an
                                // outside tap, so a later dismiss does nothing.
                                popupHandle = null;
                            }
                        });
                FollowTipComponent content = new FollowTipComponent(this.popupData, this.popupText);
                builder.addContent(content);
                builder.enterAnim(R.anim.aj);
                builder.exitAnim(R.anim.ak);
                builder.outsideDismiss(true);

                // The handle is stored even when the show below is skipped, so dismiss can still
                // clear it.
                popupHandle = content.handle = builder.build();
                if (!context.isActive() || !context.isVisible() || !context.isUserVisible()) {
                    return;
                }
                // Shown only while the fragment is active, visible and user-visible; id 554 is
                // reported after the show.
                content.handle.show(context.getFragmentActivity());
                ReportManager.notifyUid(554);
                // Closes the prompt after 11000 ms; if it was already dismissed, the handle is
                // null and nothing happens.
                ThreadUtils.postDelayed(() -> dismiss(), 11000L);
            }
        }
    }
}
