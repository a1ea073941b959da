/*
 * Hosts three child pages in a LockableViewPager under a ScalePagerView tab strip, starting on
 * page 1, and keeps badgeView in step with four notification counts. While the fragment is marked
 * visible, onVisibilityChanged and onResume request moment.getFocusNotifyCnt and start a
 * FocusCountTask, whose BadgeUpdateTask later writes badgeView. EventBus code -210 repeats the
 * local reload, and code -624 moves the pager to page 1. Page changes send a tab report for pages
 * 0 to 2, and reaching page 0 with its tab badge showing hides that badge and calls
 * moment.delFocusNotifyCnt. The two header buttons open TopicActivity or TabbedActivity.
 */
package app.moment2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.bottle.LockableViewPager;
import app.bottle.ReportManager;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.gift.rank.TopicActivity;
import app.ui.TabbedActivity;
import app.widget2.BorderTextView;
import app.widget4.ScalePagerView;

import com.ysl.talk.R;

import unnamed.Analytics;
import unnamed.ApiParams;
import unnamed.DownloadExecutors;
import unnamed.EventBus;
import unnamed.ItemSelector;
import unnamed.JumpUtils;
import unnamed.MomentBrowseFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Refreshable;
import unnamed.OnTabChangeListener;
import unnamed.BaseFragment3;
import unnamed.BasePagerAdapter;
import unnamed.ViewHelpers;

import app.pager.PopupListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;
import androidx.collection.ArrayMap;

public class MomentFragment extends ItemSelector implements EventBus.EventSubscriber, ViewPager.OnPageChangeListener, View.OnClickListener, OnTabChangeListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onViewCreated; within this package only BadgeUpdateTask writes to it.
     */
    public TextView badgeView;
    public ScalePagerView tabLayout;
    /**
     * Holds the last value given to onVisibilityChanged. onResume reloads the counts only while
     * this is true, so resuming a hidden page starts no request.
     */
    public boolean pageVisible;

    @Override
    public final void onTabSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // children is filled in onViewCreated in the same order as the tab titles, so position
        // picks the page the tab shows. Pages that do not implement Refreshable are left as they
        // are.
        Fragment fragment = this.children.get(position);
        if (fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
    }

    @Override
    public final void onTabUnselected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // do nothing
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Codes other than these two fall through and do nothing.
        switch (event.code) {
            case -624:
                // Moves to the same page that select(1) picks during setup.
                this.viewPager.setCurrentItem(1);
                break;
            case -210:
                loadFocusCount();
                break;

        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisibleToUser) {
    	int z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        pageVisible = isVisibleToUser;
        if (isVisibleToUser) {
        	ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        	ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The server request and the local count reload start together and do not wait on each
            // other. The local reload ends with BadgeUpdateTask updating badgeView.
            HttpClient.request(ApiParams.buildActionParams("moment.getFocusNotifyCnt"), 0, new FocusNotifyCallback(this));
            loadFocusCount();
        }
    }

    /**
     * Returns as soon as the task is handed to the executor. The counts are read later by
     * FocusCountTask, and the badge is updated after that.
     */
    public final void loadFocusCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DownloadExecutors.getInstance().execute(new FocusCountTask(this));
    }

    @Override
    public final void onClick(View v) {
    	int z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (v.getId()) {
            case R.id.m_:
				ReportManager.noop();
                FragmentActivity activity = getActivity();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // checkNotNullParameter throws if getActivity() returned null, so the intent below
                // is never built with a null context.
                Intrinsics.checkNotNullParameter(activity, "context");
                // the publish screen, opened as UserProfileActivity opens it ("param_from"); GiftRankActivity reads param_usid/param_uid
                JumpUtils.safeStartActivity(activity, new Intent(activity, TopicActivity.class).putExtra("param_from", 0));
                return;
            case R.id.xo:
            	ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            	ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Map params = new ArrayMap();
                try {
                    params.put("discovery_tabID", "消息");
                } catch (Exception e) {
                }
                z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                new JSONObject(params);
                Analytics.trackEvent();
                Context context = getActivity();
        		z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intent intent = new Intent(context, TabbedActivity.class);
                // Opens TabbedActivity with page index 0 in the extra_page_index extra.
                intent.putExtra("extra_page_index", 0);
                context.startActivity(intent);
                return;
            default:
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	int z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.fp, container, false);
    }

    @Override
    public final void onDestroy() {
    	int z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // Pairs with the register call in onViewCreated, so codes -624 and -210 are no longer
        // delivered to this fragment.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // do nothing
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // do nothing
    }

    @Override
    public final void onPageSelected(int position) {
		int z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    	// Each of pages 0, 1 and 2 sends one report whose discovery_tabID value names that tab.
    	// Other positions send no report.
    	switch (position) {
			case 0:
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ArrayMap eventParams1 = new ArrayMap();
				try {
					eventParams1.put("discovery_tabID", "追踪");
				} catch (Exception e) {
				}
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ViewHelpers.sendJsonReport(eventParams1);
				break;
			case 1:
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ArrayMap eventParams2 = new ArrayMap();
				try {
					eventParams2.put("discovery_tabID", "推荐");
				} catch (Exception e) {
				}
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ViewHelpers.sendJsonReport(eventParams2);
				break;
			case 2:
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ArrayMap eventParams3 = new ArrayMap();
				try {
					eventParams3.put("discovery_tabID", "最新");
				} catch (Exception e) {
				}
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ViewHelpers.sendJsonReport(eventParams3);
				break;
    	}
        if (position == 0) {
            PopupListener scalePagerView = this.tabLayout;
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Looks up the badge view inside the tab for this position and checks whether it is
            // visible. A position at or past visibleCount is clamped to visibleCount - 1. Example:
            // with visibleCount 3, position 0 looks at tabIndex(0).
            if (((BorderTextView) scalePagerView.tabContainer.getChildAt(scalePagerView.tabIndex(position < scalePagerView.visibleCount ? position : scalePagerView.visibleCount - 1)).findViewById(R.id.aej)).getVisibility() == View.VISIBLE) {
                // The badge is hidden locally before the server is asked to clear the count. The
                // empty callback ignores the reply, so a failed clear is not retried here.
                this.tabLayout.hideBadge(position);
				z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HttpClient.request(ApiParams.buildActionParams("moment.delFocusNotifyCnt"), 0, (result, code, requestCode, tag) -> { });
            }
        }
    }

    @Override
    public final void onResume() {
    	int z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        // Repeats the loading done when the page becomes visible, so returning to a visible page
        // refreshes both the server count and the badge.
        if (this.pageVisible) {
        	ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        	ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HttpClient.request(ApiParams.buildActionParams("moment.getFocusNotifyCnt"), 0, new FocusNotifyCallback(this));
            loadFocusCount();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    	int z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.xo)).setOnClickListener(this);
        this.badgeView = (TextView) view.findViewById(R.id.azj);
        // Clearing first means a recreated view does not append a second set of three pages to the
        // same list.
        this.children.clear();
        z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Page 0 is a MomentBrowseFragment with extra_type_dynamic 222 and extra_type_tpid 0. Page
        // 1 comes from MomentListFragment.newInstance(111, 0), and page 2 is a
        // LatestDynamicFragment with empty arguments.
        BaseFragment3 saveFragment = new MomentBrowseFragment();
        Bundle args1 = new Bundle();
        args1.putInt("extra_type_dynamic", 222);
        args1.putInt("extra_type_tpid", 0);
        saveFragment.setArguments(args1);
        this.children.add(saveFragment);
        this.children.add(MomentListFragment.newInstance(111, 0));
        Bundle bundle = new Bundle();
		z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BaseFragment3 emvideoplayerfragment = new LatestDynamicFragment();
        emvideoplayerfragment.setArguments(bundle);
        this.children.add(emvideoplayerfragment);
        this.viewPager = (LockableViewPager) getView().findViewById(R.id.a6e);
        // The adapter is given the child fragment manager, so the pages are managed by this
        // fragment rather than by the activity.
        this.viewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), this.children));
        this.viewPager.addOnPageChangeListener(this);
        this.tabLayout = (ScalePagerView) getView().findViewById(R.id.ak7);
        ArrayList itemList = new ArrayList();
        itemList.add(RcApplication.getStringRes(R.string.ri));
        itemList.add(RcApplication.getStringRes(R.string.aan));
        itemList.add(RcApplication.getStringRes(R.string.a0c));
        this.tabLayout.applyScale(19.33f, 17.33f);
        this.tabLayout.setIndicatorColor(RcApplication.getAppValue(R.color.h_));
        this.tabLayout.initView();
        // The three titles are passed in children's order, one per page, so tab i names page i.
        this.tabLayout.setupWithPager(this.viewPager, (String[]) itemList.toArray(new String[itemList.size()]));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.tabLayout.listener = this;
        select(1);
        // Brings the tab strip to the pager's current item after select(1), so both show the same
        // page at start.
        this.tabLayout.setCurrent(this.viewPager.getCurrentItem());
        // Registers only the two codes handled in onEvent. This comes after the pager is set up,
        // because -624 calls setCurrentItem on it.
        EventBus.getInstance().register(this, -624, -210);
        ((ImageView) getView().findViewById(R.id.m_)).setOnClickListener(this);
    }
}
