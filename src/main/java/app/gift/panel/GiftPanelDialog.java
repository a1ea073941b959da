/*
 * Drives a bottom-sheet gift panel: the user picks a gift or a lucky-box bundle, a count and one
 * or more recipients, then sends. Tab data comes from loadTabs (a server request, or the
 * subclass's defaultTabs when that yields nothing), and applyTabs posts pageRunnable to load it
 * into the pager's SectionAdapter and tab strip. Section clicks set selectedGift or
 * selectedBundle, each clearing the other and resetting quantity to 1. The send button runs
 * sendGift or sendGifts, which check the wallet and then send through PackedMath.send, open
 * recharge, or show a toast. onDismiss resets selection, count and mode for the next show.
 */
package app.gift.panel;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import unnamed.WalletManager;

import app.common.RcApplication;

import app.core.HttpClient;
import app.core.ResponseParser;

import app.radio.RadioRoomPresenter;

import app.widget4.SafeLinearLayoutManager;

import app.ui.BaseActivity;

import app.widget3.ScrollableTabLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountState;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.Analytics;
import unnamed.BalanceDialog;
import unnamed.BasePopup;
import unnamed.RingDrawable;
import unnamed.ChannelItem;
import androidx.core.content.ContextCompat;
import unnamed.Dimens;
import unnamed.EventBus;
import unnamed.FirstChargeDialog;
import unnamed.GiftListAdapter;
import unnamed.BackgroundDecorator;
import okhttp3.Response;
import unnamed.ImageOptions;
import unnamed.ImageSpanHelper;
import unnamed.GiftItemClickListener;
import unnamed.JsonUtils;
import unnamed.JumpUtils;
import unnamed.LiveItem;
import unnamed.Logger4;
import unnamed.LuckyBoxData;
import unnamed.MicInfo;
import unnamed.NetworkUtil;
import unnamed.PackedMath;
import unnamed.PrefsConfig;
import unnamed.ProgressCallbackAdapter;
import unnamed.ResponseStatus;
import unnamed.Settings2;
import unnamed.ToastUtil;
import unnamed.UrlConfig;
import unnamed.UserCache;
import androidx.collection.ArrayMap;

/**
 * Subclasses supply the fallback tab list and any work needed before the recharge sheet opens.
 */
public abstract class GiftPanelDialog extends BasePopup implements View.OnClickListener {
    public final Activity activity;
    /**
     * Pager height in pixels, converted from dp once at construction; init applies it so the pager
     * starts at this size.
     */
    public final int collapsedHeight = Dimens.dp(210.0f);
    public ScrollableTabLayout tabLayout;
    /**
     * Taller pager height in pixels, converted from dp like collapsedHeight.
     */
    public final int expandedHeight = Dimens.dp(238.0f);
    public final View rootView;
    public ViewPager2 pager;
    /**
     * Set by setGift and cleared when a bundle is picked, so at most one of this and
     * selectedBundle is non-null after either selection path.
     */
    public LiveItem selectedGift;
    public TextView balanceView;
    /**
     * When non-null, send takes the bundle path, the quantity chooser stays closed and the pack
     * toggle is refused.
     */
    public LuckyBoxData selectedBundle;
    public View tabContainer;
    public final Drawable primaryDrawable;
    public TextView packButton;
    public View emptyView;
    public RecyclerView giftRecycler;
    public GiftListAdapter giftAdapter;
    public final Drawable secondaryDrawable;
    public View actionRow;
    public TextView sendButton;
    public TextView quantityView;
    /**
     * Picks the tab request type in loadTabs (5 and 7 get their own types, anything else uses the
     * room type); 0 also enables the mic event after a send.
     */
    public int roomType;
    public ListPopup countPopup;
    /**
     * Reset to 1 on every selection and on dismiss; a send with a value of zero or less is refused
     * with a toast.
     */
    public int quantity;
    public ViewStub marqueeStub;
    public View marqueeView;
    public TextView marqueeText;
    public ImageView marqueeIcon;
    public TextView emptyText;
    public ViewStub emptyStub;
    public View overlay;
    /**
     * Tabs from the last successful fetch; while non-empty, loadTabs(false) skips the request and
     * reuses them.
     */
    public final ArrayList<ChannelItem> tabs = new ArrayList<>();
    public final SectionAdapter pagerAdapter;
    public int kind = 0;
    public boolean pendingLoad = false;
    /** The panel's one wallet listener, registered again (not added twice) on each show. */
    public final ProgressCallbackAdapter walletListener = new ProgressCallbackAdapter(this);
    /**
     * Rebuilds the pager from the fetched tabs, or from defaultTabs when none were fetched, and
     * reattaches the tab strip.
     */
    public final Runnable pageRunnable = new Runnable() {
        @Override
        public void run() {
            Logger4.debug("MJ", "pageRunnable");
            // Drops any other queued copy of this runnable, so several applyTabs calls in a row
            // rebuild the pager once.
            rootView.removeCallbacks(this);
            ArrayList<ChannelItem> list = new ArrayList<>(tabs);
            if (list.isEmpty()) {
                list = defaultTabs();
            }
            int count = list.size();
            int selectedIndex = -1;
            SectionAdapter adapter = pagerAdapter;
            adapter.sections.clear();
            for (int i = 0; i < count; i++) {
                ChannelItem item = list.get(i);
                // Stores each tab's pager position so setKindAndType can later refresh exactly
                // that page through notifyItemChanged.
                item.index = i;
                // Sections are keyed by kind, so two tabs with the same kind leave only the later
                // one in the map while both remain in items.
                adapter.sections.put(item.kind, item);
                // the adapter asks for and files a section's entries by its type: a tab's is its kind
                item.type = item.kind;
                if (item.selected) {
                    selectedIndex = i;
                }
            }
            // With no tab marked selected the pager opens on the first page; with three tabs and
            // the second marked, it opens on index 1.
            if (selectedIndex < 0) selectedIndex = 0;
            adapter.items.clear();
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
            // Jumps without a scroll animation because the pages were just replaced.
            pager.setCurrentItem(selectedIndex, false);
            tabLayout.attachViewPager(pager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int i) {
                    // A label lookup that fails leaves that tab without text instead of breaking
                    // the whole attach.
                    try {
                        tab.setText(pagerAdapter.items.get(i).name);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    };

    /**
     * Fallback tab list used by pageRunnable whenever the fetched list is empty.
     */
    public abstract ArrayList defaultTabs();

    /**
     * Static accessor for the marquee text view, which stays null until ensureMarquee has inflated
     * its stub.
     */
    public static TextView getMarqueeText(GiftPanelDialog giftpanel) {
        return giftpanel.marqueeText;
    }

    /**
     * Builds the section adapter first and inflates the root view before init runs, because init
     * finds its views in rootView and attaches pagerAdapter to the pager.
     */
    public GiftPanelDialog(Activity activity) {
        super(activity);
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.placeholder(R.drawable.ss);
        builder.error(R.drawable.ss);
        builder.fallback(R.drawable.ss);
        builder.build();
        int iconSize = Dimens.iconSize;
        ImageSpanHelper.createImageSpanWithSize(R.drawable.nm, iconSize, iconSize, R.drawable.nm);
        LayoutInflater mInflater = LayoutInflater.from(activity);
        this.pagerAdapter = new SectionAdapter(new GiftTagView.Listener() {
            @Override
            public void onGiftClicked(ChannelItem channelitem, LuckyBoxData luckyboxdata) {
                selectedGift = null;
                selectedBundle = luckyboxdata;
                quantity = 1;
                if (quantityView != null) {
                    quantityView.setText(String.valueOf(1));
                }
                updateMarquee();
            }

            @Override
            public void onUserClicked(ChannelItem channelitem, LiveItem liveItem) {
                setGift(liveItem);
            }
        });
        this.activity = activity;
        this.rootView = mInflater.inflate(R.layout.he, null);
        // The inflated layout becomes the popup's content; every later findViewById call searches
        // inside it.
        setContentView(this.rootView);
        this.primaryDrawable = activity.getResources().getDrawable(R.drawable.ajr);
        this.secondaryDrawable = activity.getResources().getDrawable(R.drawable.hv);
        this.rootView.setOnTouchListener(this);
        initWindow();
        init();
    }

    /** The panel's window: a sheet over the room, the room behind it not dimmed. */
    private void initWindow() {
        setDimEnabled(false);
    }

    /**
     * Called by openRecharge right before the balance sheet is shown.
     */
    public abstract void prepareRecharge();

    /**
     * Finds and wires the panel's controls; the constructor calls it once, after rootView and
     * pagerAdapter both exist.
     */
    private void init() {
        this.balanceView = (TextView) this.rootView.findViewById(R.id.on);
        this.actionRow = this.rootView.findViewById(R.id.agv);
        this.sendButton = (TextView) this.rootView.findViewById(R.id.f7);
        this.sendButton.setText(RcApplication.getStringRes(R.string.t0));
        this.sendButton.setOnClickListener(this);
        this.sendButton.setTag(Integer.valueOf(0));
        this.quantityView = (TextView) this.rootView.findViewById(R.id.f6);
        this.quantityView.setOnClickListener(this);
        this.rootView.findViewById(R.id.oo).setOnClickListener(this);
        // The count chooser reports picks through PopupBridge and its closing through
        // DismissListener, both holding this panel.
        this.countPopup = new ListPopup(this.rootView.getContext(), new PopupBridge(this));
        this.countPopup.setOnDismissListener(new DismissListener(this));
        this.giftRecycler = (RecyclerView) this.rootView.findViewById(R.id.a_x);
        this.giftAdapter = new GiftListAdapter();
        this.giftRecycler.setAdapter(this.giftAdapter);
        // Recipient list is horizontal (orientation flag false) and feeds the selection read by
        // the send button.
        this.giftRecycler.setLayoutManager(new SafeLinearLayoutManager(this.giftRecycler.getContext(), false));
        this.giftAdapter.setItemClickListener(
                new GiftItemClickListener(this)
        );
        this.tabContainer = this.rootView.findViewById(R.id.oq);
        this.overlay = this.rootView.findViewById(R.id.ex);
        this.packButton = (TextView) this.rootView.findViewById(R.id.ama);
        this.packButton.setText(RcApplication.getStringRes(R.string.f4));
        this.packButton.setOnClickListener(this);
        TextView helpButton = this.rootView.findViewById(R.id.b0o);
        helpButton.setText(StringUtils.formatSafe("%s", RcApplication.getStringRes(R.string.aai)));
        helpButton.setOnClickListener(this);
        this.marqueeStub = (ViewStub) this.rootView.findViewById(R.id.b9v);
        this.emptyStub = (ViewStub) this.rootView.findViewById(R.id.b_0);
        this.tabLayout = (ScrollableTabLayout) this.rootView.findViewById(R.id.ak7);
        this.pager = (ViewPager2) this.rootView.findViewById(R.id.b7w);
        // Must run before the adapter is set so the first page lays out at the collapsed height.
        setPagerHeight(this.collapsedHeight);
        this.pager.setAdapter(this.pagerAdapter);
        LayoutTransition layoutTransition = this.pager.getLayoutTransition();
        if (layoutTransition != null) {
            // Keeps the pager's layout animations from also animating its parent views.
            layoutTransition.setAnimateParentHierarchy(false);
        }
        // Page changes reach PageChangeListener, which holds this panel.
        this.pager.registerOnPageChangeCallback(new PageChangeListener(this));
    }

    @Override
    public void onClick(View view) {
        Context context;
        int viewId = view.getId();
        context = this.context;
        switch (viewId) {
            case R.id.oo:
                JumpUtils.openHelpPage(this.activity);
                break;
            case R.id.f7:
                GiftListAdapter adapter = this.giftAdapter;
                ArrayList<AccountState> selected = adapter.selected;
                // Refuses to send with no recipient selected or with a count of zero or less.
                if (selected.isEmpty() || this.quantity <= 0) {
                    ToastUtil.show(RcApplication.getInstance(), R.string.af8);
                    return;
                }
                Map<String, Object> e = createMap();
                LiveItem gift = this.selectedGift;
                // Holds back an unowned gift of type "7" sent fewer than ten at a time, only when
                // createMap returned entries; the base createMap returns an empty map, so this
                // applies only where a subclass fills it. Example: ownedCount 0, type "7",
                // quantity 5 and a non-empty map sends nothing.
                if (gift != null && gift.ownedCount <= 0 && "7".equals(gift.type) && this.quantity < 10 && !e.isEmpty()) {
                    return;
                }
                // With pack mode on and more than one recipient the gift goes out as one batch;
                // otherwise each recipient gets a separate sendGift with its own wallet check.
                if (GiftPanelDialog.this.packButton.isSelected() && selected.size() > 1) {
                    sendGifts(selected, GiftPanelDialog.this.selectedGift, GiftPanelDialog.this.quantity, e);
                    return;
                }
                Iterator<AccountState> state = selected.iterator();
                while (state.hasNext()) {
                    sendGift(state.next(), GiftPanelDialog.this.selectedGift, GiftPanelDialog.this.selectedBundle, GiftPanelDialog.this.quantity, e);
                }
                break;
            case R.id.f6:
                // The count chooser is offered only for gifts: a bundle or no selection returns
                // early.
                if (this.roomType != 5) {
                    ReportManager.noop();
                }
                if (this.selectedBundle != null) {
                    return;
                }
                LiveItem item = this.selectedGift;
                if (item == null) {
                    return;
                }
                int[] giftIds = item.selectNums;
                // Falls back to the wallet's default counts only when the gift lists none and has
                // an empty title; if both are still empty nothing opens.
                if ((giftIds == null || giftIds.length <= 0) && StringUtils.isEmpty(item.title)) {
                    giftIds = WalletManager.defaultGiftIds;
                }
                if (giftIds == null || giftIds.length <= 0) {
                    return;
                }
                ListPopup popup = this.countPopup;
                int size = giftIds.length;
                ArrayList<ListPopup.Option> options = new ArrayList<>();
                // Each option keeps the number as its value and shows it with a unit suffix, for
                // example 10 becomes "10" followed by the R.string.rz text.
                for (int i = 0; i < size; i++) {
                    options.add(new ListPopup.Option(giftIds[i], giftIds[i] + RcApplication.getStringRes(R.string.rz)));
                }
                popup.adapter.setItems(options);
                // Shown only while the activity is alive, because the popup anchors to its decor
                // view.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    // The feature flag moves the popup to the start edge; otherwise it sits at the
                    // end, offset 70dp sideways and 50dp up from the bottom.
                    int gravity = UrlConfig.isFeatureEnabled() ? Gravity.START : Gravity.END;
                    this.countPopup.showAtLocation(activity.getWindow().getDecorView(), gravity | Gravity.BOTTOM, Dimens.dp(70.0f), Dimens.dp(50.0f));
                    setCountIcon(this.primaryDrawable);
                }
                break;
            case R.id.ama:
                // Pack mode does not apply to bundles, so the toggle is refused with a toast.
                if (this.selectedBundle != null) {
                    ToastUtil.show(context, R.string.a1a);
                    return;
                }
                this.packButton.setSelected(!this.packButton.isSelected());
                updateTabColor();
                // Turning pack mode off leaves only the first listed recipient selected; turning
                // it on selects all recipients.
                if (!this.packButton.isSelected()) {
                    if (this.giftAdapter.getUsers().size() > 0) {
                        this.giftAdapter.clearSelection();
                        this.giftAdapter.selectUser(this.giftAdapter.getUsers().get(0));
                        break;
                    }
                } else {
                    GiftListAdapter listAdapter = this.giftAdapter;
                    ArrayList<AccountState> chosen = listAdapter.selected;
                    chosen.clear();
                    chosen.addAll(listAdapter.allUsers);
                    listAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.m8:
                ReportManager.noop();
                // Requires the context to be a BaseActivity because the first-charge dialog needs
                // its fragment manager; the panel closes after opening it.
                new FirstChargeDialog().show(((BaseActivity) context).getSupportFragmentManager(), "");
                dismiss();
                Map<String, String> map = new ArrayMap<>();
                try {
                    map.put("banner_type", "首储提示");
                } catch (Exception ignored) {
                }
                new JSONObject(map);

                Analytics.init();
                // Records the recharge entry point for analytics; the values are fixed labels for
                // this banner.
                Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_recharge_click");
                event.put("recharge_entrance", "房间礼物banner入口");
                event.put("reward_type", "原有首储礼包");
                event.send();
                Analytics.init();
                break;
            case R.id.b0o:
                // The panel closes first; the help page opens only when env is not 1, and both
                // branches then return.
                dismiss();
                if (context != null) {
                    RcApplication app = RcApplication.getInstance();
                    boolean online = app.env == 1;
                    if (!online) {
                        JumpUtils.openHelpPage(context);
                        return;
                    }
                    return;
                }
                break;
            default:
                return;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        this.selectedBundle = null;
        this.selectedGift = null;
        this.quantity = 1;
        this.packButton.setSelected(false);
        updateTabColor();
        this.selectedGift = null;
        this.selectedBundle = null;
        this.quantity = 1;
        this.quantityView.setText("1");
        setMode(0);
        if (this.roomType == 5) {
            ReportManager.noop();
        } else {
            ReportManager.noop();
        }
    }

    /**
     * Selects a regular gift: clears any bundle, resets the count and its label to 1, then
     * refreshes the marquee; passing null clears the gift choice as well.
     */
    public void setGift(LiveItem item) {
        this.selectedBundle = null;
        this.selectedGift = item;
        this.quantity = 1;
        if (this.quantityView != null) {
            this.quantityView.setText(String.valueOf(1));
        }
        if (item != null) {
            if (TextUtils.isEmpty(item.appUrl) && !TextUtils.isEmpty(item.imageUrl)) {
            }

            if (!TextUtils.isEmpty(item.appUrl)) {
            }

            if (!TextUtils.isEmpty(item.imageUrl)) {
            }
            if (item.type.equals("2") && item.linkType != 0 && !TextUtils.isEmpty(item.link)) {
                if (!TextUtils.isEmpty(item.image)) {
                }
            }

            if (item.type.equals("0") && item.linkType != 0 && !TextUtils.isEmpty(item.link)) {
                if (!TextUtils.isEmpty(item.image)) {
                }
            }
            if (item.childCount > 0) {
                if (item.subGifts == null || item.id != item.subGifts.size()) {
                    List<LiveItem> list = item.subGifts;
                    if (item.childCount > 0 && list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).parentId.equals(item.id)) {
                            }
                        }
                    }
                }
                // Skipped when childCount is above zero while children is null.
                if (item.subGifts != null) {
                    new ArrayList<>().addAll(item.subGifts);
                }
            }
        }
        updateMarquee();
    }

    /**
     * Sends to one recipient and then dismisses the panel on both the bundle and the gift path; a
     * null recipient shows a toast and keeps the panel open.
     */
    public void sendSingleGift(AccountState user, LiveItem li, LuckyBoxData bundle, int quantity, Map<String, Object> params) {
        if (user == null) {
            ToastUtil.show(RcApplication.getInstance(), R.string.mq);
            return;
        }
        if (bundle != null) {
            // Bundle sends pass gift id 0 and the lucky-box type, with the recipient's uid as a
            // string.
            PackedMath.send(String.valueOf(user.getUid()), 0, 2, quantity, 0, 1, bundle.getLuckyBoxType(), params);
        } else if (li != null) {
            LiveItem child = li;
            List<LiveItem> items = li.subGifts;
            // For a grouped gift the first child flagged groupSelect is sent; with no flagged
            // child the parent itself is.
            if (li.childCount > 0 && items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).groupSelect) {
                        child = items.get(i);
                        break;
                    }
                }
            }
            // The second argument is 1 when the sent item is owned and 0 when it is paid; the
            // owned count travels with it.
            PackedMath.send(String.valueOf(user.getUid()), child.id, child.ownedCount > 0 ? 1 : 0, quantity, child.ownedCount, 0, 0, params);
            // In room type 0, gifts of giftType 1 also post event -622 carrying the item, count,
            // recipient and params for other listeners.
            if (this.roomType == 0 && child.giftType == 1) {
                MicInfo micInfo = new MicInfo();
                micInfo.item = child;
                micInfo.quantity = quantity;
                micInfo.users = new ArrayList<>();
                micInfo.users.add(user);
                micInfo.params = params;
                EventBus.Event event = new EventBus.Event(-622);
                event.data = micInfo;
                EventBus.getInstance().post(event);
            }

        }
        dismiss();
    }

    /**
     * Opens the balance sheet only when the host activity is a BaseActivity; prepareRecharge runs
     * first.
     */
    public final void openRecharge() {
        if (this.activity != null && (this.activity instanceof BaseActivity)) {
            BaseActivity oldDialog = (BaseActivity) this.activity;
            prepareRecharge();
            BalanceDialog.showBottomBalanceDialog(oldDialog, 2, 2147483647, new RechargeCallback());
        }
    }

    /**
     * Checks network and selection, then sends owned gifts directly; unowned gifts and bundles
     * must pass a wallet check, which may show a toast or open recharge instead of sending.
     */
    public final void sendGift(AccountState user, LiveItem li, LuckyBoxData bundle, int quantity, Map<String, Object> params) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(RcApplication.getInstance(), R.string.a4h);
            return;
        }
        if (li == null && bundle == null) {
            ToastUtil.show(RcApplication.getInstance(), R.string.a9l);
            return;
        }
        if (li != null && li.ownedCount > 0) {
            sendSingleGift(user, li, bundle, quantity, params);
            return;
        }
        // Starts as COIN_NOT_ENOUGH; the bundle branch can only replace it with BALANCE_NOT_ENOUGH
        // or BOTH_ENOUGH.
        WalletManager.Result closeDialog = WalletManager.Result.COIN_NOT_ENOUGH;
        if (bundle != null) {
            WalletManager wallet = WalletManager.getInstance();
            // Example: a box costing 100 sent 10 times needs a balance of at least 1000; below
            // that the recharge sheet opens.
            long cost = bundle.getLuckyBoxCost().intValue() * quantity;
            if (wallet.balance < cost) {
                closeDialog = WalletManager.Result.BALANCE_NOT_ENOUGH;
            } else {
                closeDialog = WalletManager.Result.BOTH_ENOUGH;
            }
        } else {
            LiveItem target = li;
            if (li != null) {
                LiveItem child = li;
                List<LiveItem> items = li.subGifts;
                // The last child flagged groupSelect is the one priced; sendSingleGift then
                // repeats its own child lookup on the original item.
                if (li.childCount > 0 && items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).groupSelect) {
                            child = items.get(i);
                        }
                    }
                }
                target = child;
            }
            closeDialog = WalletManager.getInstance().check(target, quantity);
        }
        if (closeDialog == WalletManager.Result.COIN_NOT_ENOUGH) {
            ToastUtil.show(RcApplication.getInstance(), R.string.ob);
            return;
        } else if (closeDialog == WalletManager.Result.BALANCE_NOT_ENOUGH) {
            openRecharge();
            return;
        } else if (closeDialog == WalletManager.Result.BOTH_ENOUGH) {
            sendSingleGift(user, li, bundle, quantity, params);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Each show clears child selection, resets every section's offsets to -1, returns the
        // pager to the selected tab, and re-registers the wallet listener.
        super.showAtLocation(parent, gravity, x, y);
        SectionAdapter adapter = this.pagerAdapter;
        try {
            adapter.clearChildSelection();
            ArrayList<ChannelItem> list = new ArrayList<>(adapter.items);
            for (int i = 0, k = list.size(); i < k; i++) {
                ChannelItem item = list.get(i);
                item.offsetX = -1;
                item.offsetY = -1;
                if (item.selected) {
                    pager.setCurrentItem(i);
                    adapter.onSectionClick(i);
                }
            }
        } catch (Exception e) {
            Logger4.error("MJ", e);
        }
        // The panel's one callback is registered on every show, which asks for the balance again.
        WalletManager.getInstance().registerCallback(walletListener);
    }

    /**
     * Extra send parameters; the base version is empty and passed unchanged to every send path.
     */
    public ArrayMap createMap() {
        return new ArrayMap();
    }

    /**
     * Batch counterpart of sendGift for a single gift and several recipients; bundles are not
     * handled here.
     */
    public final void sendGifts(ArrayList li, LiveItem item, int quantity, Map<String, Object> params) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(RcApplication.getInstance(), R.string.a4h);
            return;
        }
        if (item == null) {
            ToastUtil.show(RcApplication.getInstance(), R.string.a9l);
            return;
        }
        // Owned gifts skip the wallet check and go straight to the batch send.
        if (item.ownedCount > 0) {
            sendBatch(li, item, quantity, params);
            return;
        }
        LiveItem curItem = item;
        List<LiveItem> items = item.subGifts;
        if (item.childCount > 0 && items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).groupSelect) {
                    curItem = items.get(i);
                }
            }
        }
        // Prices the whole batch: three recipients at quantity 10 are checked as 30 of the chosen
        // item.
        WalletManager.Result result = WalletManager.getInstance().check(curItem, quantity * li.size());
        if (result == WalletManager.Result.COIN_NOT_ENOUGH) {
            ToastUtil.show(RcApplication.getInstance(), R.string.ob);
        } else if (result == WalletManager.Result.BALANCE_NOT_ENOUGH) {
            openRecharge();
        } else if (result == WalletManager.Result.BOTH_ENOUGH) {
            sendBatch(li, item, quantity, params);
        }

    }

    /**
     * Sends one request for all recipients, then dismisses; an empty list shows a toast and keeps
     * the panel open.
     */
    public final void sendBatch(ArrayList<AccountState> users, LiveItem li, int quantity, Map<String, Object> map) {
        if (users.isEmpty()) {
            ToastUtil.show(RcApplication.getInstance(), R.string.mq);
            return;
        }
        LiveItem child = li;
        List<LiveItem> items = li.subGifts;
        if (li.childCount > 0 && items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).groupSelect) {
                    child = items.get(i);
                }
            }
        }
        // Joins uids with commas, for example 101, 202 and 303 become "101,202,303".
        StringBuffer buffer = new StringBuffer();
        Iterator<AccountState> userIterator = users.iterator();
        while (userIterator.hasNext()) {
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append(userIterator.next().getUid());
        }
        PackedMath.send(buffer.toString(), child.id, child.ownedCount > 0 ? 1 : 0, quantity, child.ownedCount, 0, 0, map);
        // The panel closes before the mic event is posted; the event holds a copy of the recipient
        // list and batch set to true.
        dismiss();
        if (this.roomType == 0 && child.giftType == 1) {
            MicInfo micInfo = new MicInfo();
            micInfo.item = child;
            micInfo.quantity = quantity;
            micInfo.users = new ArrayList<>(users);
            micInfo.batch = true;
            micInfo.params = map;
            EventBus.Event event = new EventBus.Event(-622);
            event.data = micInfo;
            EventBus.getInstance().post(event);
        }
    }

    /**
     * Inflates the marquee stub on first use only; the non-null marqueeView afterwards prevents a
     * second inflate.
     */
    public final void ensureMarquee() {
        if (this.marqueeView == null) {
            this.marqueeStub.inflate();
            this.marqueeView = this.rootView.findViewById(R.id.m8);
            this.marqueeView.setOnClickListener(this);
            this.marqueeText = (TextView) this.rootView.findViewById(R.id.ann);
            this.marqueeIcon = (ImageView) this.marqueeView.findViewById(R.id.sj);
            // A marquee scroll needs the text view to be selected and focused, hence these three
            // calls.
            this.marqueeText.setHorizontallyScrolling(true);
            this.marqueeText.setSelected(true);
            this.marqueeText.requestFocus();
        }
    }

    /**
     * Inflates the empty-state stub on first use only, like ensureMarquee.
     */
    public final void ensureEmptyView() {
        if (this.emptyView == null) {
            this.emptyStub.inflate();
            this.emptyView = this.rootView.findViewById(R.id.m9);
            this.emptyText = (TextView) this.rootView.findViewById(R.id.ap4);
            ImageView emptyIcon = (ImageView) this.rootView.findViewById(R.id.tc);
            this.emptyText.setText(RcApplication.getStringRes(R.string.a1s));
            this.emptyText.setHorizontallyScrolling(true);
            this.emptyText.setSelected(true);
            this.emptyText.requestFocus();
        }
    }

    public final void updateMarquee() {
        // Acts only once the marquee has been inflated; when the empty view is visible the marquee
        // is hidden.
        boolean emptyHidden = !(this.emptyView != null && this.emptyView.getVisibility() == View.VISIBLE);
        if (emptyHidden && this.marqueeView != null) {
            ensureMarquee();
            this.marqueeView.setVisibility(View.VISIBLE);
            // Posted so scrolling is re-armed after the view has been laid out.
            this.marqueeView.post(new Runnable() {
                @Override
                public void run() {
                    marqueeText.setHorizontallyScrolling(true);
                    marqueeText.setSelected(true);
                    marqueeText.requestFocus();
                    marqueeText.requestLayout();
                }
            });
            this.marqueeView.setVisibility(View.GONE);
        } else if (this.marqueeView != null) {
            this.marqueeView.setVisibility(View.GONE);
        }
    }

    /**
     * Green text marks pack mode as on, white marks it off; called after every toggle and on
     * dismiss.
     */
    public final void updateTabColor() {
        if (this.packButton.isSelected()) {
            this.packButton.setTextColor(Color.parseColor("#32E5AA"));
            return;
        }
        this.packButton.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Closes the count chooser, then sets the control layout: 0 shows count, send and action row;
     * 1 hides them and disables send; 2 and 3 keep only an enabled send, selected in 2 and not
     * selected in 3; other values only close the chooser.
     */
    public final void setMode(int mode) {
        if (this.countPopup.isShowing()) {
            this.countPopup.dismiss();
        }
        if (mode == 0) {
            this.quantityView.setVisibility(View.VISIBLE);
            this.sendButton.setVisibility(View.VISIBLE);
            this.sendButton.setSelected(false);
            this.sendButton.setEnabled(true);
            this.actionRow.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            this.quantityView.setVisibility(View.GONE);
            this.sendButton.setVisibility(View.VISIBLE);
            this.actionRow.setVisibility(View.GONE);
            this.sendButton.setEnabled(false);
        } else if (mode == 2) {
            this.quantityView.setVisibility(View.GONE);
            this.sendButton.setVisibility(View.VISIBLE);
            this.actionRow.setVisibility(View.GONE);
            this.sendButton.setSelected(true);
            this.sendButton.setEnabled(true);
        } else if (mode == 3) {
            this.quantityView.setVisibility(View.GONE);
            this.sendButton.setVisibility(View.VISIBLE);
            this.actionRow.setVisibility(View.GONE);
            this.sendButton.setSelected(false);
            this.sendButton.setEnabled(true);
        }
    }

    /**
     * With required set, clears the cached tabs so the next call refetches, and stops there while
     * hidden; with tabs cached it only schedules a refresh and sends no request.
     */
    public final void loadTabs(final boolean required) {
        if (required) {
            this.tabs.clear();
            if (!isShowing()) return;
        }
        if (this.tabs.isEmpty()) {
            String type = "room";
            if (this.roomType == 5) {
                type = "moment";
            } else if (this.roomType == 7) {
                type = "im";
            }
            HashMap<String, Object> params = ApiParams.buildActionParams("gift.getClientGiftTabs");
            params.put("type", type);
            // Room mode type 10 asks the server to include birthday tabs.
            if (RadioRoomPresenter.getInstance().getRoomMode().getType() == 10) {
                params.put("withBirthday", 1);
            }
            HttpClient.request(params, new ResponseParser() {
                @Override
                public void onSuccess(Object obj, int ret, int subRet, Object extraData) {
                    ApiResponse<ArrayList<ChannelItem>> response = (ApiResponse<ArrayList<ChannelItem>>) obj;
                    // An empty or failed reply keeps whatever tabs were cached; pageRunnable falls
                    // back to defaultTabs when that cache is empty.
                    if (response == null || response.data == null || response.data.isEmpty()) {
                        applyTabs();
                    } else {
                        tabs.clear();
                        tabs.addAll(response.data);
                        applyTabs();
                    }
                    // Both outcomes rebuild the pager and then schedule the tab refresh task.
                    scheduleTabRefresh();
                }

                @Override
                public void onFailure(int i, int j, Object obj, String str) {
                    applyTabs();
                    scheduleTabRefresh();
                }

                @Override
                public Object parse(Response response) throws JSONException {
                    JSONObject json = new JSONObject(ResponseParser.bodyText(response));
                    ApiResponse<ArrayList<ChannelItem>> tabList = new ApiResponse<>();
                    tabList.status = (ResponseStatus) JsonUtils.parseJsonClass(ResponseStatus.class, json.optString("response_status"));
                    if (tabList.isSuccess()) {
                        JSONArray array = json.optJSONArray("response_data");
                        ArrayList<ChannelItem> items = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.optJSONObject(i);
                            ChannelItem item = new ChannelItem();
                            item.name = obj.optString("name");
                            obj.optInt("type");
                            item.kind = obj.optInt("kind");
                            item.selected = obj.optBoolean("selected");
                            JSONArray subArray = obj.optJSONArray("sublist");
                            if (subArray != null) {
                                for (int i1 = 0; i1 < subArray.length(); i1++) {
                                    JSONObject obj1 = subArray.optJSONObject(i1);
                                    ChannelItem subItem = new ChannelItem();
                                    // Sub-entries inherit the parent tab's kind and are indexed by
                                    // their position in the sublist.
                                    subItem.kind = item.kind;
                                    subItem.name = obj1.optString("name", "");
                                    obj1.optInt("type");
                                    subItem.id = obj1.optInt("id");
                                    obj1.optDouble("ratio");
                                    subItem.appUrl = obj1.optString("app_url");
                                    subItem.link = obj1.optString("link");
                                    subItem.image = obj1.optString("image");
                                    if (item.subItems == null) {
                                        item.subItems = new ArrayList<>();
                                    }
                                    if (item.subItemMap == null) {
                                        item.subItemMap = new SparseArray<>();
                                    }
                                    subItem.index = i1;
                                    item.subItems.add(subItem);
                                    // Keyed by id, so two sub-entries with the same id leave only
                                    // the later one in the map while the list keeps both.
                                    item.subItemMap.put(subItem.id, subItem);
                                }
                            }
                            items.add(item);
                        }
                        tabList.data = items;
                    }
                    return tabList;
                }
            });
            return;
        }
        scheduleTabRefresh();
    }

    /**
     * Posts TabRefreshTask so it runs after the current message on the view's thread.
     */
    public final void scheduleTabRefresh() {
        TabRefreshTask task = new TabRefreshTask(this);
        rootView.post(task);
    }

    /**
     * Posts the rebuild at once if the panel is attached; otherwise it waits for the first global
     * layout.
     */
    public final void applyTabs() {
        if (rootView.isAttachedToWindow()) {
            rootView.post(pageRunnable);
        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so the rebuild is posted only once.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    rootView.post(pageRunnable);
                }
            });
        }
    }

    public final void setKindAndType(int newKind, int newType) {
        // Compared before the fields are overwritten, so the page reset below runs only when kind
        // or type actually changes.
        boolean same = this.roomType == newType && this.kind == newKind;
        this.kind = newKind;
        this.roomType = newType;
        SectionAdapter adapter = this.pagerAdapter;
        if (!same) {
            try {
                adapter.clearChildSelection();
                // Resets the section stored under kind 0: empties its pages, resets its offsets
                // and refreshes its pager position.
                ChannelItem section = adapter.sections.get(0);
                if (section != null) {
                    section.pages = new ArrayList();
                    section.offsetX = -1;
                    section.offsetY = -1;
                    adapter.notifyItemChanged(section.index);
                }
            } catch (Exception e) {
                Logger4.error("GiftInputLayout2", e);
            }
        }
        // The adapter takes the type as its group id and the kind as its tab id for later
        // requests.
        adapter.groupId = newType;
        adapter.tabId = newKind;
        // Passing false reuses cached tabs rather than forcing a refetch.
        loadTabs(false);
    }

    /**
     * Sets layout params only when the height changes, which avoids a needless layout request.
     */
    public final void setPagerHeight(int height) {
        ViewGroup.LayoutParams lp = this.pager.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            this.pager.setLayoutParams(lp);
        }
    }

    public final void setCountIcon(Drawable icon) {
        if (this.quantityView != null) {
            // setCompoundDrawablesRelative draws with the drawable's existing bounds, so they are
            // set to its intrinsic size first.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            this.quantityView.setCompoundDrawablesRelative(null, null, icon, null);
        }
    }

    /**
     * Shows a one-time hint for logged-in users (uid not 0); the flag is cleared before the hint
     * appears, so it shows at most once per saved preferences.
     */
    public final void showFirstGiftHint() {
        if (RcApplication.getInstance().getUid() != 0) {
            PrefsConfig config = Settings2.getPrefs();
            boolean first = config.getBoolean("ysl_room_first_gift_TAB", true);
            config.putBoolean("ysl_room_first_gift_TAB", false);
            if (first) {
                ViewStub stub = (ViewStub) this.rootView.findViewById(R.id.b_6);
                // A ViewStub leaves the hierarchy once inflated, so a null stub means the hint was
                // already built.
                if (stub == null) {
                    return;
                }
                final View hintView = stub.inflate();
                TextView tv = hintView.findViewById(R.id.an8);
                tv.setText(RcApplication.getStringRes(R.string.z6));
                BackgroundDecorator.create(tv).setColorWithRadius(RcApplication.getAppValue(R.color.cu),
                        Dimens.glowWidth);

                ImageView imageView = hintView.findViewById(R.id.t2);
                imageView.setImageDrawable(
                        new RingDrawable(Dimens.triangleWidth,
                                Dimens.triangleHeight,
                                ContextCompat.getColor(RcApplication.getInstance(),
                                        R.color.cu), 0));
                // The hint hides itself after five seconds and drops the touch interceptor.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        hintView.setVisibility(View.GONE);
                        setTouchInterceptor(null);
                    }
                }, 5000L);
                // Until then every touch is consumed, and the first ACTION_UP hides the hint and
                // removes the interceptor.
                setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {

                        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            hintView.setVisibility(View.GONE);
                            setTouchInterceptor(null);
                        }
                        return true;
                    }
                });
            }
        }
    }

}
