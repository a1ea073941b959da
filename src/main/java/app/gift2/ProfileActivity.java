/*
 * Shows a user's profile page. The launch helpers put an ItemData into the intent, and
 * buildPresenter turns it into a ProfilePresenter. onCreate then wires the views, two pager
 * fragments and a user list before asking the presenter to load the user list and user info.
 * Observers on the presenter's userInfo, userStats and userList refresh the tab titles, follow
 * button, like state and list as results arrive. Clicks, the more menu and EventBus2 follow events
 * all read the presenter's current userInfo. onDestroy removes the bus registrations made in
 * onCreate and watchUser.
 */
package app.gift2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.badge.AvatarImageView;
import app.badge.DecryptedDrawables;
import app.badge.TextView2;
import app.moment.FeedItemView;
import app.runtime.AppRuntime;
import app.widget4.SafeLinearLayoutManager;
import app.ui2.SlidingTabLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ysl.talk.R;

import unnamed.PopupHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.JumpUtils;
import unnamed.BaseFragment2;
import unnamed.RecyclerAdapter;
import unnamed.BasePresenter;
import unnamed.BasePresenterActivity;
import unnamed.EventBus2;
import unnamed.FollowViewModel;
import unnamed.GiftSendDialog;
import unnamed.ItemData;
import unnamed.LocaleUtils;
import unnamed.MessageDialog;
import unnamed.PagerAdapter;
import unnamed.ProfileEntry;
import unnamed.ProfileFeedFragments;
import unnamed.ProfileInfoFragment;
import unnamed.ProfilePresenter;
import unnamed.ProfileStatsViewModel;
import app.bottle.ReportManager;
import unnamed.ShareHelper;
import unnamed.TitleBarHelper;
import unnamed.UserEventBus;
import unnamed.UserItem;
import unnamed.UserListAdapter;
import unnamed.UserListData;
import unnamed.UserSettings;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

/**
 * 用户资料页面活动
 *
 * 使用 MVP 架构，Presenter 为 {@link ProfilePresenter}
 *
 * @see ProfilePresenter 用户资料页面的 Presenter
 */
public class ProfileActivity extends BasePresenterActivity implements
        EventBus2.EventListener, View.OnClickListener, FeedItemView.FallbackListener, UserEventBus.Listener {

    /**
     * Found in onCreate; onPrepareOptionsMenu refills it on every call, and its more item opens
     * the popup through showMore.
     */
    public ActionMenuView toolbarMenu;
    public TextView2 titleView;
    public TextView2 commentTab;
    public TextView2 followButton;
    public TextView2 tabButton;
    public AvatarImageView giftButton;
    public FollowViewModel viewModel;
    public RecyclerView recyclerView;
    /**
     * Backs the user list. It is filled first from the launch ItemData's entries and then replaced
     * each time the presenter's userList emits.
     */
    public final UserListAdapter adapter = new UserListAdapter();
    /**
     * At most one gift dialog is kept. showGiftDialog dismisses the previous one before building
     * another, and onStop dismisses it.
     */
    public GiftSendDialog giftDialog;
    /**
     * Its like animation and tip views send their clicks to onClick, and onEvent pushes follow
     * changes into it.
     */
    public FeedItemView followBar;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    /**
     * Set by showMore; each menu row listener dismisses it before acting.
     */
    public PopupHelper.Popup popupMenu;
    /**
     * Created by the share row listener and released in onDestroy, if one was ever made.
     */
    public ShareHelper shareHelper;

    /**
     * 启动 ProfileActivity
     * @param context 上下文
     * @param usid 用户 usid
     * @param uid 用户 ID
     */
    public static final void launch(final Context context, final int usid, final int uid) {
        // Holds only the two ids; buildPresenter reads it back under the same "param_info" key.
        final ItemData info = new ItemData();
        info.setUsid(usid);
        info.setUid(uid);

        final Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("param_info", info);

        JumpUtils.safeStartActivity(context, intent);
    }

    /**
     * 启动 ProfileActivity，指定播放时间
     * @param context 上下文
     * @param info 用户信息
     * @param playTime 播放时间
     */
    public static final void launchWithPlayTime(final Context context, final ItemData info, int playTime) {
        final Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("param_info", info);
        intent.putExtra("param_play_time", playTime);
        JumpUtils.safeStartActivity(context, intent);
    }

    /**
     * 启动 ProfileActivity，指定操作类型
     * @param context 上下文
     * @param info 用户信息
     * @param playTime 播放时间
     * @param action 操作类型
     */
    public static final void launchWithAction(final Context context, final ItemData info, int playTime, int action) {
        final Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("param_info", info);
        intent.putExtra("param_play_time", playTime);
        // onCreate reads this value after setup and replays a button click for actions 1 and 2.
        intent.putExtra("param_show_action", action);
        JumpUtils.safeStartActivity(context, intent);
    }

    /**
     * 关注当前用户并注册结果监听
     */
    void watchUser() {
        // Watches the current profile's uid and usid, then registers so that onWatchResult
        // receives the outcome; that registration is removed there or in onDestroy.
        final ItemData info = requirePresenter().userInfo.getValue();
        UserEventBus.getInstance().watch(info.getUid(), info.getUsid());
        UserEventBus.getInstance().register(this);
    }

    /**
     * 显示消息对话框
     * @param message 消息内容
     */
    private void showMessageDialog(final String message) {
        // Shows the tip at most once. The persisted flag is cleared before showing, so later
        // follows skip it, and nothing happens while the activity is not active.
        if (UserSettings.getInstance().shouldShowFollowTip() && isActive()) {
            // 设置为已显示
            UserSettings.getInstance().setShowFollowTip(false);
            final MessageDialog dg = new MessageDialog();
            dg.show(message, getSupportFragmentManager());
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onResult(final boolean cache, final int state, final Object extra) {

    }

    @Override
    public void onEntriesLoaded(final boolean cache, final int state, final List<ProfileEntry> tabs) {

    }

    public FollowViewModel getViewModel() {
        // Built lazily, so the observer is attached only once. Each posted result makes the
        // presenter reload the user info, which then refreshes the views through the userInfo
        // observer.
        if (viewModel == null) {
            viewModel = new FollowViewModel(this);
            viewModel.getResult().observe(this, new Observer() {
                @Override
                public void onChanged(Object value) {
                    // 操作完成后，刷新用户数据
                    requirePresenter().loadUserInfo();
                }
            });
        }
        return viewModel;
    }

    @Override
    public void onFallback() {
        finish();
    }

    /**
     * 构建 ProfilePresenter
     * @return ProfilePresenter 实例
     */
    public ProfilePresenter buildPresenter() {
        // 构建 presenter
        ItemData info = (ItemData) getIntent().getSerializableExtra("param_info");
        if (info == null) {
            info = new ItemData();
            info.setUsid(getIntent().getIntExtra("usid", 0));
            info.setUid(getIntent().getIntExtra("uid", 0));
        }
        return new ProfilePresenter(info);
    }

    // 供同包的菜单项访问 presenter
    ProfilePresenter requirePresenter() {
        // Casts the base class's presenter field; createPresenter here only ever builds a
        // ProfilePresenter.
        return (ProfilePresenter) presenter;
    }

    /**
     * 显示礼物对话框
     * @param info 礼物信息
     * @param reportUid 上报用户 ID
     */
    public void showGiftDialog(GiftSendDialog.Info info, int reportUid) {
        if (giftDialog != null) {
            giftDialog.dismissAllowingStateLoss();
        }

        giftDialog = GiftSendDialog.newInstance();
        giftDialog.setListener(new GiftSendDialog.Listener() {
            @Override
            public void onSelected(GiftSendDialog.Info info) {
                // Sends to the uid in the selected info, narrowing the gift id and uid to int;
                // reportUid is reported only when it is positive.
                requirePresenter().sendGift((int) info.giftId, info.remark, (int) info.uid);
                if (reportUid > 0) {
                    ReportManager.notifyUid(reportUid);
                }
            }
        });

        giftDialog.setInfo(info);
        giftDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onUserResult(final boolean cache, final int state, final ItemData info, final int total, final Object extra) {

    }

    /**
     * 点击事件处理
     * @param v 被点击的 View
     */
    @Override
    public void onClick(final View v) {
        // May be null; every branch checks for that before use.
        final ItemData info = requirePresenter().userInfo.getValue();
        switch (v.getId()) {
            // Both ids open the gift rank screen for the viewed user's usid and uid.
            case R.id.qc: // 查看收到的礼物
            case R.id.ahr:
                if (info != null) {
                    GiftRankActivity.Companion.start(getActivity(), info.getUsid(), info.getUid());
                }
                break;

            case R.id.ivGift: { // 礼物
                // Only another user's profile sends the request with the viewed usid; on one's own
                // profile the tap does nothing.
                if (info != null && info.getUid() != AppRuntime.getInstance().getUid()) {
                    getViewModel().request(info.getUsid());
                }
            }
            break;

            case R.id.tv:
            case R.id.agu: {
                if (info != null) {
                    // Opens the gift dialog for the viewed uid with gift id 0 and an empty remark,
                    // passing 363 for the send and reporting 362 at once.
                    final GiftSendDialog.Info info1 = new GiftSendDialog.Info(info.getUid(), 0L, "");
                    ((ProfileActivity) getActivity()).showGiftDialog(info1, 363);
                    ReportManager.notifyUid(362);
                }
            }
            break;
            case R.id.ae4: { // 点赞
                // The like branch does nothing while info is null. A like state of 1 means
                // already liked, so a tap un-likes, resets the animation to frame 0 and then
                // toggles on the presenter.
                if (info == null) {
                    break;
                }
                int like = info.getLikeState();
                // Any state other than 1, for example 0, counts as not liked, so the tap selects
                // and plays the animation.
                final boolean selected = like != 1;

                if (selected) {
                    followBar.likeAnimView.setSelected(true);
                    followBar.likeAnimView.play();
                } else {
                    followBar.likeAnimView.setSelected(false);
                    followBar.likeAnimView.seekTo(0.0, false);
                }
                // The view changes before the presenter toggles, so the animation does not wait
                // for the request.
                requirePresenter().toggleLike();

                ReportManager.notifyUid(360);
            }
            break;
        }
    }

    /**
     * 创建活动，初始化 UI 组件
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bw);

        // 返回栏
        TitleBarHelper.configureNavigation(getToolbar(), this, AppRuntime.getStringById(R.string.ld), DecryptedDrawables.getDrawable(this, R.drawable.g5), titleBarConfig, 0);

        // 获取基本参数
        final ItemData info = requirePresenter().userInfo.getValue();
        // Without a current user value the page closes before any view is looked up, so nothing
        // below runs.
        if (info == null) {
            finish();
            return;
        }

        // 获取全部导航栏更多按钮
        toolbarMenu = (ActionMenuView) findViewById(R.id.b5);
        // 获取其它ID
        titleView = (TextView2) findViewById(R.id.ahs);
        commentTab = (TextView2) findViewById(R.id.ahr);
        findViewById(R.id.qc).setOnClickListener(this);

        followButton = (TextView2) findViewById(R.id.akb);
        tabButton = (TextView2) findViewById(R.id.agu);
        giftButton = (AvatarImageView) findViewById(R.id.ivGift);
        recyclerView = (RecyclerView) findViewById(R.id.a7m);
        followBar = findViewById(R.id.ju);
        followBar.likeAnimView.setOnClickListener(this);
        followBar.tipView.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.awo);
        tabLayout = (SlidingTabLayout) findViewById(R.id.aed);

        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.dr);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout offsets are zero or negative, so the magnitude is compared with
                // appBarLayout.p(). Below it the menu button is hidden; at or above it the button
                // is shown.
                final int abi = Math.abs(offset);
                if (abi < appBarLayout.p()) {
                    TitleBarHelper.hideMenuButton(ProfileActivity.this);
                } else {
                    TitleBarHelper.showMenuButton(ProfileActivity.this);
                }
            }
        });

        // 跟随按钮
        followButton.setOnClickListener(this);
        followBar.setListener(this);

        tabButton.setText(AppRuntime.getStringById(R.string.a73));

        // The pages are in a fixed order: the info fragment for this usid at index 0 and the feed
        // fragment at index 1. The observers below rely on that order when they rewrite title
        // views 0 and 1.
        final ArrayList<BaseFragment2> fragments = new ArrayList<>();
        fragments.add(ProfileInfoFragment.newInstance(info.getUsid()));
        fragments.add(ProfileFeedFragments.Companion.newInstance());

        final ArrayList<String> titles = new ArrayList<>();

        // Both counts go through formatCappedCount with 999 as the cap.
        titles.add(LocaleUtils.formatSafe("%s %s", AppRuntime.getStringById(R.string.j3), LocaleUtils.formatCappedCount(info.getInfoCount(), 999)));
        titles.add(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.uj), LocaleUtils.formatCappedCount(info.getFeedCount(), 999)));

        final PagerAdapter adapter1 = new PagerAdapter(getSupportFragmentManager(), fragments);

        if (AppRuntime.getInstance().getLoginStatus() == 1) {
            TextView2 zombieFlag = (TextView2) findViewById(R.id.aju);
            zombieFlag.setVisibility(View.VISIBLE);
            zombieFlag.setText(AppRuntime.getStringById(R.string.a37));
        }

        viewPager.setAdapter(adapter1);
        // The titles are passed as an array in the same order as the fragments.
        tabLayout.setViewPager(viewPager, titles.toArray(new String[titles.size()]));
        tabLayout.setCurrentTab(0);
        commentTab.setOnClickListener(this);
        titleView.setText(AppRuntime.getStringById(R.string.ob));

        // Status 0 and status 1 pick different label strings, each formatted with the follow
        // count; any other status hides the button. This first pass does not check getFollowFlag,
        // but the userInfo observer does.
        final int followed = info.getFollowStatus();
        if (followed == 0 || followed == 1) {
            followButton.setVisibility(View.VISIBLE);
            followButton.setText(LocaleUtils.formatSafe(
                    AppRuntime.getStringById(followed == 0 ? R.string.za : R.string.z6),
                    info.getFollowCount()
            ));
        } else {
            followButton.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new SafeLinearLayoutManager(this, false));
        recyclerView.setAdapter(adapter);

        tabButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);

        // Each entry becomes a UserItem whose text user id is parsed with parseIntOrZero. A null
        // or empty list leaves the adapter empty and the label count at 0.
        List<ItemData.Entry> list = info.getEntries();
        List<UserItem> users = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (ItemData.Entry uk : list) {
                UserItem ui = new UserItem();
                ui.avatar = uk.getAvatar();
                ui.name = uk.getName();
                ui.userId = LocaleUtils.parseIntOrZero(uk.getUserId());
                users.add(ui);
            }
        }

        commentTab.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.oq), users.size()));
        adapter.setNewData(users);

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final RecyclerAdapter listAdapter, final View v, final int position) {
                // When getItem yields null, the tap sends the same follow view model request as
                // the gift button, for another user's profile only. A real item opens that user's
                // account profile screen.
                final UserItem item = (UserItem) adapter.getItem(position);
                if (item == null) {
                    final ItemData current = requirePresenter().userInfo.getValue();
                    if (current != null && current.getUid() != AppRuntime.getInstance().getUid()) {
                        getViewModel().request(info.getUsid());
                    }
                } else {
                    app.account.bind.ProfileActivity.start(getActivity(), item.userId);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Each stats update pushes the like state into the activity-scoped ProfileStatsViewModel,
        // which ViewModelProvider returns as the same instance for this owner. It also rewrites
        // the feed tab title; a failure there is only logged.
        requirePresenter().userStats.observe(this, new Observer<ItemData>() {
            @Override
            public void onChanged(ItemData value) {
                final ItemData info = value;
                // 更新统计视图

                final ProfileStatsViewModel viewModel = new ViewModelProvider(ProfileActivity.this).get(ProfileStatsViewModel.class);
                viewModel.setLikeState(info.getLikeState());
                try {
                    tabLayout.getTitleView(1).setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.uj), LocaleUtils.formatCappedCount(info.getFeedCount(), 999)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        requirePresenter().userInfo.observe(this, new Observer<ItemData>() {
            @Override
            public void onChanged(ItemData value) {
                final ItemData info = value;

                // A null user value ends the page and shows a toast.
                if (info == null) {
                    finish();
                    showToast(R.string.a8p);
                    return;
                }


                followBar.setUserInfo(info);

                // The titles are rewritten only while viewPager.p() is non-null.
                if (viewPager.p() != null) {
                    // 更新视图
                    try {
                        tabLayout.getTitleView(0).setText(LocaleUtils.formatSafe("%s %s", AppRuntime.getStringById(R.string.j3), LocaleUtils.formatCappedCount(info.getInfoCount(), 999)));
                        tabLayout.getTitleView(1).setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.uj), LocaleUtils.formatCappedCount(info.getFeedCount(), 999)));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // 更新关注按钮
                final int followed = info.getFollowStatus();
                // Here the button also needs a positive follow flag; for example, status 1 with
                // flag 0 hides it.
                if (info.getFollowFlag() > 0 && (followed == 0 || followed == 1)) {
                    followButton.setVisibility(View.VISIBLE);
                    followButton.setText(LocaleUtils.formatSafe(
                            AppRuntime.getStringById(followed == 0 ? R.string.za : R.string.z6),
                            info.getFollowCount()
                    ));
                } else {
                    followButton.setVisibility(View.GONE);
                }
            }
        });

        requirePresenter().userList.observe(this, new Observer<UserListData>() {
            @Override
            public void onChanged(UserListData value) {
                // 更新视图
                if (value != null) {
                    // The label shows the total from the result rather than the number of users
                    // passed to the adapter.
                    commentTab.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.oq), value.total));
                    adapter.setNewData(value.users);
                }
            }
        });

        // onEvent handles these two ids: 3103 sets the follow state to 1 and 3203 sets it to 0.
        // onDestroy unregisters.
        EventBus2.getInstance().register(this, 3103, 3203);

        // Seeds the activity-scoped view model with the launch value before the presenter's loads
        // replace it.
        new ViewModelProvider(this).get(ProfileStatsViewModel.class).getUserInfo().setValue(info);
        requirePresenter().loadUserList();
        requirePresenter().loadUserInfo();

        // 额外传递一个参数用来简化触发
        if (getIntent().hasExtra("param_show_action")) {
            int action = getIntent().getIntExtra("param_show_action", 0);
            // Action 1 clicks the gift button after 100 ms and action 2 clicks the tab button
            // after 200 ms, both through the same onClick paths as a tap; any other value does
            // nothing.
            if (action == 1) {
                giftButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        giftButton.callOnClick();
                    }
                }, 100);
            } else if (action == 2) {
                tabButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabButton.callOnClick();
                    }
                }, 200);
            }
        }
    }

    /**
     * 事件分发
     *
     * @param event 事件数据
     */
    @Override
    public void onEvent(final EventBus2.EventData event) {
        // Any exception during handling, including a failed cast of event.data to Integer, is
        // swallowed by the catch below.
        try {
            final ItemData info = requirePresenter().userInfo.getValue();
            switch (event.id) {
                case 3103: {
                    // A target of 0 or a failed event is ignored. A success for the viewed uid
                    // marks the user followed, updates the follow bar, and shows the one-time tip
                    // and a toast.
                    final int target = (Integer) event.data;
                    if (target == 0) {
                        return;
                    }

                    if (event.isFailed()) {
                        return;
                    }

                    if (event.success && info.getUid() == target) {
                        info.setFollowState(1);

                        followBar.setFollowState(1);
                        showMessageDialog(info.getNickname());
                        showToast(R.string.n9);
                    }
                }
                break;

                case 3203: {
                    // Same checks as 3103, but a success sets the follow state to 0 and shows
                    // nothing.
                    final int target = (Integer) event.data;
                    if (target == 0) {
                        return;
                    }

                    if (event.isFailed()) {
                        return;
                    }

                    if (event.success && info.getUid() == target) {
                        info.setFollowState(0);

                        followBar.setFollowState(0);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // 忽略事件处理中的异常
        }
    }

    /**
     * 准备选项菜单，设置更多按钮
     * @param menu 菜单
     * @return 是否成功
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Clearing before inflating stops repeated prepare calls from stacking duplicate items.
        toolbarMenu.getMenu().clear();
        getMenuInflater().inflate(R.menu.a, toolbarMenu.getMenu());
        toolbarMenu.getMenu().findItem(R.id.bj).setIcon(R.drawable.al5);
        toolbarMenu.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                final int id = menuItem.getItemId();
                switch (id) {
                    // Reports 354, then opens the popup anchored on the menu view.
                    case R.id.bj: {
                        ReportManager.notifyUid(354);
                        showMore(toolbarMenu);
                        return true;
                    }
                }
                return false;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 销毁，注销事件监听并释放分享
     */
    @Override
    public void onDestroy() {
        // The UserEventBus registration is removed here as well as in onWatchResult.
        EventBus2.getInstance().unregister(this);
        UserEventBus.getInstance().unregister(this);
        // Present only if the share row was used.
        if (shareHelper != null) {
            shareHelper.release();
        }
        super.onDestroy();
    }

    /**
     * 停止活动，关闭礼物对话框
     */
    @Override
    public void onStop() {
        super.onStop();

        // dismissAllowingStateLoss lets the dismissal go through even after the instance state has
        // been saved.
        if (giftDialog != null) {
            giftDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 显示更多操作菜单
     * @param v 触发按钮
     */
    public void showMore(View v) {
        // Builds a new popup and MoreMenuItems on every call, so the rows reflect the current user
        // and runtime state. The popup is stored in popupMenu so the row listeners can dismiss it.
        PopupHelper.Builder pmb = new PopupHelper.Builder();
        pmb.setOutsideTouchable(true)
                .setAnimationStyle(0)
                .setAnchor(v);

        pmb.setAdapter(new MoreMenuItems(this));
        popupMenu = pmb.build();
        popupMenu.setFocusable(true);
        popupMenu.show(this);
    }

    /**
     * 操作结果回调：关闭页面并注销监听
     * @param flag 标志
     * @param code 结果码
     * @param data 返回数据
     */
    @Override
    public void onWatchResult(final boolean flag, final int code, final Object data) {
        // Any watch result closes the page, whatever the flag or code, and drops the listener
        // registration.
        finish();
        UserEventBus.getInstance().unregister(this);
    }

    @Override
    public void onWatchStateChanged(final boolean flag) {

    }
}
