/*
 * Shows the details of one SongRoomInfo held by a BottleInfoPresenter: a header card, a top-gift
 * list, comment and like tabs, follow and like state, and a more menu. createPresenter builds the
 * presenter from intent extras, and onCreate binds views from that first value. onCreate then
 * observes the presenter's current, bottles and extraInfo data to refresh the header, tab titles,
 * like list and gift list, and starts both loads. Clicks go through onClick to the gift popup,
 * gift dialog, rank page or song page, and EventBus codes 3103 and 3203 set the follow state until
 * onDestroy unsubscribes.
 */
package app.gift.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.bottle2.BottleInfoPresenter;
import app.common.RcApplication;
import app.im.UserInfo2;
import app.moment.MomentCard;
import app.widget4.ScalePagerView;
import app.widget4.SafeLinearLayoutManager;

import unnamed.BasePresenterActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.ysl.talk.R;

import gift.GiftPopup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.PopupHelper;

import unnamed.ConfirmDialogFragment;
import unnamed.EventBus;
import unnamed.FollowUser;
import unnamed.GiftAdapter;
import unnamed.GiftDialog;
import unnamed.GiftPage;
import unnamed.GiftUser;
import unnamed.JumpUtils;
import unnamed.LiveDataBase;
import unnamed.PrefsConfig;
import unnamed.Presenter;
import unnamed.ProfileFragment;
import unnamed.RecyclerAdapter;
import unnamed.ResultCallback3;
import unnamed.Settings2;
import unnamed.ShareHelper;
import unnamed.SongRoomInfo;
import unnamed.BasePagerAdapter;
import unnamed.ToolbarHelper;
import unnamed.UserCache;
import unnamed.UserProfileViewModel;
import unnamed.ProfileListFragment;
import unnamed.ViewModels;

import androidx.core.util.Pair;

/**
 * SongRoomInfo 详情页面
 *
 * 包含礼物榜、评论/点赞 Tab 以及更多操作菜单
 */
public class UserProfileActivity extends BasePresenterActivity implements EventBus.EventSubscriber, View.OnClickListener, MomentCard.OnActionListener {

    public static final int DEFAULT_INDEX = 0;

    /** 礼物适配器 */
    public final GiftAdapter adapter = new GiftAdapter();
    
    /** 分享助手 */
    public ShareHelper shareHelper;
    
    /**
     * Created lazily by getViewModel; read it through that method so its giftResult observer is
     * attached.
     */
    public GiftPopup viewModel;
    
    // ==================== View ====================
    
    /** Toolbar 菜单项 */
    public ActionMenuView toolbarMenu;
    public TextView nameView;
    /**
     * Shows the gift-user count and, having id ao5, also opens the gift rank page when tapped.
     */
    public TextView followCountView;
    /**
     * Shows the chorus count for models 0 and 1 and opens SongActivity when tapped; it is hidden
     * for other models.
     */
    public TextView relationView;
    /**
     * Tapping it opens the gift dialog, the same case as the wi view in onClick.
     */
    public TextView inviteView;
    /** 赠送礼物按钮 */
    public ImageView giftButton;
    
    /** ViewPager 与 Tab */
    public ViewPager viewPager;
    /**
     * Tab strip for the two pages; observers rewrite its titles by index, 0 for comments and 1 for
     * likes.
     */
    public ScalePagerView tabLayout;
    
    /**
     * Header card bound to each new current value; its like animation and comment icon send clicks
     * to onClick, and its action listener is this activity.
     */
    public MomentCard headerView;
    /** 礼物列表 RecyclerView */
    public RecyclerView giftRecycler;
    /** 更多菜单 Popup */
    public PopupHelper.Popup morePopup;
    /** 礼物选择对话框 */
    public GiftDialog rankDialog;

    /**
     * 启动 UserProfileActivity
     */
    public static final void launch(Context context, int usid, int uid) {
        // Only usid and uid are set here, and onCreate renders its first pass from this same
        // object.
        SongRoomInfo info = new SongRoomInfo();
        info.setUsid(usid);
        info.setUid(uid);
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("param_info", info);

        JumpUtils.safeStartActivity(context, intent);
    }

    /**
     * 启动 UserProfileActivity（带播放时间）
     */
    public static final void launchWithPlayTime(Context context, SongRoomInfo songRoomInfo, int playTime) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("param_info", songRoomInfo);
        intent.putExtra("param_play_time", playTime);
        JumpUtils.safeStartActivity(context, intent);
    }

    /**
     * 启动 UserProfileActivity（带自动显示操作）
     */
    public static final void launchWithAction(Context context, SongRoomInfo songRoomInfo, int playTime, int action) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("param_info", songRoomInfo);
        intent.putExtra("param_play_time", playTime);
        // onCreate handles action 1 by clicking the gift button after 100 ms and action 2 by
        // clicking the invite view after 200 ms; any other value does nothing.
        intent.putExtra("param_show_action", action);
        JumpUtils.safeStartActivity(context, intent);
    }

    /**
     * EventBus 事件处理
     */
    @Override
    public final void onEvent(EventBus.Event event) {
        // Any exception, such as a failed cast of event.data or a null current value, is caught
        // and ignored.
        try {
            SongRoomInfo scanResult = ((BottleInfoPresenter) this.presenter).current.getValue();
            switch (event.code) {
                case 3103:
                    // Code 3103 carries a uid; unboxing a null data throws, which the catch below
                    // absorbs.
                    Integer usl = (Integer) event.data;
                    if (usl == 0) {
                        return;
                    }
                    if (event.isConsumed()) {
                        return;
                    }
                    // Comparing int with Integer unboxes, so this is a value comparison; only a
                    // successful event for this info's own uid changes state.
                    if (event.success && scanResult.getUid() == usl) {
                        scanResult.setSubscribed(1);
                        this.headerView.setFollowState(1);

                        String nick = scanResult.getNick();
                        PrefsConfig preferences = Settings2.getPreferences();
                        // The confirm dialog shows at most once, on the first follow while
                        // resumed; the flag is cleared only when the dialog is shown, so a follow
                        // while not resumed keeps it for a later one.
                        if (preferences.getBoolean("key_first_follow", true)) {
                            if (isResumed()) {
                                Settings2.getPreferences().putBoolean("key_first_follow", false);
                                new ConfirmDialogFragment().showWithMessage(getSupportFragmentManager(), nick);
                            }
                        }

                        // The toast shows after every successful follow, with or without the
                        // dialog.
                        showToast(R.string.rg);
                        return;
                    }
                    return;
                case 3203:
                    // Code 3203 mirrors 3103 but clears the subscribed flag and header state, with
                    // no dialog or toast.
                    Integer uspl = (Integer) event.data;
                    if (uspl == 0) {
                        return;
                    }
                    if (event.isConsumed()) {
                        return;
                    }
                    if (event.success && scanResult.getUid() == uspl) {
                        scanResult.setSubscribed(0);
                        this.headerView.setFollowState(0);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 创建 Presenter
     */
    @Override
    public final Presenter createPresenter() {
        // With no param_info extra, an info is built from the plain usid and uid int extras, each
        // defaulting to 0.
        SongRoomInfo songRoomInfo = (SongRoomInfo) getIntent().getSerializableExtra("param_info");
        if (songRoomInfo == null) {
            songRoomInfo = new SongRoomInfo();
            songRoomInfo.setUsid(getIntent().getIntExtra("usid", 0));
            songRoomInfo.setUid(getIntent().getIntExtra("uid", 0));
        }
        return new BottleInfoPresenter(songRoomInfo);
    }

    /**
     * 获取或创建 ViewModel
     */
    public final GiftPopup getViewModel() {
        // Lazy creation means the observer below is registered only once for this activity.
        if (this.viewModel == null) {
            this.viewModel = new GiftPopup(this);
            // Each gift result reloads the extra info, so the count and list refresh through the
            // extraInfo observer.
            this.viewModel.giftResult.observe(this, new ResultCallback3() {
                @Override
                public final void onResult(Object obj) {
                    ((BottleInfoPresenter) UserProfileActivity.this.presenter).loadExtraInfo();
                }
            });
        }
        return this.viewModel;
    }

    /**
     * 显示礼物选择对话框
     */
    public final void showGiftDialog(GiftDialog.GiftInfo giftInfo, int maxGiftCount) {
        // Any dialog still held is dismissed first, so rankDialog always refers to the only open
        // one.
        if (this.rankDialog != null) {
            this.rankDialog.dismissAllowingStateLoss();
        }
        this.rankDialog = GiftDialog.create();
        this.rankDialog.listener = new GiftDialog.OnGiftSelectListener() {
            @Override
            public final void onGiftSelected(GiftDialog.GiftInfo selectedGift) {
                ((BottleInfoPresenter) UserProfileActivity.this.presenter).sendGift(
                    (int) selectedGift.giftId, selectedGift.message, (int) selectedGift.uid
                );
                if (maxGiftCount > 0) {
                    ReportManager.noop();
                }
            }
        };
        this.rankDialog.setInfo(giftInfo);
        this.rankDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View av) {
        // This may be null before the info is available; every case below checks it before use.
        SongRoomInfo scanResult = ((BottleInfoPresenter) this.presenter).current.getValue();
        switch (av.getId()) {
            case R.id.ivGift: // 赠送礼物按钮
                // Gifting is offered only when the shown uid differs from the logged-in uid; on
                // one's own item the tap does nothing.
                if (scanResult != null && scanResult.getUid() != RcApplication.getInstance().getUid()) {
                    getViewModel().targetUid = scanResult.getUid();
                    getViewModel().open(scanResult.getUsid());
                    return;
                }
                return;
            // A click before the info loads does nothing.
            case R.id.aju: // 点赞按钮
                if (scanResult == null) {
                    return;
                }
                // bool is true when likeFlag is anything but 1: the animation then plays; when it
                // is 1 the view is deselected and reset to its start.
                boolean bool = true;
                if (scanResult.getLikeFlag() == 1) {
                    bool = false;
                }
                if (bool) {
                    this.headerView.likeAnim.setSelected(true);
                    this.headerView.likeAnim.startAnimation();
                } else {
                    this.headerView.likeAnim.setSelected(false);
                    this.headerView.likeAnim.stepToPercentage(0.0E-14d, false);
                }
                // The presenter's isLiked chooses the request, separately from the likeFlag check
                // above, which only drives the animation.
                if (((BottleInfoPresenter) this.presenter).isLiked()) {
                    ((BottleInfoPresenter) UserProfileActivity.this.presenter).unlikeBottle();
                } else {
                    ((BottleInfoPresenter) UserProfileActivity.this.presenter).likeBottle();
                }
                ReportManager.noop();
                return;

            case R.id.amw:
            case R.id.wi:
                if (scanResult != null) {
                    GiftDialog.GiftInfo giftInfo = new GiftDialog.GiftInfo(scanResult.getUid(), 0, "");
                    // maxGiftCount is passed as 363; since it is positive, the report call runs
                    // after every gift selection.
                    showGiftDialog(giftInfo, 363);
                    ReportManager.noop();
                    return;
                }
                return;
            case R.id.ao5:
            case R.id.st:
                if (scanResult != null) {
                    // The rank page gets usid and uid as separate extras, not the whole info
                    // object.
                    JumpUtils.safeStartActivity(getActivity(),
                            new Intent(this, GiftRankActivity.class)
                                    .putExtra("param_usid", scanResult.getUsid())
                                    .putExtra("param_uid", scanResult.getUid())
                            );
                    return;
                }
                return;
            case R.id.ark:
                if (scanResult != null) {
                    JumpUtils.safeStartActivity(this, new Intent(this, SongActivity.class).putExtra("param_info", scanResult));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * 初始化 Activity
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.c1);

        ToolbarHelper.setup(getToolbar(), this, RcApplication.getStringRes(R.string.nr), getResources().getDrawable(R.drawable.f3), this.clickListener);

        // This value comes from createPresenter; if it is null the screen closes before any view
        // is bound.
        SongRoomInfo info = ((BottleInfoPresenter) this.presenter).current.getValue();
        if (info == null) {
            finish();
            return;
        }
        
        this.toolbarMenu = (ActionMenuView) findViewById(R.id.b5);
        this.nameView = (TextView) findViewById(R.id.ao6);
        this.followCountView = (TextView) findViewById(R.id.ao5);
        // The st view gets no field, only the click listener, which onClick sends to the rank page
        // together with ao5.
        findViewById(R.id.st).setOnClickListener(this);
        this.relationView = (TextView) findViewById(R.id.ark);
        this.inviteView = (TextView) findViewById(R.id.amw);
        this.giftButton = (ImageView) findViewById(R.id.ivGift);
        this.giftRecycler = (RecyclerView) findViewById(R.id.aa2);
        this.headerView = (MomentCard) findViewById(R.id.kt);
        this.headerView.likeAnim.setOnClickListener(this);
        this.headerView.commentIcon.setOnClickListener(this);
        
        this.viewPager = (ViewPager) findViewById(R.id.b7w);
        this.tabLayout = (ScalePagerView) findViewById(R.id.ak7);
        ((AppBarLayout) findViewById(R.id.e3)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout barLayout, int verticalOffset) {
                // While the app bar is not fully collapsed the title stays hidden; at full
                // collapse, for example an offset of -300 with a range of 300, the b8r title view
                // is shown.
                if (Math.abs(verticalOffset) < barLayout.getTotalScrollRange()) {
                    ToolbarHelper.hideTitle(UserProfileActivity.this);
                    return;
                }
                View mTitle = UserProfileActivity.this.findViewById(R.id.b8r);
                if (mTitle != null) {
                    mTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        this.relationView.setOnClickListener(this);
        
        this.headerView.actionListener = this;
        this.inviteView.setText(RcApplication.getStringRes(R.string.af4));
        // Fragments and titles are added in the same order, so index 0 is the comment list for
        // this usid and index 1 the profile page.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ProfileListFragment.newInstance(info.getUsid()));
        fragments.add(ProfileFragment.newInstance(new Bundle()));

        ArrayList<String> titles = new ArrayList<>();
        // These first titles come from the launch info; the current and bottles observers later
        // rewrite them with counts capped at 999.
        titles.add(StringUtils.formatSafe("%s %s", RcApplication.getStringRes( R.string.k9), StringUtils.formatCappedCount(info.getComments(), 999)));
        titles.add(StringUtils.formatSafe(RcApplication.getStringRes(R.string.a0l), StringUtils.formatCappedCount(info.getLikes(), 999)));
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), fragments);
        if (RcApplication.getInstance().getEnvironment() == 1) {
            TextView textView = (TextView) findViewById(R.id.aqv);
            textView.setVisibility(View.VISIBLE);
            textView.setText(RcApplication.getStringRes(R.string.abo));
        }

        this.viewPager.setAdapter(adapter);
        // The titles are passed as an array whose order matches the pages set on the adapter just
        // above.
        this.tabLayout.setupWithViewPager(this.viewPager, titles.toArray(new String[titles.size()]));
        this.tabLayout.setCurrentTab(0);
        this.followCountView.setOnClickListener(this);
        this.nameView.setText(RcApplication.getStringRes( R.string.ss));

        // Only models 0 and 1 show the relation text, each with its own format string filled with
        // the chorus count; the current observer later also requires a positive musicId.
        int songRoomModel = info.getModel();
        if (songRoomModel == 0 || songRoomModel == 1) {
            this.relationView.setVisibility(View.VISIBLE);
            this.relationView.setText(StringUtils.formatSafe(
                    RcApplication.getStringRes((songRoomModel == 0) ? R.string.a77 : R.string.a71),
                    Integer.valueOf(info.getChorusCount())
            ));
        } else {
            this.relationView.setVisibility(View.GONE);
        }

        this.giftRecycler.setLayoutManager(new SafeLinearLayoutManager(this, false));
        this.giftRecycler.setAdapter(this.adapter);

        this.inviteView.setOnClickListener(this);
        this.giftButton.setOnClickListener(this);
        
        // The top-three gift users from the launch info fill the list before extraInfo arrives; a
        // null or empty list gives zero users and a count of 0.
        List sp = info.getGiftTop3();
        ArrayList giftUsers = new ArrayList<>();
        if (sp != null && sp.size() > 0) {
            for (SongRoomInfo.GiftTopUser giftTop : (List<SongRoomInfo.GiftTopUser>) sp) {
                GiftUser giftUser = new GiftUser();
                giftUser.avatar = giftTop.getAvatar();
                giftUser.nick = giftTop.getNick();
                giftUser.uid = StringUtils.parseIntOrZero(giftTop.getUid());
                giftUsers.add(giftUser);
            }
        }
        this.followCountView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.t2), Integer.valueOf(giftUsers.size())));
        this.adapter.setData(giftUsers);
        
        this.adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                // When the adapter gives no user for the position, the tap opens the gift popup
                // for the shown uid instead of a profile.
                GiftUser giftUser = UserProfileActivity.this.adapter.getItem(position);
                if (giftUser == null) {
                    SongRoomInfo current = ((BottleInfoPresenter) UserProfileActivity.this.presenter).current.getValue();
                    if (current != null && current.getUid() != RcApplication.getInstance().getUid()) {
                        UserProfileActivity.this.getViewModel().targetUid = current.getUid();
                        // The usid comes from the info captured in onCreate, while the target uid
                        // comes from the presenter's current value.
                        UserProfileActivity.this.getViewModel().open(info.getUsid());
                    }
                    return;
                }
                app.visitor.UserProfileActivity.openProfile(UserProfileActivity.this.getActivity(), giftUser.uid);
            }
        });
        
        this.viewPager.addOnPageChangeListener(new PageChangeListener());
        ((BottleInfoPresenter) this.presenter).bottles.observe(this, new ResultCallback3() {
            @Override
            public final void onResult(Object obj) {
                SongRoomInfo info = (SongRoomInfo) obj;
                UserProfileViewModel viewModel = ViewModels.get(UserProfileActivity.this, UserProfileViewModel.class);
                // When likeFlag is 1, the logged-in user is appended to the like list in
                // UserProfileViewModel; otherwise that user's entry is removed.
                int likeFlag = info.getLikeFlag();
                LiveDataBase likeList = viewModel.followList;
                List<FollowUser> params = (List<FollowUser>) likeList.getValue();
                if (likeFlag == 1) {
                    boolean isEmpty = true;
                    Collection impLikeList = (Collection) likeList.getValue();
                    if (impLikeList != null && !impLikeList.isEmpty()) {
                        isEmpty = false;
                    }
                    // If the list is unset or empty, nothing is appended and setEmptyState(false)
                    // is called instead.
                    if (isEmpty) {
                        viewModel.setEmptyState(false);
                    } else {
                        UserInfo2 currentUser = UserCache.getInstance().getCurrentUser();
                        FollowUser followUser = new FollowUser();
                        followUser.uid = currentUser.uid;
                        followUser.nick = currentUser.nick;
                        followUser.avatar = currentUser.avatar;
                        followUser.hint = RcApplication.getStringRes(R.string.wh);
                        if (params != null) {
                            ((Collection) params).add(followUser);
                        }
                        // The list was changed in place, so setting the same list again is what
                        // notifies its observers.
                        likeList.setValue(likeList.getValue());
                    }
                } else {
                    // The search runs over a copy, and uids are compared as strings, so the
                    // logged-in int uid goes through String.valueOf.
                    ArrayList arrayList = new ArrayList();
                    boolean isEmpty2 = true;
                    if (params != null && !params.isEmpty()) {
                        isEmpty2 = false;
                    }
                    if (!isEmpty2) {
                        if (params != null) {
                            arrayList.addAll(params);
                        }
                        Iterator iter = arrayList.iterator();
                        FollowUser user = null;
                        // The loop stops at the first entry whose uid matches, so at most one
                        // entry is removed.
                        while (true) {
                            if (iter.hasNext()) {
                                Object next = iter.next();
                                if (java.util.Objects.equals(((FollowUser) next).uid, String.valueOf(RcApplication.getInstance().getUid()))) {
                                    user = (FollowUser) next;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (user != null) {
                            List cleanLikeList = (List) likeList.getValue();
                            if (cleanLikeList != null) {
                                // The entry came from this same list, so remove finds it even by
                                // reference equality.
                                cleanLikeList.remove(user);
                            }
                            likeList.setValue(likeList.getValue());
                        }
                    }
                }
                // If getTabView fails, the error is printed and the like title is left as it was.
                try {
                    UserProfileActivity.this.tabLayout.getTabView(1)
                            .setText(StringUtils.formatSafe(RcApplication.getStringRes( R.string.a0l), StringUtils.formatCappedCount(info.getLikes(), 999)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        
        ((BottleInfoPresenter) this.presenter).current.observe(this, new ResultCallback3() {
            @Override
            public final void onResult(Object obj) {
                SongRoomInfo internet = (SongRoomInfo) obj;
                // A null current value closes the screen and shows a toast.
                if (internet == null) {
                    UserProfileActivity.this.finish();
                    UserProfileActivity.this.showToast(R.string.ah9);
                    return;
                }
                UserProfileActivity.this.headerView.bindMoment(internet);
                // Tab titles are rewritten only once the pager has an adapter, so the tabs exist.
                if (UserProfileActivity.this.viewPager.getAdapter() != null) {
                    try {
                        UserProfileActivity.this.tabLayout.getTabView(0)
                                .setText(StringUtils.formatSafe("%s %s", RcApplication.getStringRes( R.string.k9), StringUtils.formatCappedCount(internet.getComments(), 999)));
                        UserProfileActivity.this.tabLayout.getTabView(1)
                                .setText(StringUtils.formatSafe(RcApplication.getStringRes( R.string.a0l), StringUtils.formatCappedCount(internet.getLikes(), 999)));
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }
                }
                int songRoomModel = internet.getModel();
                // Unlike the first pass in onCreate, the relation text here also needs a positive
                // musicId.
                if (internet.getMusicId() > 0 && (songRoomModel == 0 || songRoomModel == 1)) {
                    UserProfileActivity.this.relationView.setVisibility(View.VISIBLE);
                    UserProfileActivity.this.relationView.setText(StringUtils.formatSafe(
                            RcApplication.getStringRes((songRoomModel == 0) ? R.string.a77 : R.string.a71),
                            Integer.valueOf(internet.getChorusCount())
                    ));
                } else {
                    UserProfileActivity.this.relationView.setVisibility(View.GONE);
                }
            }
        });

        ((BottleInfoPresenter) this.presenter).extraInfo.observe(this, new ResultCallback3() {
            @Override
            public final void onResult(Object obj) {
                GiftPage info = (GiftPage) obj;
                // A null page is skipped and keeps the earlier list; otherwise the count and items
                // replace the top-three list set in onCreate.
                if (info != null) {
                    UserProfileActivity.this.followCountView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.t2), Integer.valueOf(info.count)));
                    UserProfileActivity.this.adapter.setData(info.items);
                }
            }
        });

        // Subscribes to the two codes handled in onEvent; onDestroy unsubscribes.
        EventBus.getInstance().subscribe(this, 3103, 3203);
        UserProfileViewModel userProfileViewModel = ViewModels.get(this, UserProfileViewModel.class);
        // Puts the first info into the activity-scoped UserProfileViewModel, the same instance
        // whose followList the bottles observer changes.
        userProfileViewModel.info.setValue(info);
        ((BottleInfoPresenter) this.presenter).loadBottleInfo();
        ((BottleInfoPresenter) this.presenter).loadExtraInfo();

        if (getIntent().hasExtra("param_show_action")) {
            int action = getIntent().getIntExtra("param_show_action", 0);
            if (action == 1) {
                // The click is posted with a delay rather than run inside onCreate; it then
                // follows the same onClick path as a real tap.
                this.giftButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserProfileActivity.this.giftButton.callOnClick();
                    }
                }, 100);
            } else if (action == 2) {
                this.inviteView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserProfileActivity.this.inviteView.callOnClick();
                    }
                }, 200);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Unsubscribing here stops onEvent from touching the header after the activity is
        // destroyed.
        EventBus.getInstance().unsubscribe(this);
        if (this.shareHelper != null) {
            this.shareHelper.release();
        }
        super.onDestroy();
    }

    /**
     * 准备 Options Menu
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing before inflating means repeated prepare calls do not add duplicate items.
        this.toolbarMenu.getMenu().clear();
        getMenuInflater().inflate(R.menu.a, this.toolbarMenu.getMenu());
        this.toolbarMenu.getMenu().findItem(R.id.bj).setIcon(R.drawable.aia);
        // Only the bj item is handled; it opens the more popup anchored on the menu view, and
        // other items return false.
        this.toolbarMenu.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.bj) {
                    ReportManager.noop();
                    UserProfileActivity.this.showMore(UserProfileActivity.this.toolbarMenu);
                    return true;
                }
                return false;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws after the state
        // has been saved.
        if (this.rankDialog != null) {
            this.rankDialog.dismissAllowingStateLoss();
        }
    }


    /**
     * 显示更多操作菜单
     */
    public void showMore(View anchor) {
        // A new popup is built on each call and replaces morePopup; the HeaderViewFactory listener
        // holds this activity as host, which the finish, share and web listeners use.
        PopupHelper.Builder popupBuilder = new PopupHelper.Builder();
        popupBuilder.setOutsideTouchable(true);
        popupBuilder.setGravity(0);
        popupBuilder.setAnchor(anchor);
        popupBuilder.setListener(new HeaderViewFactory(this));
        this.morePopup = popupBuilder.build();
        this.morePopup.show(this);
    }
}
