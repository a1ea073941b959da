/*
 * Shows one user's profile: a header with avatar, name, fan and follower counts, a VIP marker and
 * a gift button, above a two-page pager of that user's content. start puts the user id in the
 * intent. onCreate reads the id, builds the views and fragments in bindViews, and then calls
 * loadProfile, which fetches the profile, stores it in profile and calls updateUi to fill the
 * header. Until the response arrives profile is null, so the gift button does nothing and updateUi
 * returns early. The activity listens to both its tab strip and its pager: it reports page
 * switches and tells the chosen tab fragment that it is shown.
 */
package app.ui;

import unnamed.CacheManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ysl.talk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.account.bind.AppBarStateListener;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.gift2.GiftManager;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui2.ContentPager;
import app.ui2.TabStrip;

import unnamed.ApiResponse;
import unnamed.JumpUtils;
import unnamed.BaseFragment4;
import unnamed.FragmentListAdapter;
import unnamed.GameCallback;
import app.core.HttpClient;
import unnamed.ImageLoader;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.MomentListFragment;
import unnamed.ParamBuilder;
import unnamed.ParcelableDataInfo;
import unnamed.ProfileInfo;
import app.bottle.ReportManager;
import app.bottle.StringUtils;
import unnamed.TabCallback;
import unnamed.TabFragment;
import unnamed.UserPostsFragment;

/**
 * 用户资料页面
 * 包含用户基本信息（头像、名字、粉丝/关注数）以及两个内容Tab的切换
 */
public class ProfileActivity extends BaseActivity implements ViewPager.OnPageChangeListener, unnamed.TabCallback {

    /**
     * Null until the profile request succeeds or setProfile is called; updateUi and the gift
     * button check it for null before using it.
     */
    public unnamed.ProfileInfo profile;
    /**
     * User whose profile and content are shown; it is read from the "extra_tpid" extra in onCreate
     * (0 when absent) and passed to both content fragments and to the profile request.
     */
    public int targetId;
    /**
     * Holds the name in the collapsed app bar and is hidden while the bar is expanded; updateUi
     * gives it the same text as nameView.
     */
    public app.badge.TextView2 followView;
    public app.badge.TextView2 nameView;
    public app.badge.TextView2 followersView;
    public app.badge.TextView2 fansView;
    public app.badge.TextView2 chatButton;
    public android.widget.RelativeLayout vipLayout;
    public app.badge.AvatarImageView avatarView;

    public java.util.ArrayList<unnamed.BaseFragment4> fragments;
    public app.ui2.TabStrip tabLayout;
    public app.ui2.ContentPager viewPager;

    /**
     * Static helpers like this one let code outside the class read or change the activity's
     * fields. setProfile returns the value it stores so a caller can use it inline; it does not
     * redraw, and refreshUi does that.
     */
    public static ProfileInfo setProfile(ProfileActivity activity, ProfileInfo info) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        activity.profile = info;
        return info;
    }

    public static void refreshUi(ProfileActivity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        activity.updateUi();
    }

    public static TextView2 getFollowView(ProfileActivity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return activity.followView;
    }

    public static TextView2 getNameView(ProfileActivity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return activity.nameView;
    }

    public static TextView2 getFollowersView(ProfileActivity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return activity.followersView;
    }

    /**
     * The user id travels under "extra_tpid", the same key onCreate reads back.
     */
    public static void start(android.content.Context context, int uid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);


        unnamed.JumpUtils.safeStartActivity(context, new android.content.Intent(context, app.ui.ProfileActivity.class).putExtra("extra_tpid", uid));
    }
    /**
     * 初始化页面视图
     * - 顶部用户信息区（头像、名字、粉丝数、关注数、礼物按钮）
     * - 底部Tab切换
     */
    private void bindViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);


        followView = (app.badge.TextView2) findViewById(R.id.ato);
        LinearLayout ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom.setNestedScrollingEnabled(true);
        vipLayout = (android.widget.RelativeLayout) findViewById(R.id.a9u);

        // 赠送礼物按钮
        chatButton = (app.badge.TextView2) this.findViewById(R.id.aqb);
        chatButton.setText(AppRuntime.getStringById(R.string.a05));
        chatButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Before the profile has loaded there is no one to send a gift to, so the tap is
                // ignored and nothing is reported.
                if (profile != null) {
                    app.gift2.GiftManager.instance.sendGift(getActivity(), profile);
                    app.bottle.ReportManager.notifyUid(774);
                }
            }
        });
        avatarView = (app.badge.AvatarImageView) findViewById(R.id.t6);
        app.badge.AvatarImageView backView = (app.badge.AvatarImageView) findViewById(R.id.t4);
        backView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                finish();
            }
        });
        followersView = (app.badge.TextView2) findViewById(R.id.au2);
        fansView = (app.badge.TextView2) findViewById(R.id.au1);
        nameView = (app.badge.TextView2) findViewById(R.id.au4);
        tabLayout = (app.ui2.TabStrip) findViewById(R.id.aed);
        // R.id.aed is looked up again below as tabLayout2, so the later calls on that reference
        // act on this same strip.
        tabLayout.setTextSizes(17.33f, 15.33f);

        tabLayout.setPageListener(this);
        tabLayout.setIndicatorColor(AppRuntime.getColorById(R.color.hw));
        tabLayout.setIndicatorEnabled(true);
        viewPager = (app.ui2.ContentPager) findViewById(R.id.a30);
        fragments = new java.util.ArrayList<unnamed.BaseFragment4>();

        // Page order must match the titles below and the report codes in onPageSelected: index 0
        // is MomentListFragment and index 1 is UserPostsFragment. onTabSelected also casts each
        // page to TabFragment.
        fragments.add(unnamed.MomentListFragment.newInstance(444, targetId));

        fragments.add(unnamed.UserPostsFragment.newInstance(targetId));
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        app.ui2.TabStrip tabLayout2 = (app.ui2.TabStrip) findViewById(R.id.aed);
        java.util.ArrayList<java.lang.String> tvTitles = new java.util.ArrayList<String>();
        tvTitles.add(AppRuntime.getStringById(R.string.a2g));
        tvTitles.add(AppRuntime.getStringById(R.string.xs));
        tabLayout2.setTextSizes(17f, 17f);
        tabLayout2.setIndicatorEnabled(true);
        // Binds the two titles to viewPager; the array length of two matches the fragment count.
        tabLayout2.setupWithTitles(viewPager, (String[]) tvTitles.toArray(new String[tvTitles.size()]));
        viewPager.setCurrentItem(0);
        tabLayout2.setCurrentTab(0);
        // 监听 AppBarLayout 状态变化，控制昵称和关注按钮显示/隐藏
        ((AppBarLayout) findViewById(R.id.dr)).e(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.State state) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);

                Log.d("STATE", state.name());
                // Only the two end states change visibility; any other state leaves the views as
                // they were.
                if (state == AppBarStateListener.State.EXPANDED) {
                    //展开状态
                    unnamed.Logger.info("appBarLayout", "展开");
                    followView.setVisibility(View.GONE);
                    nameView.setVisibility(View.VISIBLE);
                    followersView.setVisibility(View.VISIBLE);
                } else if (state == AppBarStateListener.State.COLLAPSED) {
                    //折叠状态
                    unnamed.Logger.info("appBarLayout", "折叠");
                    followView.setVisibility(View.VISIBLE);
                    nameView.setVisibility(View.GONE);
                    followersView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载用户资料信息
     */
    private void loadProfile() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);


        // The request parameters are built from targetId alone.
        java.util.HashMap<String, Object> params = ParamBuilder.buildParams(targetId);

        // The loading indicator is hidden on both success and error, so each request balances this
        // call.
        CacheManager.showLoading(this);
        // 通过 targetId 查询用户资料
        HttpClient.postWithType(params, 0, new GameCallback() {
            @Override
            public void onResult(int type, Object obj, int fail, Object extra) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Casts the untyped result to ApiResponse and forwards it to onResponse, which
                // does the typed handling.
                onResponse(type, (ApiResponse) obj, fail, extra);
            }

            public void onResponse(int type, ApiResponse<ParcelableDataInfo> apiResult, int fail, Object extra) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.hideLoading();
                // Unwraps the profile from the response, stores it and redraws the header.
                ProfileInfo dataInfo = apiResult.getData().dataInfo;
                profile = dataInfo;
                updateUi();
            }

            @Override
            public void onError(int type, String reason, int fail, Object extra) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // On error only the indicator is hidden; profile stays null, so the header keeps
                // its layout defaults and the gift button stays inactive.
                CacheManager.hideLoading();
            }

        });
    }

    /**
     * 更新页面UI：头像、昵称、粉丝数、关注数
     */
    private void updateUi() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);


        if (this.profile == null) {
            return;
        }

        // A vipFlag of 1 shows the VIP marker; any other value hides it.
        this.vipLayout.setVisibility(this.profile.vipFlag == 1 ? View.VISIBLE : View.GONE);
        followView.setText(profile.name);

        nameView.setText(profile.name);
        followersView.setText(profile.followers);
        // fans arrives as a string; a value that cannot be parsed is logged and counted as 0.
        long fans = 0;
        try {
            fans = Long.parseLong(profile.fans);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        java.text.DecimalFormat df = new java.text.DecimalFormat("######0.00");
        String fansStr = "" + fans;
        // Counts of 10000 and above are shown in ten-thousands with suffix w, counts from 1000 in
        // thousands with suffix k, and smaller counts as plain digits, with two decimals kept. For
        // example, 12000 becomes 1.20w, 1500 becomes 1.50k and 999 stays 999.
        if (fans >= 10000) {
            fansStr = df.format(fans / 10000f) + "w";
        } else if (fans >= 1000) {
            fansStr = df.format(fans / 1000f) + "k";
        }

        // Places the shortened count into the a_b string template, using an empty string if it is
        // null.
        fansView.setText(unnamed.LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.a_b),
                unnamed.StringUtils.defaultIfNull(fansStr, "")));
        // 加载头像
        ImageLoader.getInstance().display(this.profile.avatarUrl, avatarView);
    }

    public static ProfileInfo getProfile(ProfileActivity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return activity.profile;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw);
        Intent intent = getIntent();
        // targetId must be set before bindViews, which creates the fragments with it. bindViews
        // must run before loadProfile, whose callback writes into the views that bindViews finds.
        targetId = intent.getIntExtra("extra_tpid", 0);
        bindViews();
        loadProfile();
    }

    @Override
    public void onTabSelected(int position) {
        // Tells the fragment at position that its tab is now shown; position must be 0 or 1, the
        // indexes in fragments.
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        ((unnamed.TabFragment) fragments.get(position)).onTabShown();
    }


    /**
     * Reselecting the current tab has no effect.
     */
    @Override
    public void onTabReselected(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);


    }

    /**
     * Always reports not loading to the tab callback.
     */
    @Override
    public boolean isLoading() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        return false;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);


    }

    @Override
    public void onPageSelected(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        // Reports which page became current, 773 for the first and 772 for the second; other
        // positions report nothing.
        switch (position) {
            case 0:
                app.bottle.ReportManager.notifyUid(773);
                break;
            case 1:
                app.bottle.ReportManager.notifyUid(772);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

    }


}
