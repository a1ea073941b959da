/*
 * Shows one topic: a header filled from the server and two swipeable tabs, a moment list and a
 * chat list, both scoped to the topic id passed in the launch intent. start() puts the id under
 * "extra_tpid", and onCreate reads it back (0 if absent). onCreate builds both fragments with that
 * id, binds them to the pager and tab strip, then requests "feedTopic.info" for it.
 * TopicInfoCallback receives the reply and writes into this activity's public view fields and
 * topicInfo, so those fields must be assigned before the request is sent, as onCreate does.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;

import app.moment2.MomentListFragment;

import unnamed.ApiParams;
import unnamed.AppBarOffsetListener;
import unnamed.BaseFragment3;
import unnamed.CacheManager;
import unnamed.ChatListFragment;
import unnamed.CloseClickListener;
import unnamed.TopicInfoClickListener;
import unnamed.JumpUtils;
import unnamed.OnTabChangeListener;
import unnamed.BasePagerAdapter;
import unnamed.TopicInfo;

import app.bottle.ReportManager;

import app.widget4.ScalePagerView;
import app.widget4.TouchClickView;

/**
 * Listens to the pager for page events and to the tab strip for tab events; only onPageSelected
 * and onTabSelected act on them.
 */
public class TopicDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabChangeListener {
    public static final int DEFAULT_INDEX = 0;
    public ImageView coverImage;
    public TextView followButton;
    public TextView headerSubtitle;
    public TextView headerTitle;
    public TextView countView;
    public ArrayList<Fragment> fragments;
    public ScalePagerView tabLayout;
    public TouchClickView tabPager;
    /**
     * Null until TopicInfoCallback gets a reply; that callback sets it.
     */
    public TopicInfo topicInfo;
    /**
     * Topic id from the launch intent, 0 when the extra is missing; used for both fragments and
     * for the info request.
     */
    public int topicId;
    public RelativeLayout vipBanner;
    public TextView titleView;

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    /**
     * Launch helper; the int goes into the "extra_tpid" extra that onCreate reads back with
     * getIntExtra.
     */
    public static void start(Context context, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        JumpUtils.safeStartActivity(context, new Intent(context, TopicDetailActivity.class).putExtra("extra_tpid", i));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(bundle);
        setContentView(R.layout.dh);
        this.topicId = getIntent().getIntExtra("extra_tpid", 0);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.headerTitle = (TextView) findViewById(R.id.b46);
        ((LinearLayout) findViewById(R.id.ll_bottom)).setNestedScrollingEnabled(true);
        this.vipBanner = (RelativeLayout) findViewById(R.id.ad2);
        this.followButton = (TextView) findViewById(R.id.b03);
        this.followButton.setText(RcApplication.getStringRes(R.string.a8d));
        this.followButton.setOnClickListener(new TopicInfoClickListener(this));
        this.coverImage = (ImageView) findViewById(R.id.vu);
        ((ImageView) findViewById(R.id.vt)).setOnClickListener(new CloseClickListener(this));
        this.titleView = (TextView) findViewById(R.id.b4i);
        this.countView = (TextView) findViewById(R.id.b4h);
        this.headerSubtitle = (TextView) findViewById(R.id.b4k);
        this.tabLayout = (ScalePagerView) findViewById(R.id.ak7);
        this.tabLayout.applyScale(17.33f, 15.33f);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Registers this activity for tab events, so onTabSelected and onTabUnselected receive
        // this strip's callbacks.
        this.tabLayout.listener = this;
        this.tabLayout.setIndicatorColor(RcApplication.getAppValue(R.color.h_));
        this.tabLayout.init();
        this.tabPager = (TouchClickView) findViewById(R.id.a6e);
        this.fragments = new ArrayList<>();
        // Fragment order fixes the tab indices: index 0 is the moment list and index 1 the chat
        // list, matching the two titles added below and the cases in onPageSelected.
        this.fragments.add(MomentListFragment.newInstance(444,this.topicId));
        int chatTopicId = this.topicId;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The chat list gets the topic id through its arguments, under "extra_type_tpid", rather
        // than through a factory method.
        Fragment chatFragment = new ChatListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("extra_type_tpid", chatTopicId);
        chatFragment.setArguments(arguments);
        ((ArrayList) this.fragments).add(chatFragment);
        this.tabPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), this.fragments));
        this.tabPager.addOnPageChangeListener(this);
        // Same view id as tabLayout, so this looks up that same strip again; here it gets its
        // titles and is tied to the pager.
        ScalePagerView tabView = (ScalePagerView) findViewById(R.id.ak7);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(RcApplication.getStringRes(R.string.aan));
        arrayList.add(RcApplication.getStringRes(R.string.a4n));
        tabView.applyScale(17.0f, 17.0f);
        tabView.init();
        // The title array needs one entry per fragment: two titles for two pages.
        tabView.setupWithTitles(this.tabPager, arrayList.toArray(new String[arrayList.size()]));
        // Pager and strip both start on page 0, the moment list.
        this.tabPager.setCurrentItem(0);
        tabView.setCurrentTab(0);
        ((AppBarLayout) findViewById(R.id.e3)).addOnOffsetChangedListener(new AppBarOffsetListener());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int i = this.topicId;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> mapBuildActionParams = ApiParams.buildActionParams("feedTopic.info");
        mapBuildActionParams.put("tpid", i);
        // Paired with the CacheManager.clear calls in TopicInfoCallback's onSuccess and onFailure,
        // which run when this request ends.
        CacheManager.track(this);
        // The callback keeps a reference to this activity and fills its header fields when the
        // reply arrives.
        HttpClient.requestApiWithFlag(mapBuildActionParams, 0, new TopicInfoCallback(this));
    }

    @Override
    public final void onPageSelected(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Pages 0 and 1 both call ReportManager.noop; any other index does nothing.
        if (i == 0) {
            ReportManager.noop();
        } else if (i != 1) {
        } else {
            ReportManager.noop();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onTabSelected(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((BaseFragment3) this.fragments.get(i)).refresh();
    }

    @Override
    public final void onTabUnselected(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
