package app.ui;

import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.bottle.LockableViewPager;
import app.bottle.NotificationHelper;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.config.ConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.HttpClient;
import app.core.ResponseParser;

import app.moment2.MessageListFragment;
import app.moment2.MomentFragment;
import app.moment2.MomentListFragment;
import app.moment2.NewUserGiftDialog;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.SvgaPlayerView;

import app.widget4.BadgeUpdater;
import app.widget4.PagerView;
import app.widget4.TabBar2;
import app.widget4.TabIconCallback;

import app.evrovia.GiftBagChecker;
import app.radio.RadioRoomPresenter;

import unnamed.UrlConfig;
import unnamed.ToolbarHelper;
import unnamed.ChatRoom;
import unnamed.MineFragment;
import unnamed.CouponDialog;
import unnamed.BasePagerAdapter;
import unnamed.BookshelfProvider;
import unnamed.BackgroundRunner;
import unnamed.BirthdayTipDialog;
import unnamed.ViewHelpers;
import unnamed.FriendListFragment;
import unnamed.BannerInfo;
import unnamed.ApiResponse;
import unnamed.PartyTabFragment;
import app.moment2.MyRoomFragment;
import unnamed.TipDialog;
import unnamed.ConversationStore;
import unnamed.RankingFragment;
import unnamed.Settings2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DownloadExecutors;
import unnamed.CacheManager2;
import app.bottle.ReportManager;
import unnamed.EventBus;
import unnamed.MapUtil;
import unnamed.CacheInitializer;
import unnamed.ChatPrefs;
import unnamed.VersionCheckCallback;
import unnamed.PrefsConfig;
import unnamed.ChatTabsFragment;
import unnamed.MessageListener;
import unnamed.OverlayPermissionListener;
import unnamed.AppConfig;
import unnamed.DialogCancelAction;
import unnamed.ApiParams;
import unnamed.FloatingButton;
import unnamed.AppForeground;
import unnamed.TimeFormatter;
import unnamed.GlobalConfigStore;
import unnamed.Logger4;
import unnamed.MomentBrowseFragment;
import unnamed.NewUserPackCallback;
import unnamed.ItemSelector;
import unnamed.BaseFragment3;
import unnamed.ConditionalRunnable;
import unnamed.DeviceInfo2;
import unnamed.JumpUtils;
import unnamed.StartupTask;
import unnamed.UserCache;
import unnamed.CommemorationRemindListener;
import unnamed.ChatMessageInfo;
import androidx.collection.ArrayMap;

public class MainActivity extends ResumableActivity implements EventBus.EventSubscriber, MessageListener.MessageCallback, TabBar2.TabSelectListener, ViewPager.OnPageChangeListener {
    public static final int DEFAULT_PAGE;
    public TabBar2 tabBar;
    public ArrayList<BaseFragment3> fragments;
    public PagerView pager;
    public FloatingButton floatWindow;
    public TipDialog permissionDialog;
    public Boolean newUserPack;
    public CouponDialog bootHelper;

    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                int what = message.what;
                if (what == 4) {
                    PrefsConfig chatPrefs = ChatPrefs.getInstance();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    String lastShownDay = chatPrefs.getString("ysl__first_show_noble_birthday", "");
                    // Ask for the birthday info at most once per day
                    if (!TimeFormatter.formatDate(System.currentTimeMillis()).equals(lastShownDay)) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        HttpClient.send(ApiParams.buildActionParams("Action/Noble.getBirthdayInfo"), new ResponseParser<ApiResponse<Map<String, Object>>>() {
                            @Override
                            public final void onSuccess(ApiResponse<Map<String, Object>> result, int code, int requestId, Object extra) {
                                int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ApiResponse apiResponse = (ApiResponse) result;
                                ReadTracker.readCount = ~(counter / 13);
                                if (apiResponse != null) {
                                    Object body = apiResponse.data;
                                    if (body != null) {
                                        Object isBirthday = ((Map) body).get("is_birthday");
                                        if (isBirthday != null && isBirthday instanceof Number && ((Number) isBirthday).intValue() == 1) {
                                            new BirthdayTipDialog().show(MainActivity.this.getSupportFragmentManager(), "birthday");
                                        }
                                    }
                                }
                            }

                            @Override
                            public final void onError(int code, int requestId, Object extra, String error) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            }
                        });
                    }
                } else if (what == 5) {
                    MainActivity.startBirthdayCheck(MainActivity.this);
                }
            } catch (Exception e) {
            }
        }
    };

    private boolean periodicStarted;

    public final Runnable periodicTask = new Runnable() {
        @Override
        public final void run() {
            if (MainActivity.this.isDestroyed()) {
                return;
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (RcApplication.getInstance().pendingCount != 1) {
                ReportManager.reportHandler.sendEmptyMessage(2);
            }
            BackgroundRunner.schedule(MainActivity.this.periodicTask);
        }
    };

    public RoomGuideRunnable launchListener = null;

    static {
        DEFAULT_PAGE = 0;
    }

    public static void startBirthdayCheck(MainActivity mainActivity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DownloadExecutors.getInstance().execute(new BirthdayCheckTask(mainActivity));
    }

    @Override
    public final boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return true;
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int type = event.type;
        if (type != -631) {
            switch (type) {
                case 6603: {
                    FloatingButton floatWindowController = this.floatWindow;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    floatWindowController.release();
                    RcApplication.flagReady = false;
                    break;
                }
                case 6604:
                    RcApplication.flagReady = false;
                    this.floatWindow.release();
                    break;
                case 6605:
                    if (RadioRoomPresenter.getInstance().isAttached()) {
                        RcApplication.flagReady = true;
                        FloatingButton floatWindowController2 = this.floatWindow;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        floatWindowController2.create();
                    }
                    break;
                case 6606: {
                    ChatRoom chatRoom = (ChatRoom) event.data;
                    if (chatRoom != null) {
                        FloatingButton floatWindowController3 = this.floatWindow;
                        String name = chatRoom.getName();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        floatWindowController3.pageKey = name;
                    }
                    RcApplication.flagReady = true;
                    break;
                }
                default:
                    break;
            }
        } else {
            ReadTracker.readCount = ~(counter / 13);
            DownloadExecutors.getInstance().execute(new ConditionalRunnable(this));
        }
    }

    @Override
    public final void loadContent() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onBackgrounded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LockableViewPager lockableViewPager = this.pager;
        if (lockableViewPager != null) {
            this.fragments.get(lockableViewPager.getCurrentItem()).onTabHidden();
        }
    }

    @Override
    public final void onMessages(ArrayList arrayList, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (z) {
            NotificationHelper.playRemindEffects();
        }
        refreshNoticeCount();
    }

    public final void handleJumpIntent(Intent intent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (intent.hasExtra("jump") || intent.hasExtra("page_index")) {
            String stringExtra = intent.getStringExtra("page_index");
            boolean empty = TextUtils.isEmpty(stringExtra);
            int childIndex = 0;
            if (!empty) {
                String name;
                switch (stringExtra) {
                    case "moment":
                        name = MomentFragment.class.getName();
                        break;
                    case "me":
                        name = MineFragment.class.getName();
                        break;
                    case "party":
                        name = PartyTabFragment.class.getName();
                        break;
                    case "message":
                        name = ChatTabsFragment.class.getName();
                        break;
                    default:
                        name = "";
                        break;
                }
                // First page whose fragment class matches, otherwise the first page
                int position = 0;
                while (true) {
                    if (position >= this.fragments.size()) {
                        position = 0;
                        break;
                    }
                    if (this.fragments.get(position).getClass().getName().equals(name)) {
                        break;
                    }
                    position++;
                }
                selectPage(position);
                TabBar2 tabBar2 = this.tabBar;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ((TabBar2.TabItem) tabBar2.tabContainer.getChildAt(position)).icon.restart();
                this.tabBar.setSelectedIndex(position);
                String stringExtra2 = intent.getStringExtra("page_index_child");
                if (!TextUtils.isEmpty(stringExtra2)) {
                    switch (stringExtra2) {
                        case "moment_recom":
                            break;
                        case "moment_follow":
                            childIndex = 1;
                            break;
                        case "message_msg":
                            childIndex = 2;
                            break;
                        case "message_friend":
                            childIndex = 3;
                            break;
                        case "party_my_room":
                            childIndex = 4;
                            break;
                        case "party_recom_room":
                            childIndex = 5;
                            break;
                        default:
                            childIndex = -1;
                            break;
                    }
                    switch (childIndex) {
                        case 0:
                            name = MomentListFragment.class.getName();
                            break;
                        case 1:
                            name = MomentBrowseFragment.class.getName();
                            break;
                        case 2:
                            name = MessageListFragment.class.getName();
                            break;
                        case 3:
                            name = FriendListFragment.class.getName();
                            break;
                        case 4:
                            name = MyRoomFragment.class.getName();
                            break;
                        case 5:
                            name = RankingFragment.class.getName();
                            break;
                        default:
                            break;
                    }
                    BaseFragment3 baseFragment3 = this.fragments.get(position);
                    if (baseFragment3 != null && baseFragment3 instanceof ItemSelector) {
                        ((ItemSelector) baseFragment3).selectByName(name);
                        return;
                    }
                }
                return;
            }
            int intExtra = intent.getIntExtra("jump", 0);
            if (intExtra < 0 || intExtra >= this.fragments.size()) intExtra = 0;
            int intExtra2 = intent.getIntExtra("child_jump", 0);
            selectPage(intExtra);
            TabBar2 tabBar2 = this.tabBar;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ((TabBar2.TabItem) tabBar2.tabContainer.getChildAt(intExtra)).icon.restart();
            this.tabBar.setSelectedIndex(intExtra);
            if (intExtra >= 0 && intExtra < this.fragments.size() && intExtra2 >= 0) {
                BaseFragment3 baseFragment32 = this.fragments.get(intExtra);
                if (baseFragment32 != null && baseFragment32 instanceof ItemSelector) {
                    ((ItemSelector) baseFragment32).selectByIndex(intExtra2);
                }
            }
        }
    }

    public final boolean isNewUserPackEligible() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.newUserPack == null) {
            boolean eligible;
            if (ChatPrefs.getInstance().isFbInfoSet() || ChatPrefs.getInstance().isPhoneInfoSet() || ChatPrefs.getInstance().isGoogleInfoSet()) {
                PrefsConfig settings = Settings2.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                eligible = true;
                if (!settings.getBoolean("ysl_new_user_pack", true)) {
                    eligible = false;
                }
            } else {
                eligible = false;
            }
            this.newUserPack = eligible;
        }
        return this.newUserPack;
    }

    public final void selectPage(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (i >= 2 && this.pager.offscreenLimit != this.fragments.size()) {
            this.pager.setOffscreen(this.fragments.size());
        }
        this.pager.setCurrentItem(i, false);
        refreshNoticeCount();
    }

    public final void showOverlayPermissionDialog() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (isFinishing()) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.permissionDialog == null) {
            this.permissionDialog = new TipDialog(this, 0);
            this.permissionDialog.setContentGravity(17);
            this.permissionDialog.setMessage(RcApplication.getStringRes(R.string.zs));  // the prompt's text, as version B's HomeActivity shows it
            this.permissionDialog.setPositiveButton(RcApplication.getStringRes(R.string.kl), new OverlayPermissionListener(this));
            this.permissionDialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelAction());
        }
        if (!this.permissionDialog.isShowing()) {
            this.permissionDialog.show();
        }
    }

    public final void refreshNoticeCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ConversationStore conversationStore = ConversationStore.getInstance(RcApplication.getInstance());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int unreadNum = 0;
                try {
                    List list = BookshelfProvider.INSTANCE.getDatabase().sessionDao().getAll();
                    if (list != null && !list.isEmpty()) {
                        if (conversationStore.seenIds == null) {
                            conversationStore.seenIds = new HashSet<>();
                        }
                        HashSet<Integer> hashSet = conversationStore.seenIds;
                        Intrinsics.checkNotNull(hashSet);
                        hashSet.clear();
                        Iterator iterator = list.iterator();
                        unreadNum = 0;
                        while (iterator.hasNext()) {
                            ChatMessageInfo chatMessage = (ChatMessageInfo) iterator.next();
                            if (chatMessage.msgType != 2456) {
                                unreadNum += chatMessage.unreadNum;
                            }
                        }
                    } else {
                        unreadNum = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    throw th;
                }
                PrefsConfig chatPrefs = ChatPrefs.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final int noticeCount = chatPrefs.getInt(0, "ysl__key_notice_count");
                final int messageCount = unreadNum;
                Runnable badgeUpdate = new Runnable() {
                    @Override
                    public final void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        MainActivity mainActivity = MainActivity.this;
                        int defaultPage = MainActivity.DEFAULT_PAGE;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        TabBar2 tabBar2 = mainActivity.tabBar;
                        int total = messageCount + noticeCount;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        tabBar2.tabContainer.post(new BadgeUpdater(tabBar2, total));
                    }
                };
                MainActivity.this.runOnUiThread(badgeUpdate);
            }
        });
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(i, i2, intent);
        if (i == 101) {
            AppForeground.overlayPermissionPending = true;
            int checkOpNoThrow = ((AppOpsManager) getSystemService("appops"))
                    .checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), getPackageName());
            if (!Settings.canDrawOverlays(this) && checkOpNoThrow != 0) {
                AppForeground.overlayPermissionPending = true;
                showOverlayPermissionDialog();
            } else {
                AppForeground.overlayPermissionPending = false;
                this.floatWindow.create();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        Logger4.info("OA", "----------" + getClass().getCanonicalName() + "------moveRcToBack---------");
        moveTaskToBack(true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(bundle);
        AppConfig currentConfig = ConfigManager.currentConfig;
        synchronized (ConfigManager.class) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (ConfigManager.currentConfig != null) {
                GlobalConfigStore.getInstance().saveEvnConfig(ConfigManager.currentConfig);
                CacheManager2 cacheManager = CacheManager2.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (!RcApplication.getInstance().isProductionEnv()) {
                    BackgroundRunner.post(new CacheInitializer(cacheManager));
                }
            }
        }
        setContentView(R.layout.cb);
        ToolbarHelper.setup(getTitleBar(), this, "");
        AppForeground.startMonitoring();
        ReadTracker.readCount = ~((ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13)) / 13);
        // Remove any fragments already attached to the manager before building the pages
        List<Fragment> f = getSupportFragmentManager().getFragments();
        if (f != null) {
            for (Fragment fragment : f) {
                if (fragment != null) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                    backStackRecord.remove(fragment);
                    backStackRecord.commitAllowingStateLoss();
                    FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                    supportFragmentManager2.popBackStack();
                }
            }
        }
        this.pager = (PagerView) findViewById(R.id.a4v);
        this.pager.init();
        this.fragments = new ArrayList<>();
        PartyTabFragment partyTabFragment = new PartyTabFragment();
        this.fragments.add(partyTabFragment);
        MomentFragment momentFragment = new MomentFragment();
        momentFragment.selectByIndex(1);
        this.fragments.add(momentFragment);
        ChatTabsFragment chatTabsFragment = new ChatTabsFragment();
        this.fragments.add(chatTabsFragment);
        MineFragment mineFragment = new MineFragment();
        this.fragments.add(mineFragment);
        this.pager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), this.fragments));
        this.pager.addOnPageChangeListener(this);
        TabBar2 tabBar2 = (TabBar2) findViewById(R.id.ce);
        this.tabBar = tabBar2;
        TabData tabData = new TabData();
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tabBar2.changeListener = tabData;
        ReadTracker.readCount = ~(counter / 13);
        ViewGroup tabContainer = tabBar2.tabContainer;
        tabContainer.removeAllViews();
        TabData tabs = (TabData) tabBar2.changeListener;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String[] titles = tabs.titles;
        int length = titles.length;
        for (int i = 0; i < length; i++) {
            int itemCounter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String title = titles[i];
            int pathCounter = ReadTracker.readCount = ~(itemCounter / 13);
            String svgaPath = tabs.svgaPaths[i];
            ReadTracker.readCount = ~(pathCounter / 13);
            TabBar2.TabItem tabItem = tabBar2.new TabItem(tabBar2.getContext());
            tabItem.index = i;
            tabItem.setFocusable(true);
            tabItem.setOnClickListener(tabBar2.clickListener);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            SvgaPlayerView icon = tabItem.icon;
            icon.setFromAssets(svgaPath);
            icon.loops = 1;
            icon.setAutoPlay(false);
            icon.clearsAfterStop = false;
            icon.callback = new TabIconCallback(tabItem);
            tabContainer.addView(tabItem, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
        }
        tabBar2.requestLayout();
        TabBar2 selectBar = this.tabBar;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        selectBar.selectListener = this;
        selectPage(0);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RcApplication application = RcApplication.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String pushClientId = application.pushClientId;
        RcApplication application2 = RcApplication.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intent pushIntent = application2.pushIntent;
        Uri uri;
        if (pushIntent == null) {
            pushIntent = new Intent();
            uri = null;
        } else {
            uri = pushIntent.getData();
        }
        RcApplication.getInstance().setPushClientId(null);
        RcApplication.getInstance().setPushIntent(null);
        if (pushClientId != null && pushClientId.endsWith(getClass().getName())) {
            if (uri != null && !StringUtils.isBlank(uri.toString())) {
                String format = StringUtils.format("%s%s", uri.getAuthority(), uri.getPath());
                while (format.startsWith("/")) {
                    format = format.substring(1);
                }
                if (!"mainPage".equalsIgnoreCase(format)) {
                    handleJumpIntent(pushIntent);
                }
                JumpUtils.startJump(this, uri.toString());
            } else {
                handleJumpIntent(pushIntent);
            }
        } else if (pushClientId != null && !pushClientId.equals(getClass().getName())) {
            JumpUtils.startActivityByClassName(this, pushClientId, pushIntent);
        } else if (uri != null && !StringUtils.isBlank(uri.toString())) {
            JumpUtils.startJump(this, uri.toString());
        }
        BannerInfo bannerInfo = (BannerInfo) getIntent().getSerializableExtra("extra_banner_info");
        if (bannerInfo != null) {
            JumpUtils.openBanner(this, bannerInfo);
        }
        EventBus.getInstance().register(this, -631, 6606, 6605, 6604, 6603);
        MessageListener.getInstance().addListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FloatingButton floatWindowController = new FloatingButton(RcApplication.getInstance());
        this.floatWindow = floatWindowController;
        floatWindowController.release();
        this.messageHandler.sendEmptyMessageDelayed(4, 3000L);
        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ChatPrefs.getInstance().checkFirstForToday(true);
                int defaultPage = MainActivity.DEFAULT_PAGE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MainActivity mainActivity = MainActivity.this;
                if (mainActivity.isNewUserPackEligible()) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    NewUserPackCallback newUserPackCallback = new NewUserPackCallback(mainActivity);
                    NewUserGiftDialog.Companion helper = NewUserGiftDialog.Companion;
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13)) / 13);
                    HashMap<String, Object> buildActionParams = ApiParams.buildActionParams("user.getNewUserPrizes");
                    buildActionParams.put("deviceId", DeviceInfo2.getDeviceId(RcApplication.getInstance()));
                    HttpClient.send(buildActionParams, new app.moment2.NewUserPackCallback(newUserPackCallback, mainActivity));
                } else {
                    Handler handler = mainActivity.messageHandler;
                    handler.sendEmptyMessageDelayed(5, 60000L);
                    handler.sendEmptyMessageDelayed(5, 300000L);
                    handler.sendEmptyMessageDelayed(5, 600000L);
                }
            }
        });
        this.messageHandler.getLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public final boolean queueIdle() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int defaultPage = MainActivity.DEFAULT_PAGE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MainActivity mainActivity = MainActivity.this;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                DownloadExecutors.getInstance().submit(new StartupTask(mainActivity));
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                UserCache.getInstance().setRemindListener(new CommemorationRemindListener());
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                if (!RcApplication.getInstance().isProductionEnv()) {
                    HttpClient.sendRequest(ApiParams.Companion.create(128), new AppConfigCallback(mainActivity));
                }
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                HashMap params = MapUtil.of("action", "app.checkAppVersion");
                HttpClient.request(UrlConfig.baseUrl, "app.checkAppVersion", HttpClient.HttpMethod.GET, params, new VersionCheckCallback(mainActivity), 0, null);
                return false;
            }
        });
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.messageHandler.removeCallbacksAndMessages(null);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TipDialog tipDialog = this.permissionDialog;
        if (tipDialog != null) {
            tipDialog.dismiss();
            this.permissionDialog = null;
        }
        MessageListener.getInstance().removeListener(this);
        FloatingButton floatWindowController = this.floatWindow;
        if (floatWindowController != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            floatWindowController.release();
        }
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onNewIntent(intent);
        handleJumpIntent(intent);
        RcApplication.getInstance().setPushClientId(null);
        RcApplication.getInstance().setPushIntent(null);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onPageSelected(int i) {
        int counter = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = counter;
        int tabColor = R.color.gv;
        int backgroundColor = R.color.gu;
        if (i != 0) {
            if (i == 1) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(counter / 13)) / 13);
                ArrayMap eventParams = new ArrayMap<>();
                try {
                    eventParams.put("basic_tabID", "发现");
                } catch (Exception e) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ViewHelpers.sendJsonReport(eventParams);
            } else if (i == 2) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(counter / 13)) / 13);
                ArrayMap eventParams = new ArrayMap<>();
                try {
                    eventParams.put("basic_tabID", "聊天");
                } catch (Exception e) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ViewHelpers.sendJsonReport(eventParams);
            } else if (i == 3) {
                if (UrlConfig.isFeatureEnabled()) {
                    tabColor = R.color.gu;
                }
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                ArrayMap eventParams = new ArrayMap<>();
                try {
                    eventParams.put("basic_tabID", "我的");
                } catch (Exception e) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ViewHelpers.sendJsonReport(eventParams);
                backgroundColor = tabColor;
            }
        } else {
            if (!UrlConfig.isFeatureEnabled()) {
                tabColor = R.color.gu;
            }
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            ArrayMap eventParams = new ArrayMap<>();
            try {
                eventParams.put("basic_tabID", "派对");
            } catch (Exception e) {
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ViewHelpers.sendJsonReport(eventParams);
            backgroundColor = tabColor;
        }
        findViewById(R.id.ac3).setBackgroundColor(getColor(backgroundColor));
    }

    @Override
    public final void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        if (!this.periodicStarted) {
            this.periodicStarted = true;
            BackgroundRunner.post(this.periodicTask);
        }
        super.onResume();
        GiftBagChecker.refresh(false);
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();
        refreshNoticeCount();
        EventBus.getInstance().post(new EventBus.Event(-631));
        if (RcApplication.flagReady) {
            View floatView = this.floatWindow;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (floatView.getVisibility() != View.VISIBLE) {
                if (!RcApplication.getInstance().isForeground()) {
                    return;
                }
                int checkOpNoThrow = ((AppOpsManager) RcApplication.getInstance().getSystemService("appops"))
                        .checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(),
                        RcApplication.getInstance().getPackageName());
                if (!Settings.canDrawOverlays(this) && checkOpNoThrow != 0) {
                    showOverlayPermissionDialog();
                } else {
                    FloatingButton floatWindowController = this.floatWindow;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    floatWindowController.create();
                }
            }
        }
    }

    @Override
    public final void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
    }

    public static final class TabData implements TabBar2.TabChangeListener {
        public final String[] titles = {RcApplication.getStringRes(R.string.a8e), RcApplication.getStringRes(R.string.qz), RcApplication.getStringRes(R.string.a4o), RcApplication.getStringRes(R.string.a25)};
        public final String[] svgaPaths = {"svga/home/hel_tab_home.svga", "svga/home/hel_tab_dynamic.svga",
                "svga/home/hel_tab_msg.svga", "svga/home/hel_tab_mine.svga"};
    }
}
