/*
 * Abstract popup panel for picking a gift or bag item and sending it to one or more users listed
 * in the panel. The constructor inflates the layout and wires every view and listener in
 * initViews. Each show resets tab positions and registers a balance listener whose updates drive
 * the title text, the pager's empty header and the lower bar. Gift tabs are fetched per scene,
 * cached in giftList and pushed into pagerAdapter by layoutRunnable, falling back to the
 * subclass's getGiftTabs when none arrive. Picks from the pager set currentGift or currentBag; the
 * send button goes through sendGift or sendGifts, which check the balance for non-coin gifts
 * before doSendGift or doSendGifts call GiftSender.
 */
package gift;

import app.bottle.StringUtils;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.badge.AvatarImageView;
import app.badge.DecryptedDrawables;
import app.badge.TextView2;

import app.ktv.RoomActivity;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.BaseActivity;
import app.ui.WebViewActivity;

import app.widget4.SafeLinearLayoutManager;

import app.widget2.SelectableTabLayout;

import unnamed.ApiConfig;
import unnamed.ApiResponse;
import unnamed.BackgroundDecorator;
import unnamed.BagItem;
import unnamed.BalanceDialogFragment;
import unnamed.RecyclerAdapter;
import unnamed.CacheUser;
import unnamed.DialogManager;
import unnamed.BasePopup;
import unnamed.DimenUtils;
import unnamed.EventBus;
import unnamed.EventBus3;
import unnamed.EventTracker;
import kotlin.jvm.functions.Function2;
import unnamed.Gift;
import unnamed.GameCallback;
import unnamed.JsonUtils;
import unnamed.GiftSendRequest;
import unnamed.GiftSender;
import unnamed.GiftTab;
import unnamed.GiftUserAdapter;
import app.core.HttpClient;
import okhttp3.Response;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.NetworkUtil;
import androidx.collection.ArrayMap;
import unnamed.RechargeDialog;
import app.bottle.ReportManager;
import unnamed.ResponseStatus;
import unnamed.ResUtils;
import unnamed.SpinnerDrawable;
import unnamed.ToastUtils;
import kotlin.Unit;
import unnamed.UrlUtils;
import unnamed.UserInfo3;
import unnamed.UserManager;
import unnamed.ConfigManager;
import unnamed.AppNavigator;
import unnamed.JumpUtils;
import unnamed.WebContainer;

/**
 * Subclasses supply the scene passed to the balance dialog and the fallback tab list. The banner,
 * lower bar and detail fields stay null until showBanner, ensureLowerBar or ensureDetailView
 * inflates their stub, so code that reads them checks for null first.
 */
public abstract class GiftPanel2 extends BasePopup implements View.OnClickListener {

    /**
     * Used for the isFinishing and isDestroyed checks before popups are shown, and as the host of
     * the insufficient-balance dialog when it is a BaseActivity.
     */
    public final Activity activity;
    public final View rootView;

    /**
     * Created in initViews; updateButtons and resetState dereference it without a null check, so
     * they rely on initViews having run, which the constructor guarantees.
     */
    public QuantityPopup popupWindow;
    public AvatarImageView bannerImage;
    public RecyclerView recyclerView;
    public GiftUserAdapter giftAdapter;

    public View tabBarView;
    public View hintView;
    public TextView2 sendButton;
    public TextView2 countText;

    public TextView2 selectAllButton;

    /**
     * Inflated at most once by showBanner, which treats a null bannerImage as not yet inflated.
     */
    public ViewStub bannerStub;
    public View bannerView;

    /**
     * Inflated by ensureLowerBar; lowerBar stays null until the balance listener or the lower-bar
     * path needs it.
     */
    public ViewStub lowerStub;
    public View lowerBar;
    public AvatarImageView lowerImage;

    /**
     * Inflated by ensureDetailView the first time a page of kind 10000 is selected.
     */
    public ViewStub detailStub;
    public View detailView;
    public TextView2 detailTitle;

    public SelectableTabLayout giftTabs;
    public ViewPager2 viewPager;

    public View indicatorView;
    public TextView2 bannerTitle;
    public TextView2 okButton;
    public TextView2 footerText;
    public ProgressBar progressBar;

    public TextView2 titleText;

    /**
     * iconSelected is set on the count text while the quantity popup is open, and iconDefault is
     * restored from the popup's dismiss listener.
     */
    public final Drawable iconSelected;
    public final Drawable iconDefault;

    /**
     * 210 dp for most pages; the other value works out to 238 dp and is used when the page view
     * type is 2.
     */
    public final int pagerHeightFull = DimenUtils.dpToPx(210f);
    public final int pagerHeightShort = DimenUtils.dpToPx(248.0f - 10.0f);

    /**
     * One drawable serves as placeholder, error and fallback image for the gift banner loaded in
     * setGiftInfo.
     */
    public final ImageOptions imageOptions = new ImageOptions.Builder()
            .placeholder(R.drawable.vw)
            .error(R.drawable.vw)
            .fallback(R.drawable.vw)
            .build();

    /**
     * Chooses the endpoint path in loadGiftList (5 gives "moment", 7 gives "im", any other value
     * "room"); 0 also enables room broadcast events and page tracking, and 5 suppresses several
     * reports.
     */
    public int scene = 0;
    /**
     * Tabs as received from the server; empty means not loaded yet, so loadGiftList fetches again.
     * clearGifts and a forced refresh empty it.
     */
    public final ArrayList giftList = new ArrayList<>();
    /**
     * Compared together with scene in setTab to decide whether the cached gifts must be cleared.
     */
    public int selectedIndex = 0;

    /**
     * setBagItem and setGiftInfo each null the other field, so at most one of currentGift and
     * currentBag is set after a pick.
     */
    public Gift currentGift;
    public BagItem currentBag;
    /**
     * Reset to 1 on every pick and by resetState; changed only through the quantity popup via
     * setQuantity.
     */
    public int quantity;
    /**
     * Written by the balance listener and read by updateTipVisibility to decide whether the lower
     * bar may show.
     */
    public boolean bannerVisible = false;
    /** Told the balance while the panel lives; made on the first show. */
    public EventBus.Listener balanceListener;

    /**
     * The pager reports bag picks to setBagItem and gift picks to setGiftInfo; the tab argument is
     * not used.
     */
    public final GiftListAdapter pagerAdapter = new GiftListAdapter(new GiftPanel.GiftClickListener() {
        @Override
        public void onPackClick(GiftTab giftTab, BagItem bag) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            setBagItem(bag);
        }

        @Override
        public void onGiftSelected(GiftTab giftTab, Gift gift) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            setGiftInfo(gift);
        }
    });

    /**
     * Inflates without a parent through the application's layout inflater, registers the panel
     * itself as the root's touch listener and turns dimming off; initViews runs last because it
     * reads rootView.
     */
    public GiftPanel2(Activity ctx) {
        super(ctx);
        activity = ctx;
        rootView = ((LayoutInflater) AppRuntime.getInstance()
                .getSystemService("layout_inflater")).inflate(R.layout.g_, null);
        setContentView(rootView);
        iconSelected = DecryptedDrawables.getDrawable(ctx, R.drawable.ama);
        iconDefault = DecryptedDrawables.getDrawable(ctx, R.drawable.kg);
        rootView.setOnTouchListener(this);
        setDimEnabled(false);
        initViews();
    }

    /**
     * Casts the panel's context to BaseActivity to reach its fragment manager, so a context of any
     * other type throws here.
     */
    private void showRechargeDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ReportManager.notifyUid(908);

        BaseActivity base = (BaseActivity) this.context;
        RechargeDialog dialog = new RechargeDialog();
        dialog.show(base.getSupportFragmentManager(), "");
    }

    /**
     * These static accessors let the anonymous listeners further down reach private state of the
     * enclosing panel.
     */
    public static void updateSelectedColorOf(GiftPanel2 panel) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        panel.updateSelectedColor();
    }

    public static View getDetailView(GiftPanel2 panel) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return panel.detailView;
    }

    public static View getBannerView(GiftPanel2 panel) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return panel.bannerView;
    }

    public static AvatarImageView getLowerImage(GiftPanel2 panel) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return panel.lowerImage;
    }

    /**
     * Green while the select-all button is selected, white otherwise; each place that toggles the
     * button calls this afterwards so the colour follows.
     */
    private void updateSelectedColor() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (selectAllButton.isSelected()) {
            selectAllButton.setTextColor(Color.parseColor("#32E5AA"));
        } else {
            selectAllButton.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * A null bag clears both selections but leaves the banner as it was; a non-null bag inflates
     * or reshows the banner. Quantity drops back to 1.
     */
    public void setBagItem(BagItem bag) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        currentGift = null;
        currentBag = bag;
        quantity = 1;
        if (countText != null) {
            countText.setText(String.valueOf(1));
        }
        if (bag != null) {
            showBanner();
        }
        updateTipVisibility();
    }

    /**
     * Checks the network and that something is picked, then either sends straight away or asks
     * EventBus for a balance check first. The check runs only when the gift is null or costs no
     * coins (coinAmount of 0 or less); a bag goes through checkGift with the quantity.
     */
    public void sendGift(CacheUser user, Gift gift, BagItem bag, int quantity, Map<String, Object> extras) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtils.show(AppRuntime.getInstance(), R.string.xn);
            return;
        }
        if (gift == null && bag == null) {
            ToastUtils.show(AppRuntime.getInstance(), R.string.a18);
            return;
        }
        EventBus.CheckResult result;
        if (gift == null || gift.coinAmount <= 0) {
            if (bag != null) {
                result = EventBus.get().checkGift(bag, quantity);
            } else {
                // For a non-coin gift with sub-gifts the check uses the sub-gift marked isDefault;
                // the loop does not break, so with several defaults the last one is checked, and
                // with none the parent gift is.
                Gift target = gift;
                if (gift != null) {
                    List<Gift> sub = gift.subGifts;
                    if (gift.subGiftCount > 0 && sub != null) {
                        if (sub.size() > 0) {
                            for (int i = 0; i < sub.size(); i++) {
                                Gift item = sub.get(i);
                                if (item.isDefault) {
                                    target = item;
                                }
                            }
                        }
                    }
                }
                result = EventBus.get().checkBalance(target, quantity);
            }

            // Only BOTH_ENOUGH sends. Any other result, including one not listed here, sends
            // nothing and leaves the panel open.
            if (result == EventBus.CheckResult.COIN_NOT_ENOUGH) {
                ToastUtils.show(AppRuntime.getInstance(), R.string.lx);
            } else if (result == EventBus.CheckResult.BALANCE_NOT_ENOUGH) {
                showInsufficientDialog();
            } else if (result == EventBus.CheckResult.BOTH_ENOUGH) {
                doSendGift(user, gift, bag, quantity, extras);
            }
            return;
        }

        // Gifts with a positive coinAmount skip the local check entirely.
        doSendGift(user, gift, bag, quantity, extras);
    }

    /**
     * Like sendGift, but for several users with no bag. The check is for the total count: three
     * users at quantity 10 checks 30 of the resolved gift. The unresolved gift is passed on, and
     * doSendGifts resolves its default sub-gift again.
     */
    public void sendGifts(List<CacheUser> users, Gift gift, int quantity, Map<String, Object> extras) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtils.show(AppRuntime.getInstance(), R.string.xn);
            return;
        }

        if (gift == null) {
            ToastUtils.show(AppRuntime.getInstance(), R.string.a18);
            return;
        }

        EventBus.CheckResult result;
        if (gift.coinAmount <= 0) {
            List<Gift> subGifts = gift.subGifts;
            Gift selectedGift = gift;
            if (gift.subGiftCount > 0 && subGifts != null && subGifts.size() > 0) {
                for (int i = 0; i < subGifts.size(); i++) {
                    Gift item = subGifts.get(i);
                    if (item.isDefault) {
                        selectedGift = item;
                    }
                }
            }
            result = EventBus.get().checkBalance(selectedGift, users.size() * quantity);
            if (result == EventBus.CheckResult.COIN_NOT_ENOUGH) {
                ToastUtils.show(AppRuntime.getInstance(), R.string.lx);
            } else if (result == EventBus.CheckResult.BALANCE_NOT_ENOUGH) {
                showInsufficientDialog();
            } else if (result == EventBus.CheckResult.BOTH_ENOUGH) {
                doSendGifts(users, gift, quantity, extras);
            }
            return;
        }

        doSendGifts(users, gift, quantity, extras);
    }

    /**
     * A null user only shows a toast and keeps the panel open. A bag takes precedence over any
     * gift: it is sent with gift id 0, type 2 and its pack id, and no room event is posted for it.
     */
    public void doSendGift(CacheUser user, Gift gift, BagItem bag, int quantity, Map<String, Object> extras) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (user == null) {
            ToastUtils.show(AppRuntime.getInstance(), R.string.kx);
            return;
        }

        int flag = 0;
        if (bag != null) {
            GiftSender.send(String.valueOf(user.getUid()), 0, 2, quantity, 0, 1, bag.getPackId(), extras);
        } else if (gift != null) {
            // The first sub-gift marked isDefault replaces the gift for the send and the
            // broadcast; without one the parent gift is sent.
            List<Gift> subGifts = gift.subGifts;
            if (gift.subGiftCount > 0 && subGifts != null) {
                if (subGifts.size() > 0) {
                    for (int i = 0; i < subGifts.size(); i++) {
                        Gift item = subGifts.get(i);
                        if (item.isDefault) {
                            gift = item;
                            break;
                        }
                    }
                }
            }

            int giftId = gift.giftId;
            // The type is 1 for a coin gift and 0 otherwise, e.g. coinAmount 50 gives type 1 and
            // coinAmount 0 gives type 0.
            int type = gift.coinAmount > 0 ? 1 : flag;
            GiftSender.send(String.valueOf(user.getUid()), giftId, type, quantity, gift.coinAmount, 0, 0, extras);
            // Only in scene 0 and only for broadcastable gifts is a GiftSendRequest posted as a
            // room event; it carries enough to replay the send through resumeSend.
            if (scene == 0 && gift.canBroadcast()) {
                GiftSendRequest request = new GiftSendRequest();
                request.gift = gift;
                request.count = quantity;
                request.users = new ArrayList<>();
                request.users.add(user);
                request.extras = extras;
                EventBus3.RoomUpdateEvent event =
                        new EventBus3.RoomUpdateEvent(-622);
                event.payload = request;
                EventBus3.getInstance().post(event);
            }
        }

        // Reached after any send, bag or gift, so a completed send always closes the panel.
        dismiss();
    }

    /**
     * An empty user list shows the same toast as a null user and sends nothing. Unlike doSendGift,
     * the sub-gift scan here keeps the last default.
     */
    public void doSendGifts(List<CacheUser> users, Gift gift, int quantity, Map<String, Object> extras) {
        Gift target = gift;
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (users.isEmpty()) {
            ToastUtils.show(AppRuntime.getInstance(), R.string.kx);
            return;
        }

        List<Gift> subGifts = gift.subGifts;
        if (gift.subGiftCount > 0 && subGifts != null) {
            if (subGifts.size() > 0) {
                for (int i = 0; i < subGifts.size(); i++) {
                    Gift item = subGifts.get(i);
                    if (item.isDefault) {
                        target = item;
                    }
                }
            }
        }

        // Uids are joined with commas into one request, e.g. uids 12 and 34 become "12,34".
        StringBuffer sb = new StringBuffer();
        for (CacheUser u : users) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(u.getUid());
        }

        String uidStr = sb.toString();
        int giftId = target.giftId;
        int type = target.coinAmount > 0 ? 1 : 0;
        GiftSender.send(uidStr, giftId, type, quantity, target.coinAmount, 0, 0, extras);
        // The panel is dismissed before the room event is posted, so the event goes out after
        // onDismiss has reset the selection.
        dismiss();

        if (scene == 0 && target.canBroadcast()) {
            GiftSendRequest request = new GiftSendRequest();
            request.gift = target;
            request.count = quantity;
            request.users = new ArrayList<>(users);
            // The batch flag lets resumeSend replay this request as one multi-user send rather
            // than one send per user.
            request.batch = true;
            request.extras = extras;
            EventBus3.RoomUpdateEvent event =
                    new EventBus3.RoomUpdateEvent(-622);
            event.payload = request;
            EventBus3.getInstance().post(event);
        }
    }

    /**
     * With forceRefresh the cache is emptied, and when the panel is hidden nothing is fetched, so
     * the next load while shown fetches again. A non-empty cache skips the network and only
     * reposts the refresh task.
     */
    public void loadGiftList(boolean forceRefresh) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (forceRefresh) {
            giftList.clear();
            if (!isShowing()) {
                return;
            }
        }

        if (giftList.isEmpty()) {
            String path = scene == 5 ? "moment" : (scene == 7 ? "im" : "room");
            HttpClient.get(UrlUtils.build(path), new GameCallback() {
                // Every outcome, whether data, empty data or an error in onError below, ends in
                // scheduleLayout and postRefresh, so the pager is always rebuilt, from getGiftTabs
                // when giftList is still empty.
                public void handleResult(int code, ApiResponse<List<GiftTab>> result, int extra, Object payload) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (result == null || result.data == null || result.data.isEmpty()) {
                        scheduleLayout();
                        postRefresh();
                        return;
                    }

                    giftList.clear();
                    giftList.addAll(result.data);
                    scheduleLayout();
                    postRefresh();
                }

                // Builds the result by hand: the status comes from "response_status" through Gson,
                // and tabs are read from "response_data" only when that status reports success, so
                // on failure data stays null and handleResult takes the empty path.
                public ApiResponse<List<GiftTab>> parseGiftTabs(Response response) throws Throwable {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    JSONObject json = new JSONObject(response.body().string());
                    ApiResponse<List<GiftTab>> result = new ApiResponse<>();
                    String status = json.optString("response_status");
                    result.status = JsonUtils.getGson().fromJson(status, ResponseStatus.class);
                    if (result.isSuccess()) {
                        JSONArray listObj = json.optJSONArray("response_data");
                        ArrayList<GiftTab> tabs = new ArrayList<>();
                        for (int i = 0; i < listObj.length(); i++) {
                            JSONObject item = listObj.optJSONObject(i);
                            GiftTab tab = new GiftTab();
                            tab.name = item.optString("name");
                            item.optInt("type");
                            tab.kind = item.optInt("kind");
                            tab.selected = item.optBoolean("selected");

                            // Each sub-tab inherits its parent's kind and records its position as
                            // index. subById is keyed by id, so two sub-tabs with the same id both
                            // stay in subList while the map keeps the later one.
                            JSONArray subArr = item.optJSONArray("sublist");
                            if (subArr != null) {
                                for (int j = 0; j < subArr.length(); j++) {
                                    JSONObject obj = subArr.optJSONObject(j);
                                    GiftTab sub = new GiftTab();
                                    sub.kind = tab.kind;
                                    sub.name = obj.optString("name", "");
                                    obj.optInt("type");
                                    sub.id = obj.optInt("id");
                                    obj.optDouble("ratio");
                                    sub.appUrl = obj.optString("app_url");
                                    sub.link = obj.optString("link");
                                    sub.image = obj.optString("image");
                                    if (tab.subList == null) {
                                        tab.subList = new ArrayList<>();
                                    }
                                    if (tab.subById == null) {
                                        tab.subById = new SparseArray<>();
                                    }
                                    sub.index = j;
                                    tab.subList.add(sub);
                                    tab.subById.put(sub.id, sub);
                                }
                            }
                            tabs.add(tab);
                        }
                        result.data = tabs;
                    }
                    return result;
                }

                @Override
                public void onSuccess(int code, Object result, int extra, Object payload) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    handleResult(code, (ApiResponse<List<GiftTab>>) result, extra, payload);
                }

                @Override
                public Object parseResponse(Response response) throws Throwable {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    return parseGiftTabs(response);
                }

                @Override
                public void onError(int code, String msg, int extra, Object payload) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    scheduleLayout();
                    postRefresh();
                }
            });
        } else {
            postRefresh();
        }
    }

    /**
     * When the root is attached the rebuild is posted at once; otherwise a one-shot global layout
     * listener removes itself on the first layout pass and posts it then, so the pager is filled
     * only once it can be laid out.
     */
    public void scheduleLayout() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (rootView.isAttachedToWindow()) {
            rootView.post(layoutRunnable);
        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    rootView.post(layoutRunnable);
                }
            });
        }
    }

    /**
     * Rebuilds the pager from giftList, or from getGiftTabs when that is empty. Each tab gets its
     * position as index and is mapped by kind, where a duplicate kind keeps the last tab. The
     * start page is the last tab flagged selected, else 0: for tabs A, B (selected), C it is page
     * 1.
     */
    public final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Logger.log("BBKKBK", "pageRunnable");
            // Drops any other queued copy of this runnable, since both scheduleLayout paths and
            // repeated loads can post it more than once.
            rootView.removeCallbacks(this);
            List tabs = new ArrayList(giftList);
            if (tabs.isEmpty()) {
                tabs = getGiftTabs();
            }

            int count = tabs.size();
            GiftListAdapter adapter = pagerAdapter;
            SparseArray<GiftTab> kindMap = adapter.itemsByType;
            kindMap.clear();
            int selected = -1;
            for (int i = 0; i < count; i++) {
                GiftTab tab = (GiftTab) tabs.get(i);
                tab.index = i;
                kindMap.put(tab.kind, tab);
                if (tab.selected) {
                    selected = i;
                }
            }
            if (selected < 0) {
                selected = 0;
            }

            adapter.items.clear();
            adapter.items.addAll(tabs);
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(selected, false);
            // Tab titles come from the adapter items by position; any exception is swallowed, so a
            // position with no item leaves its tab untitled instead of failing the rebuild.
            giftTabs.bindViewPager(viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int position) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    try {
                        tab.select();
                        GiftTab item = (GiftTab) pagerAdapter.items.get(position);
                        tab.setText(item.name);
                    } catch (Exception e) {
                    }
                }
            });
        }
    };

    /**
     * Clears the selection, hides the banner, unselects and recolours select-all, shows a count of
     * 1 and returns the buttons to state 0. Called from clearGifts and onDismiss.
     */
    public void resetState() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        currentBag = null;
        currentGift = null;
        quantity = 1;
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
        selectAllButton.setSelected(false);
        updateSelectedColor();
        currentGift = null;
        currentBag = null;
        quantity = 1;
        countText.setText("1");
        updateButtons(0);
    }

    /**
     * Always closes the quantity popup first. State 0 shows the count and hint with an enabled,
     * unselected send button; 1 hides them and disables send; 2 and 3 hide them with send enabled,
     * selected in 2 and unselected in 3. Any other value only closes the popup.
     */
    public void updateButtons(int state) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (state == 0) {
            countText.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setSelected(false);
            sendButton.setEnabled(true);
            hintView.setVisibility(View.VISIBLE);
            return;
        } else if (state == 1) {
            countText.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            sendButton.setEnabled(false);
        } else if (state == 2) {
            countText.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            sendButton.setSelected(true);
            sendButton.setEnabled(true);
        } else if (state == 3) {
            countText.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            sendButton.setSelected(false);
            sendButton.setEnabled(true);
        }
    }

    /**
     * Replays a posted GiftSendRequest. A batch with more than one user goes through sendGifts;
     * otherwise each user gets a separate sendGift with no bag, so the balance is checked once per
     * user, and the first send dismisses the panel.
     */
    public void resumeSend(GiftSendRequest request) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (request == null) {
            return;
        }

        ArrayList users = request.users;
        if (users.isEmpty()) {
            return;
        }

        if (request.batch && users.size() > 1) {
            sendGifts(users, request.gift, request.count, request.extras);
        } else {
            Iterator iter = users.iterator();
            while (iter.hasNext()) {
                CacheUser u = (CacheUser) iter.next();
                sendGift(u, request.gift, null, request.count, request.extras);
            }
        }
    }

    /**
     * Setting bounds to the intrinsic size is needed because setCompoundDrawablesRelative draws
     * with the drawable's existing bounds. The icon goes in the end position; nothing happens
     * before countText exists.
     */
    public void setCountIcon(Drawable drawable) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (countText != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            countText.setCompoundDrawablesRelative(null, null, drawable, null);
        }
    }

    /**
     * Clears the cached gifts and selection only when the tab or scene actually changed; the same
     * pair keeps the cache, and loadGiftList then just reposts the refresh.
     */
    public void setTab(int tab, int scene) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        boolean same = this.scene == scene && selectedIndex == tab;
        selectedIndex = tab;
        this.scene = scene;
        if (!same) {
            clearGifts();
        }
        pagerAdapter.setKindAndGroup(tab, scene);
        loadGiftList(false);
    }

    /**
     * Skips setLayoutParams when the height is unchanged, so repeated page changes do not trigger
     * relayouts.
     */
    public void setPagerHeight(int height) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            viewPager.setLayoutParams(params);
        }
    }

    /**
     * Shown only for a current user registered within the week and with the feature enabled. After
     * inflation the ViewStub is no longer in the hierarchy, so findViewById returns null on later
     * calls and the guide appears at most once per panel.
     */
    public void showTouchGuide() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        UserInfo3 user = UserManager.getInstance().getCurrentUser();
        if (user == null || !user.isRegisteredWithinWeek() || !ConfigManager.getInstance().isFeatureEnabled()) {
            return;
        }

        ViewStub stub = (ViewStub) rootView.findViewById(R.id.az2);
        if (stub == null) {
            return;
        }

        View overlay = stub.inflate();
        TextView2 hint = (TextView2) overlay.findViewById(R.id.ah6);
        hint.setText(AppRuntime.getStringById(R.string.tn));
        BackgroundDecorator.from(hint).setColorWithRadius(AppRuntime.getColorById(R.color.cr),
                DimenUtils.STROKE_WIDTH);

        AvatarImageView avatar = (AvatarImageView) overlay.findViewById(R.id.qi);
        avatar.setImageDrawable(new SpinnerDrawable(DimenUtils.ICON_WIDTH,
                DimenUtils.ICON_HEIGHT, ResUtils.getColor(AppRuntime.getInstance(), R.color.cr)));

        View root = rootView;
        // The overlay hides itself after 5000 ms or on the first ACTION_UP, whichever comes first;
        // both paths also remove the touch interceptor.
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                overlay.setVisibility(View.GONE);
                setTouchInterceptor(null);
            }
        }, 5000L);

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (event.getActionMasked() == 1) {
                    overlay.setVisibility(View.GONE);
                    setTouchInterceptor(null);
                }
                // Returning true for every event consumes all touches on the panel while the guide
                // is up, so nothing underneath reacts until it is dismissed.
                return true;
            }
        });
    }

    /**
     * Opens the bottom balance dialog with the subclass scene only when the activity is a
     * BaseActivity; the result callback ignores both values it receives.
     */
    public void showInsufficientDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (activity != null && (activity instanceof BaseActivity)) {
            BalanceDialogFragment.newBottomInstance(true, (BaseActivity) activity, getScene(),
                    Integer.MAX_VALUE, new Function2() {
                public Unit onResult(Boolean flag, Integer value) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    return null;
                }

                @Override
                public Object invoke(Object flag, Object value) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    return onResult((Boolean) flag, (Integer) value);
                }
            });
        }
    }

    /**
     * Posts a fresh GiftRefreshTask to the root view's queue, so it runs after any layout already
     * posted.
     */
    public void postRefresh() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        GiftRefreshTask task = new GiftRefreshTask(this);
        rootView.post(task);
    }

    /**
     * The adapter's child selection, items and kind map are all cleared before resetState. An
     * exception is only logged, and anything after the failing step, resetState included, is
     * skipped.
     */
    public void clearGifts() {
        GiftListAdapter adapter = pagerAdapter;
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            giftList.clear();
            adapter.clearChildSelection();
            adapter.items.clear();
            adapter.itemsByType.clear();
            adapter.notifyDataSetChanged();
            resetState();
        } catch (Exception e) {
            Logger.d("GiftInputLayout2", e);
        }
    }

    /**
     * Every tab's pageIndex and itemIndex return to -1, and the pager moves to each selected tab
     * and loads it; with several selected tabs the last one ends up current. It loops over a copy
     * so loadItem cannot change the list under the loop.
     */
    public void resetGiftState() {
        GiftListAdapter adapter = pagerAdapter;
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            adapter.clearChildSelection();
            ArrayList items = new ArrayList(adapter.items);
            int count = items.size();
            for (int i = 0; i < count; i++) {
                GiftTab tab = (GiftTab) items.get(i);
                tab.pageIndex = -1;
                tab.itemIndex = -1;
                if (tab.selected) {
                    viewPager.setCurrentItem(i);
                    adapter.loadItem(i);
                }
            }
        } catch (Exception e) {
            Logger.d("BBKKBK", e);
        }
    }

    /**
     * The lower bar is allowed only while bannerVisible holds and neither the detail view nor the
     * banner is visible (0 is View.VISIBLE). This method never inflates the bar: with lowerBar
     * null it takes the hide path, so the balance listener inflates the bar before calling it.
     */
    public void updateTipVisibility() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        boolean show = this.bannerVisible;
        if (show && detailView != null && detailView.getVisibility() == 0) {
            show = false;
        }
        if (show && bannerView != null && bannerView.getVisibility() == 0) {
            show = false;
        }
        if (!show || lowerBar == null) {
            if (lowerBar != null) {
                lowerBar.setVisibility(View.GONE);
            }
        } else {
            ensureLowerBar();
            lowerBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches by view id. Close and show-all both dismiss the panel; they navigate only when
     * isNotLoggedIn is true, to the full-screen web view inside a RoomActivity and to the home
     * page elsewhere.
     */
    @Override
    public void onClick(View v) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        v.getId();
        int id = v.getId();
        Context ctx = this.context;
        if (id == R.id.ml || id == R.id.ar5) {
            dismiss();
            if (ctx == null || !AppRuntime.getInstance().isNotLoggedIn()) {
                return;
            }
            if (ctx instanceof RoomActivity) {
                AppNavigator.startFullScreenWebView(ctx);
                return;
            } else {
                AppNavigator.startHomePage(ctx);
                return;
            }
        } else if (id != R.id.agg) {
            // The lower bar opens the recharge dialog, closes the panel and sends two tracking
            // events.
            if (id == R.id.ku) {
                showRechargeDialog();
                dismiss();

                // tracker
                new EventTracker.Builder("app_giftBanner_click")
                        .put("banner_type", "首储提示")
                        .build().send();
                new EventTracker.Builder("app_recharge_click")
                        .put("recharge_entrance", "房间礼物banner入口")
                        .put("reward_type", "原有首储礼包")
                        .build().send();
                return;

            } else if (id == R.id.ew) {
                if (this.scene != 5) {
                    ReportManager.notifyUid(109);
                }
                if (currentBag != null) {
                    return;
                }
                Gift gift = currentGift;
                if (gift == null) {
                    return;
                }
                int[] effectIds = gift.effectIds;
                if ((effectIds == null || effectIds.length <= 0) &&
                        LocaleUtils.isBlank(gift.giftName)) {
                    effectIds = EventBus.DEFAULT_GIFT_IDS;
                }
                if (effectIds == null || effectIds.length <= 0) {
                    return;
                }
                popupWindow.setEffectIds(effectIds);
                Activity act = this.activity;
                // The popup is shown only on a live activity. It is anchored to the decor view
                // with a gravity chosen by RTL layout, combined with 0x50, and offset by 70 and 50
                // dp; the count icon switches to the selected one while it is open.
                if (act != null && !act.isDestroyed() && !act.isFinishing()) {
                    int gravity;
                    if (StringUtils.isRtlLayout()) {
                        gravity = 8388611;
                    } else {
                        gravity = 8388613;
                    }
                    popupWindow.showAtLocation(act.getWindow().getDecorView(), gravity | 0x50,
                            DimenUtils.dpToPx(70), DimenUtils.dpToPx(50));
                    setCountIcon(iconSelected);
                }
                return;
            } else if (id == R.id.ex) {
                List<CacheUser> users = this.giftAdapter.getCheckedUsers();
                if (users.isEmpty() || this.quantity <= 0) {
                    ToastUtils.show(AppRuntime.getInstance(), R.string.a76);
                    return;
                }
                Map<String, Object> extras = createExtraMap();
                Gift gift = this.currentGift;
                // A non-coin gift of type code "7" below 10 stops only when createExtraMap
                // returned a non-empty map; the base implementation returns an empty one, so in
                // the base panel this never stops the send.
                if (gift != null && gift.coinAmount <= 0 &&
                        "7".equals(gift.typeCode) && this.quantity < 10) {
                    if (!extras.isEmpty()) {
                        return;
                    }
                }
                if (users.size() > 1) {
                    sendGifts(users, this.currentGift, this.quantity, extras);
                } else {
                    Iterator iter = users.iterator();
                    while (iter.hasNext()) {
                        CacheUser u = (CacheUser) iter.next();
                        sendGift(u, this.currentGift, this.currentBag, this.quantity, extras);
                    }
                }
                return;
            } else if (id == R.id.xy) {
                Gift gift = currentGift;
                String url = null;
                if (currentBag != null) {
                    url = ApiConfig.FIRST_RECHARGE_URL;
                } else if (gift != null) {
                    if (gift.moduleType == 3) {
                        url = ApiConfig.FAMOUS_HALL_URL;
                        MathUtils.track("app_giftBanner_click", "banner_type", "名人堂");
                    } else {
                        if (gift.refundable == 1) {
                            MathUtils.track("app_giftBanner_click", "banner_type", "返币礼物");
                        }
                        url = currentGift.webUrl;
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    if (ctx instanceof RoomActivity) {
                        Bundle args = new Bundle();
                        args.putString("base_webview_url", url);
                        args.putFloat("height_width_ration", 0.0f);
                        DialogManager.getInstance().showDialogSheet(args);
                    } else if (ctx instanceof WebContainer) {
                        Bundle args = new Bundle();
                        args.putString("base_webview_url", url);
                        args.putFloat("height_width_ration", 0.0f);
                        Intent intent = new Intent(ctx, WebViewActivity.class);
                        intent.putExtras(args);
                        JumpUtils.safeStartActivity(ctx, intent);
                    }
                    if (scene != 5) {
                        ReportManager.notifyUid(545);
                    }
                }
                return;
            } else {
                return;
            }
        } else {
            if (currentBag != null) {
                ToastUtils.show(ctx, R.string.vb);
                return;
            }
            selectAllButton.setSelected(!selectAllButton.isSelected());
            updateSelectedColor();
            if (selectAllButton.isSelected()) {
                giftAdapter.selectAllUsers();
            } else if (giftAdapter.getSelectedUsers().size() > 0) {
                giftAdapter.clearUserSelection();
                CacheUser item = (CacheUser) giftAdapter.getSelectedUsers().get(0);
                giftAdapter.toggleUser(item);
            }
        }
    }

    /**
     * Each dismissal resets the selection so the next show starts at quantity 1 with no gift, then
     * reports one of two ids depending on whether the scene is 5.
     */
    @Override
    public void onDismiss() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDismiss();
        resetState();
        if (scene == 5) {
            ReportManager.notifyUid(581);
        } else {
            ReportManager.notifyUid(214);
        }
    }

    /**
     * Returns a new empty map for each send; the send path reads its emptiness.
     */
    public Map<String, Object> createExtraMap() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return new ArrayMap<>();
    }

    public void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View root = rootView;
        titleText = (TextView2) root.findViewById(R.id.mk);
        hintView = root.findViewById(R.id.ac1);
        sendButton = (TextView2) root.findViewById(R.id.ex);
        sendButton.setText(AppRuntime.getStringById(R.string.oo));
        sendButton.setOnClickListener(this);
        sendButton.setTag(0);
        countText = (TextView2) root.findViewById(R.id.ew);
        countText.setOnClickListener(this);
        root.findViewById(R.id.ml).setOnClickListener(this);

        // A picked quantity closes the popup and is applied only when a gift, not a bag, is
        // selected; otherwise the user gets the same toast as an empty selection.
        popupWindow = new QuantityPopup(root.getContext(), new QuantityPopup.OnQuantitySelectedListener() {
            @Override
            public void onSelected(int quantity) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (currentGift == null) {
                    ToastUtils.show(AppRuntime.getInstance(), R.string.a18);
                    return;
                }
                if (countText != null) {
                    countText.setText(String.valueOf(quantity));
                    setQuantity(quantity);
                }
            }
        });
        // Whatever closes the popup, a pick, updateButtons or dismissPopup, restores the default
        // count icon.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                setCountIcon(iconDefault);
            }
        });

        recyclerView = (RecyclerView) root.findViewById(R.id.a7h);
        giftAdapter = new GiftUserAdapter();
        recyclerView.setAdapter(giftAdapter);
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(recyclerView.getContext(), false));
        // Tapping a user turns select-all off first, toggles that user, and turns select-all back
        // on once every user is selected.
        giftAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (selectAllButton.isSelected()) {
                    selectAllButton.setSelected(false);
                    updateSelectedColorOf(GiftPanel2.this);
                }
                CacheUser user = (CacheUser) giftAdapter.getItem(position);
                giftAdapter.toggleUser(user);
                if (giftAdapter.isAllSelected()) {
                    selectAllButton.setSelected(true);
                }
            }
        });

        tabBarView = root.findViewById(R.id.mn);
        anchorView = root.findViewById(R.id.en);

        selectAllButton = (TextView2) root.findViewById(R.id.agg);
        selectAllButton.setText(AppRuntime.getStringById(R.string.ew));
        selectAllButton.setOnClickListener(this);

        TextView2 showAllText = (TextView2) root.findViewById(R.id.ar5);
        showAllText.setText(LocaleUtils.formatSafe("%s", AppRuntime.getStringById(R.string.a29)));
        root.findViewById(R.id.ar5).setOnClickListener(this);

        bannerStub = (ViewStub) root.findViewById(R.id.ayl);
        lowerStub = (ViewStub) root.findViewById(R.id.ayp);
        detailStub = (ViewStub) root.findViewById(R.id.ayt);

        giftTabs = (SelectableTabLayout) root.findViewById(R.id.aed);
        viewPager = (ViewPager2) root.findViewById(R.id.awo);
        // The full height is set before the adapter so the first page lays out at its default
        // size.
        setPagerHeight(pagerHeightFull);
        viewPager.setAdapter(pagerAdapter);
        // Turning off animateParentHierarchy keeps the pager's layout transitions from animating
        // its ancestors.
        LayoutTransition transition = viewPager.getLayoutTransition();
        if (transition != null) {
            transition.setAnimateParentHierarchy(false);
        }
        // Pages of view type 2 get the other height and are not loaded here; every other page gets
        // the full height and is loaded. Any exception in this handler is swallowed so a bad
        // position cannot break paging.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                super.onPageSelected(position);
                try {
                    int type = pagerAdapter.getItemViewType(position);
                    GiftListAdapter adapter = pagerAdapter;
                    if (2 == type) {
                        setPagerHeight(pagerHeightShort);
                    } else {
                        setPagerHeight(pagerHeightFull);
                        adapter.loadItem(position);
                    }
                    ArrayList items = new ArrayList(adapter.items);
                    GiftTab item = (GiftTab) items.get(position);
                    // A page whose tab kind is -5 selects its tab explicitly so the tab strip
                    // follows the pager.
                    if (item != null && item.kind == -5) {
                        giftTabs.getTabAt(position).select();
                    }

                    if (scene == 0) {
                        // tracker
                        new EventTracker.Builder("app_giftBoard_click")
                                .put("gift_tabID", String.valueOf(item.kind))
                                .build().send();
                    }

                    // The detail view is shown only for kind 10000 and hidden on other pages; the
                    // banner is hidden on every page change, after which the lower bar's
                    // visibility is recomputed.
                    if (item.kind == 10000) {
                        ensureDetailView();
                        getDetailView(GiftPanel2.this).setVisibility(View.VISIBLE);
                    } else if (getDetailView(GiftPanel2.this) != null) {
                        getDetailView(GiftPanel2.this).setVisibility(View.GONE);
                    }
                    if (getBannerView(GiftPanel2.this) != null) {
                        getBannerView(GiftPanel2.this).setVisibility(View.GONE);
                    }
                    updateTipVisibility();
                } catch (Exception e) {
                }
            }
        });

        indicatorView = root.findViewById(R.id.a0s);
        bannerTitle = (TextView2) root.findViewById(R.id.amn);
        okButton = (TextView2) root.findViewById(R.id.are);
        okButton.setText(AppRuntime.getStringById(R.string.of));
        footerText = (TextView2) root.findViewById(R.id.aus);
        progressBar = (ProgressBar) root.findViewById(R.id.a5i);
    }

    /**
     * The first call inflates the stub and registers the panel as the banner's click handler;
     * later calls only make it visible again.
     */
    public void showBanner() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (bannerImage == null) {
            bannerStub.inflate();
            View root = rootView;
            bannerImage = (AvatarImageView) root.findViewById(R.id.ui);
            bannerView = root.findViewById(R.id.xy);
            bannerView.setOnClickListener(this);
        }
        bannerView.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the lower bar once and registers the panel for its clicks; its image is the target
     * for the banner URL in the balance listener.
     */
    public void ensureLowerBar() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (lowerBar == null) {
            lowerStub.inflate();
            lowerBar = rootView.findViewById(R.id.ku);
            lowerBar.setOnClickListener(this);
            lowerImage = (AvatarImageView) lowerBar.findViewById(R.id.q7);
        }
    }

    /**
     * Each time the panel opens, the tab positions are reset and its balance listener is
     * registered, the same one on every show.
     */
    @Override
    public void showAtLocation(View view, int gravity, int x, int y) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.showAtLocation(view, gravity, x, y);
        resetGiftState();
        fetchGiftState();
    }

    /**
     * Inflates the detail view once and sets up its title for scrolling: horizontal scrolling,
     * selection and focus are what a TextView needs to scroll its text when its layout enables
     * marquee ellipsizing.
     */
    public void ensureDetailView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (detailView == null) {
            detailStub.inflate();
            View root = rootView;
            detailView = root.findViewById(R.id.kv);
            detailTitle = (TextView2) root.findViewById(R.id.aig);
            AvatarImageView preview = (AvatarImageView) root.findViewById(R.id.qt);
            detailTitle.setText(AppRuntime.getStringById(R.string.vs));
            detailTitle.setHorizontallyScrolling(true);
            detailTitle.setSelected(true);
            detailTitle.requestFocus();
        }
    }

    public void fetchGiftState() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The panel's one listener, handed to the wallet on each show (as GiftPanelDialog's is), so
        // shows add no more listeners.
        if (balanceListener == null) {
            // Updates only while the activity is alive. The balance goes into the title, state 0
            // turns the pager's empty header on, and a non-empty URL with state 0 loads into the
            // lower bar and shows it.
            balanceListener = new EventBus.Listener() {
                @Override
                public void onUpdate(int code, int balance, int extra, int state, String url) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    Activity act = activity;
                    if (act != null && !act.isFinishing() && !activity.isDestroyed()) {
                        if (titleText != null) {
                            titleText.setText(String.valueOf(balance));
                        }
                        pagerAdapter.showEmptyHeader = state == 0;
                        bannerVisible = state == 0 && !TextUtils.isEmpty(url);
                        if (bannerVisible) {
                            ensureLowerBar();
                            ImageLoader.getInstance().loadInto(url, getLowerImage(GiftPanel2.this));
                            updateTipVisibility();
                        }
                    }
                }
            };
        }
        EventBus.get().addListener(balanceListener);
    }

    /**
     * Safe to call before the popup exists; it only closes an existing popup.
     */
    public void dismissPopup() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Picking a gift clears any bag and resets the count to 1. With a banner URL the banner is
     * shown and the image loaded; without one only the banner image is hidden, and the banner
     * container keeps its visibility.
     */
    public void setGiftInfo(Gift gift) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        currentBag = null;
        currentGift = gift;
        quantity = 1;
        if (countText != null) {
            countText.setText(String.valueOf(1));
        }
        if (gift != null) {
            if (TextUtils.isEmpty(gift.bannerUrl)) {
                View top = bannerImage;
                if (top != null) {
                    top.setVisibility(View.GONE);
                }
            } else {
                showBanner();
                bannerView.setVisibility(View.VISIBLE);
                bannerImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadWithOptions(gift.bannerUrl, bannerImage, imageOptions);
            }
            if (gift.subGiftCount > 0) {
                if (gift.subGifts == null || LocaleUtils.parseIntOrZero(gift.groupIndexText) != gift.subGifts.size()) {
                    List<Gift> subs = gift.subGifts;
                    if (gift.subGiftCount > 0 && subs != null && subs.size() > 0) {
                        for (int i = 0; i < subs.size(); i++) {
                            subs.get(i).groupKey.equals(gift.groupIndexText);
                        }
                    }
                }
                if (gift.subGifts != null) {
                    new ArrayList<>().addAll(gift.subGifts);
                }
            }
        }
        updateTipVisibility();
    }

    /**
     * Stores the count picked in the quantity popup; the send button reads it, and every new pick
     * or reset returns it to 1.
     */
    public void setQuantity(int quantity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.quantity = quantity;
    }

    /**
     * getScene is handed to the balance dialog; getGiftTabs is used whenever the fetched list is
     * empty, including after a failed request.
     */
    public abstract int getScene();
    public abstract List<GiftTab> getGiftTabs();
}
