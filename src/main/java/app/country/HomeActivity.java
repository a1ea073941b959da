/*
 * Hosts the app's main screen: a pager of tab fragments that cannot be swiped and is driven by a
 * bottom TabBar, plus launch routing, floating-window handling and several startup checks.
 * onCreate builds the pages and the matching tabs, routes the launch intent, registers for
 * event-bus and IM callbacks, and schedules a delayed birthday check and a set of idle-time
 * checks. selectTab is the shared path for changing pages and also sets the status-bar style and
 * refreshes badges. The floating button is driven from onStart, onActivityResult and events
 * 6603–6606, and bomb banners from event -641 arrive only while resumed. onDestroy undoes the
 * registrations and drops pending handler work.
 */
package app.country;

import unnamed.UrlConfig;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import app.widget.BannerQueueView;

import app.widget4.PagerView;
import app.ui2.TabBar;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.ysl.talk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.radio.RadioRoomPresenter;
import unnamed.ApiConfig;
import unnamed.ApiResponse;
import unnamed.JumpUtils;
import unnamed.AppStorage;
import unnamed.AppInitializer;
import app.evrovia.GiftBagChecker;
import unnamed.ChatRoom;
import unnamed.BackgroundRunner;
import unnamed.BannerInfo;
import unnamed.BaseActivity;
import unnamed.Dialog3;
import unnamed.BaseFragment3;
import unnamed.ItemSelector;
import unnamed.BirthdayTipDialog;
import unnamed.BombData;
import unnamed.TipDialog;
import unnamed.DateUtils;
import unnamed.OnSelectionListener;
import unnamed.EventBus3;
import unnamed.DownloadExecutors;
import unnamed.FloatingButton;
import unnamed.FriendListFragment;
import kotlin.jvm.functions.Function1;
import unnamed.GameCallback;
import unnamed.GameListFragment;
import unnamed.HeartbeatManager;
import unnamed.HomeTabsFragment;
import app.core.HttpClient;
import unnamed.IMManager;
import unnamed.ImageLoader;
import unnamed.KRoomManager;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.ChatTabsFragment;
import unnamed.MineFragment;
import unnamed.MomentBrowseFragment;
import app.moment2.MomentFragment;
import app.moment2.MomentListFragment;
import app.moment2.MyRoomFragment;
import unnamed.BasePagerAdapter;
import unnamed.PartyTabFragment;
import unnamed.PermissionHelper;
import unnamed.RankingFragment;
import unnamed.RecommendRoomRefresher;
import unnamed.RequestParams;
import unnamed.ResponseChecker;
import app.moment2.SignInDialog;
import unnamed.StatusBarUtils;
import app.bottle.StringUtils;
import unnamed.TaskStore;
import unnamed.TitleBarHelper;
import unnamed.UnreadManager;
import unnamed.UpdateDialog;
import unnamed.UserConfig;
import unnamed.ChatListFragment;
import kotlin.Unit;
import unnamed.ActivityCallbacks;

/**
 * Acts as its own listener for four sources: event-bus events (onEvent), IM message callbacks
 * (onMessagesReceived and the others), TabBar taps (onTabSelected) and pager changes
 * (onPageSelected and the scroll callbacks).
 */
public class HomeActivity extends BaseActivity
        implements EventBus3.EventListener ,
        IMManager.MessageListener, TabBar.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * Built in initPages with scrolling disabled, so the page changes only through calls to
     * selectTab.
     */
    public PagerView viewPager;
    /**
     * Holds the pages in the same order as the TabConfig entries. selectTab, handleJump,
     * refreshCurrentPage and onPageSelected all treat a tab position as an index into this list.
     */
    public ArrayList<BaseFragment3> pages;

    public TabBar tabLayout;
    /**
     * Created lazily by getOverlayDialog and reused while set. dismissOverlayDialog sets it back
     * to null so the next showOverlayDialog builds a fresh dialog.
     */
    public TipDialog overlayDialog;
    public FloatingButton floatManager;
    /**
     * Boxed so that null means "not computed yet". canShowBomb fills it on first use, and
     * checkLoginState forces it to false when login is declined.
     */
    public Boolean canPopup;
    /**
     * Stays null until inflateBombView inflates the stub on the first bomb event.
     */
    public BannerQueueView bombView;

    /**
     * Runs on the main looper. Only message 4 is handled; onCreate sends it 3000 ms after
     * creation, and onDestroy removes it if it has not run yet.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // Any exception thrown while starting the request is swallowed, so a failed birthday
            // check never reaches the activity.
            try {
                if (msg.what == 4) {
                    if(!UserConfig.getInstance().isBirthdayChecked()){
                        // The user-info request is sent only while the birthday flag is not yet
                        // checked. This method does not set that flag.
                        HttpClient.sendRequest(RequestParams.buildUserInfoParams(), new GameCallback<ApiResponse<Map<String, Object>>>() {
                            @Override
                            public void handleResult(int code, ApiResponse<Map<String, Object>> result, int extra, Object tag) {
                                CallCounter.readCount = ~(CallCounter.readCount / 13);
                                if (result != null) {
                                    Map<String, Object> data = result.data;
                                    if (data != null) {
                                        Object object = data.get("is_birthday");
                                        // Accepts any Number type, so a value of 1 or 1.0 both
                                        // give 1 and show the dialog. A missing or non-numeric
                                        // value counts as 0 and nothing is shown.
                                        int isBirthday = object != null && object instanceof Number ? ((Number) object).intValue() : 0;
                                        if (isBirthday == 1) {
                                            new BirthdayTipDialog().show(getSupportFragmentManager(), "birthday");
                                        }
                                    }
                                }

                            }

                            @Override
                            public void handleError(int code, String message, int extra, Object tag) {
                                CallCounter.readCount = ~(CallCounter.readCount / 13);
                            }
                        });
                    }
                }
            } catch (Exception e) {

            }

        }
    };
    /**
     * True only from onResume until the next onPause, onStop or onDestroy. onEvent reads it to
     * drop bomb banners while the screen is not in front.
     */
    public boolean resumed = false;

    /**
     * 初始化页面和底部标签栏
     */
    private void initViews() {
        // initPages must run before the tab bar is set up, because selectTab(0) reads both
        // viewPager and pages.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        initPages();
        this.tabLayout = findViewById(R.id.cd);

        this.tabLayout.setAdapter(new TabConfig());
        this.tabLayout.setListener(this);
        // Opens the first page and, through selectTab, starts the first badge refresh.
        selectTab(0);
    }

    /**
     * 初始化各页面
     */
    private void initPages() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        // Removes fragments the FragmentManager already holds, such as ones restored after the
        // activity is recreated, so the adapter starts from the new list only.
        clearFragments();
        viewPager = findViewById(R.id.a1j);
        // Swiping is turned off, which leaves the tab bar and intent jumps as the only ways to
        // change pages.
        viewPager.setScrollEnabled(false);
        pages = new ArrayList<>();

        // 房间页
        PartyTabFragment partyFragment = new PartyTabFragment();
        pages.add(partyFragment);

        // Uses the same condition as TabConfig's game tab. With it the pages are party, game, home
        // tabs, moments and mine (5); without it there are 4, and every later position moves down
        // by one.
        if (AppRuntime.getInstance().isNotLoggedIn()) {
            // 游戏页
            GameListFragment gameListFragment = new GameListFragment();
            pages.add(gameListFragment);
        }

        HomeTabsFragment fragment = new HomeTabsFragment();
        pages.add(fragment);


        // 动态
        ItemSelector base3 = new MomentFragment();
        // The moments page is told to start on its child tab 1 before the adapter ever shows it.
        base3.selectChildTab(1);
        pages.add(base3);

        // 我的页
        meFragment = new MineFragment();
        pages.add(meFragment);

        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Built with the application instance and dismissed at once. onStart, the overlay permission
     * result and events 6603–6606 decide later whether it shows.
     */
    private void initFloatManager() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        FloatingButton floatManager = new FloatingButton(AppRuntime.getInstance());
        this.floatManager = floatManager;
        floatManager.dismiss();
    }

    /**
     * Never reset, so each activity instance starts at most one self-rescheduling chain however
     * many times onResume runs.
     */
    private boolean periodicRunning = false;

    /**
     * The task reschedules itself on every run, so once started it keeps going until the activity
     * is destroyed. A heartbeat is sent on each run unless lastState is 1.
     */
    public final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            if (isDestroyed()) return;
            // 状态不为1时发送心跳
            if (AppRuntime.getInstance().lastState != 1) {
                HeartbeatManager.getInstance().beat();
            }
            // 安排下一次执行
            BackgroundRunner.schedule(HomeActivity.this.periodicTask);
        }
    };

    /**
     * Called from every onResume. Only the first call posts the task, and later calls return at
     * once.
     */
    public void startPeriodicTask() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // 启动定时任务
        if (periodicRunning) return;
        periodicRunning = true;
        BackgroundRunner.post(periodicTask);
    }

    public MineFragment meFragment;

    /**
     * Runs on a background executor. It is called from the idle handler in onCreate and from event
     * -631.
     */
    private void refreshStatus() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        DownloadExecutors.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // When canShowBomb is true, the sign-in prompt is left to checkLoginState's
                // callback, which checks needsSignIn 300 seconds after a successful login.
                if (canShowBomb()) return;

                if (UserConfig.getInstance().needsSignIn()) {
                    SignInDialog.Companion.show(false, HomeActivity.this);
                }
            }
        });
    }

    /**
     * Reached only from checkOverlayDaily on the UI thread. It does nothing once the activity is
     * no longer active, and its one button restarts the app through LocaleUtils.restart.
     */
    private void showOverlayTip() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!isActive()) return;
        TipDialog dialog = new TipDialog(this);
        dialog.setTitle(AppRuntime.getStringById(R.string.home_overlay_tip_title));
        dialog.setMessage(AppRuntime.getStringById(R.string.zs));
        dialog.setPositiveButton(AppRuntime.getStringById(R.string.home_restart), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int which) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                LocaleUtils.restart(HomeActivity.this);
            }
        });
        dialog.setup();
        dialog.show();
    }

    @Override
    public void refreshCurrentPage() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (viewPager != null) {
            BaseFragment3 page = pages.get(viewPager.getCurrentItem());
            page.onPageShown();
        }
    }

    @Override
    public void onTabSelected(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        selectTab(position);
    }

    /**
     * 更新首页没读消息角标
     */
    public void updateBadges() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        DownloadExecutors.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                TaskStore taskStore = TaskStore.getOrCreateInstance(AppRuntime.getInstance());
                int taskCount = taskStore.getTotalCount();
                int badgeCount = UserConfig.getInstance().getBadgeCount();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        int style = AppRuntime.getInstance().isLoggedIn() ? 3 : 4;
                        // initViews assigns tabLayout before its first selectTab, so by the time
                        // this posted block runs the field is set.
                        tabLayout.updateBadge(taskCount + badgeCount, style);
                    }
                });
            }
        });
    }

    /**
     * Sends a GET with action app.checkAppVersion. The raw body is cast to String in onResponse
     * and handed to handleResult.
     */
    private void checkAppVersion() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap p = StringUtils.buildParams("action", "app.checkAppVersion");
        HttpClient.send(UrlConfig.apiUrl, "app.checkAppVersion", HttpClient.HttpMethod.GET, p, new HttpClient.RequestCallback() {
            @Override
            public void onResponse(Object body, int statusCode, int extra, Object tag) {
                handleResult(statusCode, (String) body, extra, tag);
            }

            @Override
            public void handleResult(int statusCode, String body, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Only HTTP 200 is parsed. Any other status, and any JSON error thrown while
                // parsing, leaves the screen unchanged apart from a log line.
                if (statusCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (ResponseChecker.isSuccess(jsonObject)) {
                            JSONObject dataArray = ResponseChecker.getData(jsonObject);
                            int result = dataArray.optInt("result");
                            // A result of 0 means no update. Any other value is passed on to the
                            // dialog. When jumpUrl is absent it defaults to a store page URL built
                            // from this package name.
                            if (result != 0) {
                                UpdateDialog dialog = new UpdateDialog();
                                dialog.setUpdateParams(result, dataArray.optString("jumpUrl", "https://play.google.com/store/apps/details?id=" + getPackageName()));
                                try {
                                    JSONObject contents = dataArray.getJSONObject("contents");
                                    JSONArray subList = contents.getJSONArray("sublist");
                                    StringBuilder sb = new StringBuilder();
                                    // Joins the sublist lines with newlines, so ["a","b"] becomes
                                    // "a\nb". If contents or sublist is missing, the inner catch
                                    // skips the change log but the dialog is still shown.
                                    for (int i = 0; i < subList.length(); i++) {
                                        if (sb.length() > 0) sb.append("\n");
                                        sb.append(subList.getString(i));
                                    }
                                    dialog.setChangeLog(sb.toString());
                                } catch (Exception e) {
                                    Logger.d("EC", e);
                                }
                                dialog.show(getSupportFragmentManager(), "");
                            }
                        }
                    } catch (Exception e) {
                        Logger.d("EC", e);
                    }
                }
            }
        }, 0, null);
    }

    /**
     * 根据Intent中的参数切换页面及子页面
     */
    private void handleJump(Intent intent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The intent is ignored unless it carries "jump" or "page_index".
        if (intent.hasExtra("jump") || intent.hasExtra("page_index")) {
            String pageIndex = intent.getStringExtra("page_index");
            if (!TextUtils.isEmpty(pageIndex)) {
                String name;
                // Maps the page key to a fragment class name. An unknown key gives "", which
                // matches no page, so the search below falls back to index 0.
                switch (pageIndex) {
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
                    case "game_page":
                        name = GameListFragment.class.getName();
                        break;
                    default:
                        name = "";
                        break;
                }
                // 找不到对应页面时使用第一页
                int index = 0;
                // Linear search by class name. For example, "me" finds index 4 when the game page
                // exists and 3 when it does not, and "game_page" without a game page falls back to
                // 0.
                while (true) {
                    if (index >= pages.size()) {
                        index = 0;
                        break;
                    }
                    if (pages.get(index).getClass().getName().equals(name)) {
                        break;
                    }
                    index++;
                }
                // selectTab only moves the pager. The tab icon animation and the tab bar's
                // highlighted item must be updated separately to match.
                selectTab(index);
                ((TabBar.TabItemView) tabLayout.getTabAt(index)).iconView.play();
                tabLayout.setCurrentTab(index);
                String childPage = intent.getStringExtra("page_index_child");
                if (!TextUtils.isEmpty(childPage)) {
                    // An unknown child key leaves name holding the parent page's class name, and
                    // that value is what selectChildTabByName then receives.
                    switch (childPage) {
                        case "moment_recom":
                            name = MomentListFragment.class.getName();
                            break;
                        case "moment_follow":
                            name = MomentBrowseFragment.class.getName();
                            break;
                        case "message_msg":
                            name = ChatListFragment.class.getName();
                            break;
                        case "message_friend":
                            name = FriendListFragment.class.getName();
                            break;
                        case "party_my_room":
                            name = MyRoomFragment.class.getName();
                            break;
                        case "party_recom_room":
                            name = RankingFragment.class.getName();
                            break;
                        default:
                            break;
                    }
                    BaseFragment3 page = pages.get(index);
                    // Only ItemSelector pages have child tabs; for any other page the child extra
                    // is ignored. The method returns here in both cases, so the numeric "jump"
                    // extras are never read when "page_index" is set.
                    if (page != null && page instanceof ItemSelector) {
                        ((ItemSelector) page).selectChildTabByName(name);
                        return;
                    }
                }
                return;
            }
            // This numeric path is used when "page_index" is missing or empty; both extras default
            // to 0. An out-of-range "jump" falls back to the first page.
            int jump = intent.getIntExtra("jump", 0);
            if (jump < 0 || jump >= pages.size()) jump = 0;
            int childJump = intent.getIntExtra("child_jump", 0);
            selectTab(jump);
            ((TabBar.TabItemView) tabLayout.getTabAt(jump)).iconView.play();
            tabLayout.setCurrentTab(jump);
            // jump is already clamped above. A negative child_jump skips the child selection,
            // while 0 selects the first child tab.
            if (jump >= 0 && jump < pages.size() && childJump >= 0) {
                BaseFragment3 page = pages.get(jump);
                if (page != null && page instanceof ItemSelector) {
                    ((ItemSelector) page).selectChildTab(childJump);
                }
            }
        }
    }

    /**
     * 处理启动Activity的意图
     */
    private void handleLaunchIntent() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        String clientId = AppRuntime.getInstance().getClientId();
        Intent getuiIntent = AppRuntime.getInstance().getGetuiIntent();
        Uri intentData = null;
        if (getuiIntent == null) {
            getuiIntent = new Intent();
        } else {
            intentData = getuiIntent.getData();
        }
        // Both values are cleared before branching, so the same launch data is handled once.
        // onNewIntent clears them the same way.
        AppRuntime.getInstance().setClientId(null);
        AppRuntime.getInstance().setGetuiIntent(null);
        // 如果是启动HomeActivity的
        if (clientId != null && clientId.endsWith(getClass().getName())) {
            if (intentData != null && !LocaleUtils.isBlank(intentData.toString())) {
                // Joins authority and path, then strips leading slashes. For example, authority
                // "mainPage" with an empty path gives "mainPage", and "a" with "/b" gives "a/b".
                String path = LocaleUtils.formatSafe("%s%s", intentData.getAuthority(), intentData.getPath());
                while (path.startsWith("/")) {
                    path = path.substring(1);
                }
                // URI不是指向首页本身时，根据Intent中的变量处理跳转
                if (!"mainPage".equalsIgnoreCase(path)) {
                    handleJump(getuiIntent);
                }
                // The URI jump runs whether or not the page switch above happened.
                JumpUtils.startJump(this, intentData.toString());
            } else {
                handleJump(getuiIntent);
            }
        }
        // 如果启动的不是HomeActivity
        else if (clientId != null && !clientId.equals(getClass().getName())) {
            // 直接启动Activity
            JumpUtils.startActivityByClassName(this, clientId, getuiIntent);
        }
        // 否则按URI跳转
        else if (intentData != null && !LocaleUtils.isBlank(intentData.toString())) {
            JumpUtils.startJump(this, intentData.toString());
        }


        // Read from this activity's own launch intent rather than the push intent, and handled
        // whichever branch above ran.
        BannerInfo bannerData = (BannerInfo) getIntent().getSerializableExtra("extra_banner_info");
        if (bannerData != null) {
            JumpUtils.handleBannerJump(this, bannerData);
        }
    }

    /**
     * Returns at once when isLoggedIn is true. All the real work happens in parse, and both result
     * callbacks are empty.
     */
    private void loadAds() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // 登录了
        if (AppRuntime.getInstance().isLoggedIn()) {
            return;
        }

        HttpClient.request(RequestParams.activityApi.getBannerList(128), new GameCallback<ApiResponse<List<BannerInfo>>>() {
            @Override
            public void handleResult(int code, ApiResponse<List<BannerInfo>> result, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
            }

            @Override
            public ApiResponse<List<BannerInfo>> parse(okhttp3.Response raw) throws InterruptedException, JSONException {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The default parsing runs first. The cache is updated only while the activity is
                // still active, and the parsed value is returned unchanged either way.
                ApiResponse<List<BannerInfo>> parse = super.parse(raw);
                // 1. activity 还活着
                if (isActive()) {
                    // 如果 Banner 信息有效
                    if (parse != null && parse.isSuccess() && parse.getData() != null && parse.getData().size() > 0) {
                        // Each banner image is requested through the image loader with no target
                        // view, then the whole list is written to the file "ad" plus the uid under
                        // the local root.
                        for (int i = 0; i < parse.getData().size(); i++) {
                            BannerInfo bannerInfo = parse.getData().get(i);
                            ImageLoader.getInstance().loadInto(bannerInfo.imageUrl, null);
                        }
                        AppStorage.writeObjectAsync(parse.getData(), new File(AppStorage.getLocalRootPath() + "/ad" + AppRuntime.getInstance().getUid()));
                    }
                    // isSuccess == false 或者 data 为空，就写空
                    else {
                        // A failed or empty response sets the banner count to -1 and writes null
                        // to the same file.
                        UserConfig.getInstance().setBannerCount(-1);
                        AppStorage.writeObjectAsync(null, new File(AppStorage.getLocalRootPath() + "/ad" + AppRuntime.getInstance().getUid()));
                    }
                }

                return parse;
            }

            @Override
            public void handleError(int code, String message, int extra, Object tag) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
            }
        });
    }

    /**
     * 复制房间表情资源到本地目录
     */
    private void copyRoomEmoji() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (AppRuntime.getInstance().isLoggedIn()) {
            AppStorage.copyAssetsDir(AppRuntime.getInstance(), new File(AppStorage.getFacePath()), "roomEmoji");
            // The subfolder paths are formed by appending directly to getFacePath(), so they land
            // inside it only if that path ends with a separator.
            AppStorage.copyAssetsDir(AppRuntime.getInstance(), new File(AppStorage.getFacePath() + "face_11"), "roomEmoji/face_11");
            AppStorage.copyAssetsDir(AppRuntime.getInstance(), new File(AppStorage.getFacePath() + "face_58"), "roomEmoji/face_58");
            AppStorage.copyAssetsDir(AppRuntime.getInstance(), new File(AppStorage.getFacePath() + "face_59"), "roomEmoji/face_59");
        }

    }

    private void selectTab(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // At position 2 or beyond, the offscreen limit is raised to the full page count so that no
        // page is torn down while switching. This is skipped when the offscreen limit already equals
        // the page list size.
        if (position >= 2 && viewPager.getAdapterCount() != pages.size()) {
            viewPager.setOffscreenPageLimit(pages.size());
        }

        // Position 1 holds the game page only under isNotLoggedIn, matching initPages. That page
        // gets the false status-bar style and swipeEnabled off; every other case gets true for
        // both.
        if (AppRuntime.getInstance().isNotLoggedIn() && position == 1) {

            StatusBarUtils.helper.setStatusBar(getActivity().getWindow(), false);
            swipeEnabled = false;
        } else {

            StatusBarUtils.helper.setStatusBar(getActivity().getWindow(), true);
            swipeEnabled = true;
        }

        // Jumps without animation. When the item actually changes, the pager calls onPageSelected,
        // which updates the background color and reports the tab.
        viewPager.setCurrentItem(position, false);

        // 更新角标数字
        updateBadges();

    }

    /**
     * 距上次提示超过7天（或从未提示过）且没有悬浮窗权限时，显示悬浮窗权限提示。
     */
    private void checkOverlayDaily() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The whole check applies only on API 33 (TIRAMISU) and above; below that it does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // 检查下允许悬浮窗没有
                    if (!PermissionHelper.isOverlayAllowed()) {
                        String lastDay = UserConfig.getInstance().getLastDay();
                        String today = DateUtils.formatDay(System.currentTimeMillis());
                        // The stored day and this value are compared with Integer.parseInt, so
                        // DateUtils.formatDay must return digits that increase with the date; a
                        // non-numeric stored value would make parseInt throw.
                        String weekAgo = DateUtils.formatDay(System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000);
                        if (!TextUtils.isEmpty(lastDay)) {
                            // The prompt repeats only when the stored day is before the day a
                            // week ago; within 7 days it returns with no prompt. The stored day
                            // is updated before the tip is shown.
                            if (Integer.parseInt(lastDay) < Integer.parseInt(weekAgo)) {
                                UserConfig.getInstance().setLastDay(today);
                            } else {
                                return;
                            }
                        } else {
                            UserConfig.getInstance().setLastDay(today);
                        }

                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                CallCounter.readCount = ~(CallCounter.readCount / 13);
                                showOverlayTip();
                            }
                        };
                        // The tip builds and shows a dialog, so it is posted to the UI thread from
                        // the executor thread.
                        runOnUiThread(runnable);
                    }
                }
            }
        });
    }

    /**
     * Inflates the stub once. Afterwards the stub is no longer in the view tree and bombView is
     * reused. If the stub is not found, bombView stays null.
     */
    public void inflateBombView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (bombView == null) {
            ViewStub viewStub = findViewById(R.id.ayn);
            if (viewStub != null) {
                View inflatedView = viewStub.inflate();
                bombView = inflatedView.findViewById(R.id.eq);
            }
        }
    }

    /**
     * Computed once and cached in canPopup. For example, a new user with overlay enabled gives
     * true, while a guest with overlay disabled gives false. It is called from executor threads in
     * onCreate and refreshStatus.
     */
    private boolean canShowBomb() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (canPopup == null) {
            canPopup = (UserConfig.getInstance().isNewUser() || UserConfig.getInstance().isGuest() || UserConfig.getInstance().hasBindPhone()) && UserConfig.getInstance().isOverlayEnabled();
        }
        return canPopup;
    }

    /**
     * Nulling the field makes the next showOverlayDialog build a new dialog instead of reusing the
     * dismissed one.
     */
    public void dismissOverlayDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (overlayDialog != null) {
            overlayDialog.dismiss();
            overlayDialog = null;
        }
    }

    /**
     * Skipped while finishing. The existing dialog is reused and shown only if it is not already
     * visible, so repeated calls do not stack dialogs.
     */
    public void showOverlayDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (isFinishing()) return;
        overlayDialog = getOverlayDialog();
        if (!overlayDialog.isShowing()) {
            overlayDialog.show();
        }
    }

    /**
     * The positive button opens the system overlay-permission screen for this package with request
     * code 101, which onActivityResult handles. If no activity can handle that, the dialog is
     * shown again.
     */
    private TipDialog getOverlayDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (overlayDialog == null) {
            overlayDialog = new TipDialog(this, true);
            overlayDialog.setGravity(Gravity.CENTER);
            overlayDialog.setMessage(AppRuntime.getStringById(R.string.zs));  // what its Open settings is for, as MainActivity's prompt says it
            overlayDialog.setPositiveButton(AppRuntime.getStringById(R.string.overlay_open_settings), new OnSelectionListener() {
                @Override
                public void onSelected(Dialog3 dialog, int which) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    dialog.dismiss();
                    try {
                        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:" + getPackageName())), 101);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        // 跳转失败，则重新显示对话框
                        showOverlayDialog();
                    }
                }
            });

            overlayDialog.setNegativeButton(AppRuntime.getStringById(R.string.hi), new OnSelectionListener() {
                @Override
                public void onSelected(Dialog3 dialog, int which) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    dialog.dismiss();
                }
            });

        }
        return overlayDialog;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            KRoomManager.enabled = true;
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
            int overlayState = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), getPackageName());
            // 有权限，则更新浮窗
            if (Settings.canDrawOverlays(this) || overlayState == AppOpsManager.MODE_ALLOWED) {
                KRoomManager.enabled = false;
                floatManager.refresh();
            }
            // 还是没有权限，则仍显示允许对话框
            else {
                KRoomManager.enabled = true;
                showOverlayDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Back presses are routed to handleBack rather than the default finish.
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        AppInitializer.init();
        setContentView(R.layout.c6);
        TitleBarHelper.setTitleText(getToolbar(), this, "");
        KRoomManager.getInstance();

        // 处理其他初始化后的事宜
        initViews();
        handleLaunchIntent();

        // The IDs registered here are exactly the cases handled in onEvent.
        EventBus3.getInstance().register(this, -631, 6606, 6605, 6604, 6603, -641);
        IMManager.getInstance().addListener(this);
        initFloatManager();
        resumed = false;
        handler.sendEmptyMessageDelayed(4, 3000);

        // Runs on the background executor: it marks the app as started, may start the login flow,
        // schedules the room refresh and copies the emoji assets.
        DownloadExecutors.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // 标记App已启动
                UserConfig.getInstance().setStarted(true);

                if (canShowBomb()) {
                    checkLoginState();
                }

                RecommendRoomRefresher.instance.scheduleRefresh();
                copyRoomEmoji();
            }
        });

        // Returning false removes the handler after its first call, so these four checks run once,
        // on the first idle moment of the main queue after creation.
        handler.getLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);

                checkOverlayDaily();
                loadAds();
                checkAppVersion();
                refreshStatus();

                return false;
            }
        });

    }

    /**
     * The login callback resets the overlay-shown flag. After a successful login, needsSignIn is
     * checked 300 * 1000 = 300000 ms (five minutes) later on the main handler. A declined login
     * sets canPopup to false, so canShowBomb returns false from then on.
     */
    public void checkLoginState() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ActivityCallbacks.showLogin(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean loggedIn) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                UserConfig.getInstance().setOverlayShown(false);
                if (loggedIn) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CallCounter.readCount = ~(CallCounter.readCount / 13);
                            if (UserConfig.getInstance().needsSignIn()) {
                                SignInDialog.Companion.show(false, HomeActivity.this);
                            }
                        }
                    }, 300 * 1000);
                } else {
                    canPopup = false;
                }
                return null;
            }
        }, this);
    }

    @Override
    public void onDestroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        handler.removeCallbacksAndMessages(null);
        resumed = false;
        dismissOverlayDialog();
        IMManager.getInstance().removeListener(this);
        if (floatManager != null) {
            floatManager.release();
        }
        // 取消事件监听
        EventBus3.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onNewIntent(intent);
        handleJump(intent);
        AppRuntime.getInstance().setClientId(null);
        AppRuntime.getInstance().setGetuiIntent(null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

    }

    /**
     * 切换页面时更新背景色并上报点击
     */
    @Override
    public void onPageSelected(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int color;
        // Colors and reported tab IDs are keyed by raw position. For example, position 3 reports
        // "me" and uses hg on the light theme and hh otherwise. Positions above 3 use hg and
        // report nothing.
        switch (position) {
            case 0: {
                color = ApiConfig.isLightTheme() ? R.color.hh : R.color.hg;
                MathUtils.trackEvent("app_basicTab_click", "basic_tabID", "home");
                break;
            }
            case 1: {
                color = R.color.hg;
                MathUtils.trackEvent("app_basicTab_click", "basic_tabID", "game");

                break;
            }
            case 2: {
                color = R.color.hg;
                MathUtils.trackEvent("app_basicTab_click", "basic_tabID", "message");


                break;
            }
            case 3: {
                color = ApiConfig.isLightTheme() ? R.color.hg : R.color.hh;
                MathUtils.trackEvent("app_basicTab_click", "basic_tabID", "me");


                break;
            }
            default: {
                color = R.color.hg;
            }
        }

        // The chosen color is applied to the background view behind the pager.
        findViewById(R.id.a9e).setBackgroundColor(getColor(color));
    }

    @Override
    public void onPause() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        resumed = true;
        this.startPeriodicTask();
        super.onResume();

        GiftBagChecker.setResumed(false);

    }

    @Override
    public void onStart() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onStart();
        resumed = false;
        updateBadges();

        // The button needs overlay permission, checked the same two ways as in onActivityResult.
        // Without permission the user is prompted instead of the button being shown.
        if (AppRuntime.unusedFlagB && !floatManager.isShowing()) {
            // 浮窗需要在前台，才允许显示浮窗
            if (!AppRuntime.getInstance().isForeground()) return;

            AppOpsManager appOpsManager = (AppOpsManager) AppRuntime.getInstance().getSystemService(APP_OPS_SERVICE);

            int overlayState = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), AppRuntime.getInstance().getPackageName());
            if (Settings.canDrawOverlays(this) || overlayState == AppOpsManager.MODE_ALLOWED) {
                floatManager.show();
            } else {
                showOverlayDialog();
            }
        }
    }

    @Override
    public void onStop() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onStop();
        resumed = false;
    }

    @Override
    public void onEvent(EventBus3.Event event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        switch (event.eventId) {
            case 6603:
                this.floatManager.hide();
                break;
            case 6604:
                AppRuntime.unusedFlagB = false;
                this.floatManager.dismiss();
                break;
            case 6605:
                if (RadioRoomPresenter.getInstance().isLoggedIn()) {
                    AppRuntime.unusedFlagB = true;
                    this.floatManager.show();
                }
                break;
            case 6606: {
                ChatRoom roomInfo = (ChatRoom) event.data;
                if (roomInfo != null) {
                    this.floatManager.update(roomInfo.getName());
                }
                AppRuntime.unusedFlagB = true;
            }
            break;
            case -631:
                refreshStatus();
                break;
            case -641: {
                int bombLevel;
                String rid;
                int countdown;
                long bombTimeRemaining;
                String name;
                boolean bombPrivate;
                String src = (String) event.payload;
                try {
                    // Bomb banners are dropped while the screen is not resumed, and this return
                    // leaves the method without queuing anything.
                    if (!resumed) return;

                    JSONObject jsonObject = new JSONObject(src);
                    bombLevel = jsonObject.optInt("bombLevel");
                    rid = jsonObject.optString("rid");
                    countdown = jsonObject.optInt("bombCountDown", 0);
                    bombTimeRemaining = jsonObject.optLong("startTime");
                    // ownerInfo is required, because getJSONObject throws when it is missing and
                    // the banner is dropped. The other fields fall back to opt defaults, such as 0
                    // for bombCountDown. event.data is unboxed as the private flag.
                    JSONObject ownerInfo = jsonObject.getJSONObject("ownerInfo");
                    name = ownerInfo.optString("avatar");
                    bombPrivate = (Boolean) event.data;
                    BombData bombData = new BombData(rid, bombLevel, countdown, bombTimeRemaining, name, bombPrivate);
                    // The view is inflated before the first enqueue, so later events go straight
                    // to the existing banner queue.
                    inflateBombView();
                    bombView.enqueueBanner(bombData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }


    @Override
    public void onSync() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

    }

    @Override
    public void onMessagesReceived(List<V2TIMMessage> messageList, boolean isNewMessage) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (isNewMessage) {
            UnreadManager.setUnread(false);
        }
        updateBadges();
        if (meFragment != null) {
            meFragment.loadTasks();
        }

    }

    @Override
    public void onMessageRevoked(String messageInfo) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

    }

    /**
     * Each remove is committed and executed at once, so all old fragments are gone before
     * initPages attaches the new adapter.
     */
    public void clearFragments() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    // 强制执行事务，确保fragment被移除
                    getSupportFragmentManager().executePendingTransactions();
                }
            }
        }
    }

    /**
     * Icon paths and titles are added in pairs, in the same order and under the same isNotLoggedIn
     * condition as initPages. This gives 5 tabs with the game tab and 4 without, each tab index
     * matching a pager index.
     */
    public static final class TabConfig implements TabBar.TabAdapter {
        public final ArrayList<String> tabTitles = new ArrayList<>();
        public final ArrayList<String> svgaPaths = new ArrayList<>();

        public TabConfig() {
            svgaPaths.add("svga/home/hel_tab_home.svga");
            tabTitles.add(AppRuntime.getStringById(R.string.home_tab_home));

            if (AppRuntime.getInstance().isNotLoggedIn()) {
                svgaPaths.add("svga/home/hel_tab_game.svga");
                tabTitles.add(AppRuntime.getStringById(R.string.home_tab_game));
            }
            svgaPaths.add("svga/home/hel_tab_live.svga");
            tabTitles.add(AppRuntime.getStringById(R.string.home_tab_live));
            svgaPaths.add("svga/home/hel_tab_dynamic.svga");
            tabTitles.add(AppRuntime.getStringById(R.string.home_tab_moments));
            svgaPaths.add("svga/home/hel_tab_mine.svga");
            tabTitles.add(AppRuntime.getStringById(R.string.vz));
        }

        @Override
        public int getCount() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return svgaPaths.size();
        }

        @Override
        public String getIconPath(int position) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return svgaPaths.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return tabTitles.get(position);
        }

        @Override
        public boolean isTabEnabled() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return true;
        }
    }
}
