/*
 * Runs the seat grid of a voice room panel: a RecyclerView whose grid spans depend on the seat
 * count, lazily inflated banner and tip views, seat click handling, seat swap animations and
 * floating gift animations. Gift animations run as a queue. addMessage posts updateTask, which
 * takes one entry from pendingList and resolves its target uids to avatar positions through
 * postLoad and loadItem. Each started animation posts delayedTask, which frees a slot in
 * pendingCount after 1700 ms and runs updateTask again. onCreateView must run first, because it
 * creates the view, adapter, layout manager and decorations that the other methods use.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aoi.SeatLayoutManager;

import com.ysl.talk.R;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.radio.RadioRoomPresenter;

import app.widget4.SpanGridLayoutManager;
import app.bottle.ReportManager;

public final class ChatListFragment2
extends ChatRoomFooterPanel {
    /**
     * Seat adapter, kept across onCreateView calls once it is set; its item positions double as
     * seat indexes in onItemClick.
     */
    public RankListAdapter adapter;
    /**
     * Default grid manager. onDataLoaded changes its span count and lookup, and onTabChanged swaps
     * it out for tab type 14 and back.
     */
    public SpanGridLayoutManager gridLayoutManager;
    public RecyclerView recyclerView;
    /**
     * Plays the floating gift animation at a screen point with a given width.
     */
    public FloatingAnimator floatingHelper;
    /**
     * Inflated from its stub only when refreshTipView first needs it; null until then.
     */
    public TipViewHolder tipHolder;
    /**
     * Inflated from its stub only when updateHeader first sees an active banner; null until then.
     */
    public PromoBannerHolder secondaryTip;
    /**
     * Attached to the grid in onCreateView, set up per layout by applyLayout, and removed as an
     * item decoration in destroy.
     */
    public GridBadgeDecoration emptyHolder;
    public SwapAnimHelper animHelper;
    /**
     * onDataLoaded adds bottomDecoration, midDecoration and topDecoration only for 16, 14 and 17
     * seats respectively, and removes all three first on every reload.
     */
    public FirstItemMarginDecoration bottomDecoration;
    public MiddleRowDecoration midDecoration;
    public TopRowDecoration topDecoration;

    public ChatListFragment2(RenderConfig renderConfig) {
        super(renderConfig);
    }

    /**
     * Static entry that updateTask and the layout retry use to run loadItem for one uid; uids that
     * have no seat are collected into set.
     */
    public static void postLoad(ChatListFragment2 fragment, RoomStatus request, int uid, Set set) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        fragment.loadItem(request, uid, set);
    }

    /**
     * Resolves one uid, passed in as pos, to its seat and starts the gift animation on that seat's
     * avatar. findSeat returns a pair whose first value is a status, where only 0 continues, and
     * whose second value is the adapter position.
     */
    private void loadItem(final RoomStatus request, final int pos, final Set<Integer> ids) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.destroyed) return;
        ResultPair result = RadioRoomPresenter.getInstance().findSeat(Integer.MAX_VALUE, pos);
        // A uid with no seat goes into ids so updateTask can animate it at the gift list anchor
        // instead; the pending count is left for that later step.
        if (result == null) {
            ids.add(pos);
            return;
        }
        // Any other status gives up this target and releases the pending slot that updateTask took
        // for it; an unbound holder does the same below.
        if (((Integer) result.first).intValue() != 0) {
            this.pendingCount -= 1;
            return;
        }
        final RankListAdapter.ItemViewHolder holder = (RankListAdapter.ItemViewHolder) this.recyclerView.findViewHolderForAdapterPosition((Integer)result.second);
        if (holder == null) {
            this.pendingCount -= 1;
            return;
        }
        int[] arrn = new int[2];
        View avatar = holder.avatarView;
        avatar.getLocationOnScreen(arrn);
        // Zero coordinates or zero width mean the avatar is not placed yet, so this path falls
        // through to wait for layout.
        if (arrn[0] > 0 && arrn[1] > 0 && avatar.getMeasuredWidth() > 0) {
            this.floatingHelper.play(request, arrn[0], arrn[1], avatar.getMeasuredWidth());
            if (this.destroyed) return;
            // delayedTask releases the pending slot after 1700 ms and starts the next queued gift.
            BackgroundRunner.postDelayed(this.delayedTask, 1700L, false);
            return;
        }
        // the view is not laid out yet, retry once it has a width
        avatar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
        .OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (holder.avatarView.getMeasuredWidth() <= 0) return;
                // The listener removes itself before retrying, so a later layout pass does not
                // call postLoad for the same gift again.
                holder.avatarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ChatListFragment2.postLoad(ChatListFragment2.this, request, pos, ids);
            }
        });
    }

    @Override
    public void updateHeader() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        PromoBannerHolder secondaryTip;
        BannerInfo cacheHelper2 = RadioRoomPresenter.getInstance().bannerInfo;
        // The banner stub is inflated only once, the first time banner info has status 1. A
        // ViewStub can be inflated only once because it leaves the hierarchy, so the holder is
        // cached.
        if (cacheHelper2 != null && cacheHelper2.status == 1 && (secondaryTip = this.secondaryTip) == null) {
            View variantContentView = ((ViewStub)this.rootPanel.findViewById(R.id.ayu)).inflate();
            secondaryTip = new PromoBannerHolder(variantContentView);
            this.secondaryTip = secondaryTip;
        }
        // Once the holder is inflated, it is bound on every call, including when banner info is
        // null or has a different status.
        if ((secondaryTip = this.secondaryTip) == null) return;
        secondaryTip.bind(cacheHelper2);
    }

    @Override
    public void onEventNotify(int n, String string2, boolean bl) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onRefresh() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onRefresh();
    }

    @Override
    public void addMessage(AccountState user, AccountState user2, RoomStatus request, int n) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.addMessage(user, user2, request, n);
        if (this.destroyed) return;
        // Each new message kicks the gift queue. updateTask itself returns when the queue is empty
        // or 8 animations are pending.
        BackgroundRunner.execute(this.updateTask, false);
    }

    @Override
    public void reset() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.reset();
        // Removing both runnables stops queued gift steps from running after the reset.
        BackgroundRunner.remove(this.updateTask);
        BackgroundRunner.remove(this.delayedTask);
    }

    /**
     * Hands the layout values to the badge decoration; onTabChanged derives them from the charm
     * list.
     */
    @Override
    public void applyLayout(int n, int n2, List<UserInfo2> list, int n3) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.emptyHolder.apply(n, n2, list, n3);
    }

    @Override
    public FloatingAnimator getFloatingHelper() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.floatingHelper;
    }

    @Override
    public void updateCurrentItem(AccountState cacheUser) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (cacheUser != null) {
            // With no seat info the mic icon keeps its current image, but the buttons are still
            // shown below.
            if (cacheUser.getSeatInfo() != null) {
                int n = cacheUser.getSeatInfo().getMicState();
                // A locked seat shows the yl icon whatever the mic state. Otherwise mic state 1
                // picks jm and any other state picks a_r. The drawable id is also stored as the
                // view tag, so the current icon can be read back from the view.
                if (cacheUser.getSeatInfo().lockFlag == 1) {
                    ImageLoader.getInstance().load(R.drawable.yl, this.micButton);
                    this.micButton.setTag(R.drawable.yl);
                } else if (n == 1) {
                    ImageLoader.getInstance().load(R.drawable.jm, this.micButton);
                    this.micButton.setTag(R.drawable.jm);
                } else {
                    ImageLoader.getInstance().load(R.drawable.a_r, this.micButton);
                    this.micButton.setTag(R.drawable.a_r);
                }
            }
            this.liveButton.setVisibility(View.VISIBLE);
            this.micButton.setVisibility(View.VISIBLE);
            this.shareButton.setVisibility(View.GONE);
            return;
        }
        // With no current user the live and mic controls are hidden; share is shown to everyone
        // except an admin self.
        this.liveButton.setVisibility(View.GONE);
        this.micButton.setVisibility(View.GONE);
        cacheUser = RadioRoomPresenter.getInstance().getSelf();
        if (cacheUser != null && cacheUser.isAdmin()) {
            this.shareButton.setVisibility(View.GONE);
            return;
        }
        this.shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataLoaded(List<MicSlot> list, int n, SparseArray<UserInfo2> sparseArray, int n2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // All three row decorations are removed first, so a reload never keeps a decoration left
        // over from a different seat count.
        this.recyclerView.removeItemDecoration(this.topDecoration);
        this.recyclerView.removeItemDecoration(this.midDecoration);
        this.recyclerView.removeItemDecoration(this.bottomDecoration);
        // 10 seats: 5 columns of single-span items, giving two full rows.
        if (n2 == 10) {
            this.gridLayoutManager.setSpanCount(5);
            this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){

                @Override
                public int getSpanSize(int n) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    return 1;
                }
            });
        }
        // 14 seats: 4 columns. Items 0 and 1 take 2 spans each and form a two-seat top row; the
        // remaining 12 seats fill three rows of 4.
        if (n2 == 14) {
            this.gridLayoutManager.setSpanCount(4);
            this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){

                @Override
                public int getSpanSize(int n) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (n < 2) {
                        return 2;
                    }
                    return 1;
                }
            });
            this.recyclerView.addItemDecoration(this.midDecoration);
        }
        // 16 seats: item 0 spans all 5 columns on its own row, then 15 seats fill three rows of 5.
        if (n2 == 16) {
            this.gridLayoutManager.setSpanCount(5);
            this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){

                @Override
                public int getSpanSize(int n) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (n == 0) {
                        return 5;
                    }
                    return 1;
                }
            });
            this.recyclerView.addItemDecoration(this.bottomDecoration);
        }
        // 17 seats: 10 spans. Items 0 and 1 take 5 spans each as a top pair, and the other 15 take
        // 2 spans each, 5 per row over three rows.
        if (n2 == 17) {
            this.gridLayoutManager.setSpanCount(10);
            this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){

                @Override
                public int getSpanSize(int n) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (n == 0) return 5;
                    if (n == 1) return 5;
                    return 2;
                }
            });
            this.recyclerView.addItemDecoration(this.topDecoration);
        }
        // 20 seats: 5 columns, four full rows. Any other count keeps whatever span count and
        // lookup were set before.
        if (n2 == 20) {
            this.gridLayoutManager.setSpanCount(5);
            this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){

                @Override
                public int getSpanSize(int n) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    return 1;
                }
            });
        }
        this.adapter.setData(list, n, sparseArray);
    }

    @Override
    public void onSectionUpdate(int n, SparseArray<UserInfo2> sparseArray, boolean bl) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.adapter.refreshDisplay(n, sparseArray, bl);
    }

    @Override
    public void onVolumeChanged(IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.adapter.onAudioVolume(audioVolumeInfo);
    }

    @Override
    public void onCreateView(ViewGroup viewGroup) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreateView(viewGroup);
        // The decorations are created here so onDataLoaded and destroy can pass them to the
        // RecyclerView. Removing a decoration that was never added only triggers a relayout.
        this.topDecoration = new TopRowDecoration();
        this.midDecoration = new MiddleRowDecoration();
        this.bottomDecoration = new FirstItemMarginDecoration();
        this.recyclerView = (RecyclerView)this.panelView.findViewById(R.id.aaf);
        this.emptyHolder = new GridBadgeDecoration((RelativeLayout)viewGroup.findViewById(R.id.a9a));
        this.emptyHolder.attach(this.recyclerView);
        // Adapter changes never resize the RecyclerView itself, which lets it skip a full relayout
        // when items change.
        this.recyclerView.setHasFixedSize(true);
        if (this.adapter == null) {
            this.adapter = new RankListAdapter<>(this.panelView.getContext());
        }
        this.adapter.setOnItemClickListener(this);
        this.recyclerView.setAdapter(this.adapter);
        // Starts at 5 columns; onDataLoaded adjusts the span count for each seat count.
        this.gridLayoutManager = new SpanGridLayoutManager(viewGroup.getContext(), 5);
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        // Both overlay helpers use the activity's content frame as their drawing parent.
        try {
            FrameLayout contentLayout = (FrameLayout)this.host.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            this.floatingHelper = new FloatingAnimator(contentLayout);
            this.animHelper = new SwapAnimHelper(contentLayout);
        }
        catch (Exception exception) {
            // the overlay helpers stay unset
        }
    }

    @Override
    public void onItemClick(View view, int n) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int n2;
        // Pending input is reset on every click, even when no room runtime exists.
        this.resetInput();
        RoomData cacheUserRuntime = RadioRoomPresenter.getInstance().getRoomRuntime();
        if (cacheUserRuntime == null) {
            return;
        }
        AccountState cacheUser = this.adapter.getItem(n);
        AccountState user = RadioRoomPresenter.getInstance().getSelf();
        // Empty seat: an admin gets the empty-seat action, while other users pass lock and
        // host-seat checks before taking or requesting the seat.
        if (cacheUser == null) {
            if (user != null && user.isAdmin()) {
                this.host.onEmptySeatClick(n, false);
            } else {
                if (RadioRoomPresenter.getInstance().isSeatLocked(n, false)) {
                    this.host.showMessage(AppRuntime.getStringById(R.string.seat_locked));
                    return;
                }
                // Non-admins may take seat 0 only when the room mode type is 9.
                if (n == 0 && RadioRoomPresenter.getInstance().getRoomMode().getModeType() != 9) {
                    this.host.showMessage(AppRuntime.getStringById(R.string.seat_host_only));
                    return;
                }
                // n2 is the caller's current seat index, or -1 when the caller's own state is
                // unknown.
                if (user == null) {
                    n2 = -1;
                } else {
                    n2 = user.getSeatInfo().getIndex();
                }
                ReportManager.notifyUid(227);
                // Mic mode 0 lets the caller sit directly: apply for the seat when not seated,
                // otherwise move to it. Any other mic mode sends a request from seat n2 to seat n
                // through the host.
                if (cacheUserRuntime.getMicMode() == 0) {
                    if (n2 == -1) {
                        PackedMath.applyForSeat(AppRuntime.getInstance().getUid(), n, 0, 0);
                    } else if (RadioRoomPresenter.getInstance().getRoomMode().getModeType() == 11) {
                        PackedMath.moveToSeat(n, 0);
                    } else {
                        PackedMath.moveToSeat(n, 0);
                    }
                } else {
                    this.host.requestSeat(n2, n, 0);
                }
            }
        } else if (view.getId() == R.id.f4) {
            this.host.onSeatUserClick(cacheUser);
        } else if (view.getId() == R.id.ah0) {
            DialogManager.getInstance().showResultFragment(cacheUser.getUid());
        } else {
            View nameView = view.findViewById(R.id.f4);
            if (nameView == null) {
                return;
            }
            this.showMenu(nameView, cacheUser.getUid());
        }
    }

    @Override
    public void onItemMoved(int n, int n2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Orders the pair so n is the lower index. A swap between 3 and 4 gets no animation. n4
        // becomes 1 when the swap crosses from indexes 0 to 3 into indexes above 3; for example, 2
        // and 6 give 1, while 1 and 2 give 0.
        if (n > n2) {
            int n3 = n2;
            n2 = n;
            n = n3;
        }
        if (n == 3 && n2 == 4) return;
        int n4 = 0;
        if (n <= 3) {
            if (n2 > 3) {
                n4 = 1;
            }
        }
        View view = this.adapter.findItemView(n);
        View view1 = this.adapter.findItemView(n2);
        // The animation runs only when findItemView returns a view for both positions.
        if (view != null && view1 != null) {
            this.animHelper.animateSwap(view, view1, n4);
        }
    }

    @Override
    public void onItemUpdate(int n, VideoFrame videoFrame, int n2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.adapter.loadItemImage(n, videoFrame, n2);
    }

    @Override
    public void destroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Every decoration, including the badge decoration, is detached before the base teardown.
        this.recyclerView.removeItemDecoration(this.emptyHolder);
        this.recyclerView.removeItemDecoration(this.topDecoration);
        this.recyclerView.removeItemDecoration(this.midDecoration);
        this.recyclerView.removeItemDecoration(this.bottomDecoration);
        super.destroy();
    }

    @Override
    public void onTabChanged(EngineCallbacks engineCallbacks) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The adapter receives the tab type on every call, even when the tab object has not
        // changed.
        int n = engineCallbacks.getTabType();
        this.adapter.setRankType(n);
        // Each handler is bound only when a new tab object arrives. The casts rely on tabs of type
        // 0, 9 and 15 being DefaultTabHandler, EngineEventRelay and SpecialTabHandler.
        if (engineCallbacks.getTabType() == 0 && this.currentTab != engineCallbacks) {
            ((DefaultTabHandler)engineCallbacks).bind(this.host, this.tabAnchor, this.recyclerView, this.tabListener);
        } else if (engineCallbacks.getTabType() == 9 && this.currentTab != engineCallbacks) {
            ((EngineEventRelay)engineCallbacks).bind(this.host, this.tabAnchor, new AdapterRefresher(this.adapter));
        } else if (engineCallbacks.getTabType() == 15 && this.currentTab != engineCallbacks) {
            ((SpecialTabHandler)engineCallbacks).bind(this.host, this.tabAnchor, this.tabListener);
        }
        if (this.currentTab != engineCallbacks) {
            this.currentTab = engineCallbacks;
            // For tab type 0 the charm list size picks the layout: 4 entries give (2, 1) and 2
            // entries give (2, 2). Other sizes, a null list or any other tab type give (0, 0).
            if (n == 0) {
                List<UserInfo2> list = RadioRoomPresenter.getInstance().getCharmList();
                if (list != null) {
                    if (list.size() == 4) {
                        this.applyLayout(2, 1, RadioRoomPresenter.getInstance().getCharmList(), RadioRoomPresenter.getInstance().displayMode);
                    } else if (list.size() == 2) {
                        this.applyLayout(2, 2, RadioRoomPresenter.getInstance().getCharmList(), RadioRoomPresenter.getInstance().displayMode);
                    } else {
                        this.applyLayout(0, 0, RadioRoomPresenter.getInstance().getCharmList(), RadioRoomPresenter.getInstance().displayMode);
                    }
                } else {
                    this.applyLayout(0, 0, RadioRoomPresenter.getInstance().getCharmList(), RadioRoomPresenter.getInstance().displayMode);
                }
            } else {
                this.applyLayout(0, 0, RadioRoomPresenter.getInstance().getCharmList(), RadioRoomPresenter.getInstance().displayMode);
            }
        }
        // Tab type 14 gets a new SeatLayoutManager on every call; every other tab goes back to the
        // shared grid manager with its current spans.
        if (engineCallbacks.getTabType() == 14) {
            this.recyclerView.setLayoutManager(new SeatLayoutManager());
            return;
        }
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
    }

    @Override
    public void setSelectionMode(boolean bl) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.adapter.refreshSelf(bl);
    }

    @Override
    public void onMessageRevoked(String string2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void refreshTipView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        RechargeInfo audioFrame = RadioRoomPresenter.getInstance().rechargeInfo;
        if (audioFrame != null) {
            int n = audioFrame.status;
            // The tip stub is inflated once, the first time recharge status is 1 or 2. After that
            // the holder is bound on every call, even when the info is null.
            if ((n == 1 || n == 2) && this.tipHolder == null) {
                this.tipHolder = new TipViewHolder(((ViewStub)this.rootPanel.findViewById(R.id.az6)).inflate());
            }
        }
        if (this.tipHolder == null) return;
        this.tipHolder.bind(audioFrame);
    }

    @Override
    public void onStop() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    /**
     * updateTask starts at most one queued gift per run; delayedTask ends an animation slot and
     * runs the queue again.
     */
    public final Runnable updateTask;
    public final Runnable delayedTask;
    {
        updateTask = new Runnable(){

            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                try {
                    if (ChatListFragment2.this.destroyed) return;
                    ActivityHost activityHost = ChatListFragment2.this.host;
                    // No new gift starts while 8 or more animations are pending.
                    if (ChatListFragment2.this.pendingCount >= 8) return;
                    ArrayList arrayList = ChatListFragment2.this.pendingList;
                    if (arrayList.size() <= 0) return;
                    // The gift is removed before the host checks, so a gift taken while the host
                    // is detached or inactive is dropped.
                    PendingGift pendingGift = (PendingGift)arrayList.remove(0);
                    if (pendingGift == null) return;
                    if (!activityHost.isAttached()) return;
                    if (!activityHost.isActive()) return;
                    AccountState cacheUser = pendingGift.target;
                    RoomStatus request = pendingGift.request;
                    HashSet<Integer> set = new HashSet<Integer>();
                    // A gift with a target uid above 0: type 4 sends it to every occupied seat
                    // with one pending slot per seat, and other types animate only the single
                    // target.
                    if (cacheUser != null && cacheUser.getUid() > 0) {
                        if (request.type == 4) {
                            int n = ChatListFragment2.this.adapter.getItemCount();
                            int n2 = 0;
                            while (n2 < n) {
                                AccountState cacheUser2 = ChatListFragment2.this.adapter.getItem(n2);
                                if (cacheUser2 != null && cacheUser2.getUid() > 0) {
                                    ++ChatListFragment2.this.pendingCount;
                                    ChatListFragment2.postLoad(ChatListFragment2.this, request, cacheUser2.getUid(), set);
                                }
                                ++n2;
                            }
                        } else {
                            ++ChatListFragment2.this.pendingCount;
                            ChatListFragment2.postLoad(ChatListFragment2.this, request, cacheUser.getUid(), set);
                        }
                    } else {
                        // Without a target, each uid in the request's comma-separated list is
                        // animated, but a single pending slot is taken for the whole list. For
                        // example, "5,9" gives two loadItem calls and one increment.
                        String[] arrstring = request.uids.split(",");
                        ++ChatListFragment2.this.pendingCount;
                        int n = 0;
                        while (n < arrstring.length) {
                            ChatListFragment2.postLoad(ChatListFragment2.this, request, LocaleUtils.parseInt(arrstring[n]), set);
                            ++n;
                        }
                    }
                    // Uids with no seat are animated at the gift list anchor, but only while
                    // bottomSpacer is visible. Each one either starts an animation with its own
                    // delayedTask or releases a slot when the anchor has no position.
                    if (set.isEmpty()) return;
                    if (ChatListFragment2.this.bottomSpacer.getVisibility() != View.VISIBLE) return;
                    int n = set.size();
                    int n3 = 0;
                    while (n3 < n) {
                        int[] arrn = new int[2];
                        ChatListFragment2.this.giftListView.getAnchorLocation(arrn);
                        int n4;
                        if (arrn[0] > 0 && (n4 = arrn[1]) > 0) {
                            ChatListFragment2.this.floatingHelper.play(request, arrn[0], n4, ChatListFragment2.this.giftListView.getAnchorWidth());
                            if (ChatListFragment2.this.destroyed) {
                                return;
                            }
                            BackgroundRunner.postDelayed(ChatListFragment2.this.delayedTask, 1700L, false);
                        } else {
                            ChatListFragment2.this.pendingCount--;
                        }
                        ++n3;
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        };
        delayedTask = new Runnable(){

            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (ChatListFragment2.this.destroyed) {
                    return;
                }
                // Clamped at 0 because several paths release slots, so the count cannot go
                // negative before the next queue run.
                ChatListFragment2.this.pendingCount--;
                if (ChatListFragment2.this.pendingCount < 0) {
                    ChatListFragment2.this.pendingCount = 0;
                }
                BackgroundRunner.post(ChatListFragment2.this.updateTask);
            }
        };
    }
}
