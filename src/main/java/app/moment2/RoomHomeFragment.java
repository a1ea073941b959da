/*
 * Runs a home screen of room listings. The screen is a pull-to-refresh container holding a banner
 * carousel, a rotating notice view, a promo area inflated from a stub on demand, and a tab bar
 * paired with a view pager of RoomListFragment pages. Visibility changes and onStart/onStop start
 * or stop the timed work: banner autoplay, notice switching, promo cycling and a two-minute promo
 * reload. The promo and notice work is gated by the shared visible flag. Tab configuration fills
 * tabItems, and setupTabs then builds one page per tab, so both lists stay parallel by index. The
 * fragment registers with the SongTypeManager singleton in onCreate and unregisters in onDestroy,
 * and receives list and party updates through it.
 */
package app.moment2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ui.TabbedActivity;

import app.bottle.LockableViewPager;
import app.bottle.ReportManager;
import app.bottle.StringUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.ysl.talk.R;

import carousel.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.HttpClient;
import app.core.ResponseParser;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.RatioRelativeLayout;

import app.widget4.NoticeView;
import app.widget4.SwipeRefreshView;
import app.widget4.TabBar;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.Analytics;
import unnamed.BannerAdapter;
import unnamed.BannerItem;
import unnamed.BaseFragment3;
import unnamed.ItemSelector;
import app.ktv.DialogCancelListener;
import unnamed.Dimens;
import unnamed.EventBus;
import unnamed.ViewHelpers;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.JumpUtils;
import unnamed.MapUtil;
import unnamed.CharmInfo;
import unnamed.PushInfoData;
import unnamed.QuickStartListener;
import unnamed.QuickStartResult;
import unnamed.RecyclerAdapter;
import unnamed.ReversibleFragmentAdapter;
import unnamed.RoomListFragment;
import unnamed.SongItem;
import unnamed.SongTypeManager;
import unnamed.TabConfig;
import unnamed.TextProvider;
import unnamed.TipDialog;
import unnamed.UrlConfig;
import unnamed.ViewFinder;
import androidx.collection.ArrayMap;

/**
 * Acts as its own click listener for the quick-start tile and its own pull-to-refresh listener. It
 * also acts as a SongTypeManager callback, and several of those callback overrides carry no
 * behaviour of their own.
 */
public class RoomHomeFragment extends ItemSelector implements View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, SongTypeManager.SongTypeCallback {

  public static final int DEFAULT_TAB;

  /**
   * Enabled or disabled by the app bar offset and by tab selection, and its spinner is stopped in
   * onPartyUpdate.
   */
  public SwipeRefreshView refreshLayout;
  public BannerView bannerView;
  /**
   * Once this adapter holds data, loadBanners makes no further request, so banners are fetched at
   * most once per adapter.
   */
  public BannerAdapter bannerAdapter;

  /**
   * Its tag, when it is an Integer, chooses the page TabbedActivity opens. It is paused and its
   * animation cleared whenever the fragment is hidden or stopped.
   */
  public NoticeView noticeView;

  /**
   * Created on the first quick-start result without a room and reused afterwards. Only its
   * positive button listener is replaced on each use, so it carries the latest type.
   */
  public TipDialog dialog;

  /**
   * Holds the last value passed to onVisibilityChanged. The promo response handler,
   * promoRefreshTask and promoScroller all return early while it is false.
   */
  public boolean visible;

  /**
   * Inflated on the first successful promo response. Until then the four promo view fields below
   * stay null, which is why hidePromo checks for null before touching them.
   */
  public ViewStub promoStub;
  public RelativeLayout promoLayout;
  /**
   * Children are stacked at full size in this RelativeLayout, so only the one made VISIBLE shows.
   * Its tag holds the cursor for AutoSwitchRunnable.
   */
  public RelativeLayout promoItemsLayout;
  public TextView promoTitle;
  public TextView promoAction;

  /**
   * A single instance, so removeCallbacks can cancel exactly the runnable that was posted earlier.
   */
  public final AutoSwitchRunnable promoScroller = new AutoSwitchRunnable();

  public TabBar tabStrip;
  /**
   * Refilled by loadTabs. A size of one means the single fallback tab (or a one-tab config), so
   * onRefresh and loadTabs fetch again; more than one entry counts as loaded.
   */
  public final ArrayList<TabConfig.TabItem> tabItems = new ArrayList<TabConfig.TabItem>();
  /**
   * Parallel to tabItems by index and rebuilt in setupTabs. onRefresh and tab selection cast its
   * entries to RoomListFragment.
   */
  public final ArrayList<Fragment> pages = new ArrayList<Fragment>();

  // Reloads the promo entries while the page is visible.
  public final Runnable promoRefreshTask = new Runnable() {

    @Override
    public final void run() {
      ReadTracker.readCount = (~(ReadTracker.readCount / 13));
      final int default_TAB = RoomHomeFragment.DEFAULT_TAB;
      int startTime = (ReadTracker.readCount = (~(ReadTracker.readCount / 13)));
      // loadPromoBanners posts this task again only after a visible, successful, non-empty
      // response. Checking the flag here ends the two-minute chain once the page is hidden.
      if (RoomHomeFragment.this.visible) {
        ReadTracker.readCount = (~(startTime / 13));
        RoomHomeFragment.this.loadPromoBanners(0);
      }
    }
  };

  /**
   * Applied to the outgoing promo child by AutoSwitchRunnable. Nothing in this class assigns it.
   */
  public AlphaAnimation fadeAnimation;

  static {
    DEFAULT_TAB = 0;
  }

  /**
   * When shown, starts every load and timer; repeat loads cost little because loadBanners and
   * loadTabs return early once they have data. When hidden, pauses the notice, stops the banner,
   * and cancels and hides the promo, the same steps onStop takes.
   */
  @Override
  public final void onVisibilityChanged(final boolean isVisible) {
    int startTime = (ReadTracker.readCount = (~(ReadTracker.readCount / 13)));
    this.visible = isVisible;
    if (isVisible) {
      this.loadBanners();
      this.loadTabs();
      this.loadPromoBanners(0);
      this.updateBannerAutoPlay();
      this.restartNoticeTimer();
      // Requests the top-3 rank data with the SongTypeManager singleton as the response handler,
      // tagged with 1305, so the result goes to that manager rather than directly to this
      // fragment.
      final SongTypeManager instance = SongTypeManager.getInstance();
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      final HashMap params = MapUtil.create("action", "room.getTop3RankData");
      params.put("token", RcApplication.getInstance().getToken());
      HttpClient.request(UrlConfig.indexUrl, "room.getTop3RankData",
        HttpClient.HttpMethod.GET, params, instance, 1305, null);
    } else {
      int startT = (ReadTracker.readCount = (~(startTime / 13)));
      // Pausing the notice and clearing its running animation leaves nothing mid-fade while the
      // page is off screen.
      final NoticeView noticeView = this.noticeView;
      if (noticeView != null) {
        int stopTime = (ReadTracker.readCount = (~(startT / 13)));
        noticeView.paused = true;
        ReadTracker.readCount = (~(stopTime / 13));
        final View contentView = noticeView.container;
        if (contentView != null) {
          contentView.clearAnimation();
        }
      }
      ReadTracker.readCount = (~(ReadTracker.readCount / 13));
      if (this.bannerView != null) {
        this.bannerView.stop();
      }
      this.hidePromo();
    }
  }

  /**
   * Reloads banners (a no-op once loaded), retries the tab config only when at most the fallback
   * tab exists, then restarts the current page from offset 0. Any exception is printed and the
   * remaining steps are skipped.
   */
  @Override
  public final void onRefresh() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    try {
      this.loadBanners();
      // A single entry is what both failure paths of loadTabs leave behind, so a pull-to-refresh
      // retries the tab config request.
      if (this.tabItems == null || this.tabItems.size() == 1) {
        this.loadTabs();
      }
      // Keeps the get() call in range before pages are built. For example, with no pages and
      // current item 0, this step is skipped.
      if (this.pages.size() > this.viewPager.getCurrentItem()) {
        final RoomListFragment fragment = (RoomListFragment) this.pages
          .get(this.viewPager.getCurrentItem());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Resetting the offset before the fetch makes the current page load from its first entry
        // instead of appending.
        fragment.offset = 0;
        SongTypeManager.getInstance().fetchRoomList(fragment.roomType,
          fragment.offset);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Required by SongTypeManager.SongTypeCallback; this fragment takes no action on it.
   */
  @Override
  public final void onListUpdated(final ArrayList list, final boolean changed) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  /**
   * The registration is with a singleton that outlives this fragment, so it must stay paired with
   * removeCallback in onDestroy.
   */
  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    super.onCreate(savedInstanceState);
    this.setHasOptionsMenu(true);
    SongTypeManager.getInstance().addCallback(this);
  }

  /**
   * attachToRoot is false because the fragment manager attaches the returned view itself.
   */
  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                 final Bundle savedInstanceState) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    return inflater.inflate(R.layout.gv, container, false);
  }

  @Override
  public final void onDestroy() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    super.onDestroy();
    SongTypeManager.getInstance().removeCallback(this);
  }

  /**
   * Dropping the adapter releases the child pages with the view. Afterwards loadTabs sees a null
   * adapter while tabItems still holds more than one entry, and rebuilds the pager through
   * setupTabs.
   */
  @Override
  public final void onDestroyView() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    super.onDestroyView();
    this.viewPager.setAdapter(null);
  }

  /**
   * Resumes banner autoplay, the promo load and the notice timer only if the page was last
   * reported visible. Banners and tabs are not reloaded here.
   */
  @Override
  public final void onStart() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    super.onStart();
    if (this.visible) {
      this.updateBannerAutoPlay();
      this.loadPromoBanners(0);
      this.restartNoticeTimer();
    }
  }

  /**
   * Stops the banner, cancels both promo runnables and pauses the notice, matching the hide branch
   * of onVisibilityChanged.
   */
  @Override
  public final void onStop() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    super.onStop();
    this.bannerView.stop();
    this.hidePromo();
    int startTime = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
    final NoticeView noticeView = this.noticeView;
    if (noticeView != null) {
      int stopTime = (ReadTracker.readCount = ~(startTime / 13));
      noticeView.paused = true;
      ReadTracker.readCount = ~(stopTime / 13);
      final View contentView = noticeView.container;
      if (contentView != null) {
        contentView.clearAnimation();
      }
    }
  }

  /**
   * Wires every view. The order matters: refreshLayout is assigned before the app bar listener
   * reads it, bannerAdapter before its click listener uses it, and tabStrip before the pager
   * listener calls it.
   */
  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    super.onViewCreated(view, savedInstanceState);

    this.promoStub = (ViewStub) view.findViewById(R.id.b81);
    final SwipeRefreshView refreshView = (SwipeRefreshView) view.findViewById(R.id.ak6);
    this.refreshLayout = refreshView;
    // An empty anonymous ScrollGuard, so the refresh view gets the interface's default behaviour.
    final SwipeRefreshView.ScrollGuard scrollGuard = new SwipeRefreshView.ScrollGuard() {};
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    refreshView.scrollGuard = scrollGuard;
    this.refreshLayout.setOnRefreshListener(this);

    ((AppBarLayout) view.findViewById(R.id.e3)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

      // An offset of 0 means the app bar is fully expanded, and only then is refresh allowed. For
      // example, offset -120 disables refresh and offset 0 enables it again. setEnabled is called
      // only when the state actually changes.
      @Override
      public final void onOffsetChanged(final AppBarLayout appBarLayout, final int n) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final int default_TAB = RoomHomeFragment.DEFAULT_TAB;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final SwipeRefreshView refreshLayout = RoomHomeFragment.this.refreshLayout;
        final boolean enabled = refreshLayout.isEnabled();
        final boolean b = n == 0;
        if (enabled != b) {
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          RoomHomeFragment.this.refreshLayout
            .setEnabled(n == 0 || b);
        }
      }
    });

    final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.a30);

    (this.bannerView = (BannerView) view.findViewById(R.id.ed))
      .setAspectRatio(0.30555555f);
    // The adapter is created here and kept in a field because loadBanners checks its data count
    // and feeds it results.
    this.bannerView.setAdapter(this.bannerAdapter = new BannerAdapter());
    this.bannerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {

      // Opens the tapped banner through JumpUtils, then sends a click event with a one-based order
      // and flushes. For example, index 2 is reported as banner_order "3".
      @Override
      public final void onItemClick(final RecyclerAdapter recyclerAdapter,
                                    final View view, final int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final int default_TAB = RoomHomeFragment.DEFAULT_TAB;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final BannerItem bannerItem = (BannerItem) RoomHomeFragment.this.bannerAdapter
          .getItem(index);
        JumpUtils.openBanner(RoomHomeFragment.this.getActivity(),
          bannerItem);
        final Analytics.AnalyticsEvent analyticsEvent = new Analytics.AnalyticsEvent(
          "app_banner_click");
        analyticsEvent.put("banner_position", "首页推荐");
        analyticsEvent
          .put("banner_order", "" + (index + 1));
        analyticsEvent.send();
        Analytics.flush();
      }
    });
    // The tab bar selects pages directly, and the pager listener below syncs the bar back when the
    // user swipes.
    final TabBar tabBar = (TabBar) view.findViewById(R.id.ak7);
    this.tabStrip = tabBar;
    final TabBar.OnTabSelectedListener tabListener = new TabBar.OnTabSelectedListener() {

      // Only indexes 0 to 3 send a topic report; any other index skips straight to the refresh
      // check and page switch.
      @Override
      public final void onTabSelected(final int index) {
        int startTime = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = startTime;
        // Report the topic of the selected tab.
        if (index == 0) {
          ReadTracker.readCount = ~((ReadTracker.readCount = ~(startTime / 13)) / 13);
          final Map<String, String> topicParams = new ArrayMap<>();
          try {
            topicParams.put("room_topic", "推荐");
          } catch (Exception ex) {
          }
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          ViewHelpers.sendJsonReport((ArrayMap) topicParams);
        } else if (index == 1) {
          ReadTracker.readCount = ~((ReadTracker.readCount = ~(startTime / 13)) / 13);
          final Map<String, String> topicParams = new ArrayMap<>();
          try {
            topicParams.put("room_topic", "交友");
          } catch (Exception ex) {
          }
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          ViewHelpers.sendJsonReport((ArrayMap) topicParams);
        } else if (index == 2) {
          ReadTracker.readCount = ~((ReadTracker.readCount = ~(startTime / 13)) / 13);
          final Map<String, String> topicParams = new ArrayMap<>();
          try {
            topicParams.put("room_topic", "抢麦");
          } catch (Exception ex) {
          }
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          ViewHelpers.sendJsonReport((ArrayMap) topicParams);
        } else if (index == 3) {
          ReadTracker.readCount = ~((ReadTracker.readCount = ~(startTime / 13)) / 13);
          final Map<String, String> topicParams = new ArrayMap<>();
          try {
            topicParams.put("room_topic", "玩法");
          } catch (Exception ex) {
          }
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          ViewHelpers.sendJsonReport((ArrayMap) topicParams);
        }
        final int default_TAB = RoomHomeFragment.DEFAULT_TAB;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This value is read but the branch below decides refresh solely from the list position.
        final boolean enabled = RoomHomeFragment.this.refreshLayout.isEnabled();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Read before setCurrentItem at the end, so the list checked here is the page being left,
        // not the one being selected.
        final RoomListFragment fragment = (RoomListFragment) RoomHomeFragment.this.pages
          .get(RoomHomeFragment.this.viewPager.getCurrentItem());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final RecyclerView recyclerView = fragment.recyclerView;
        // The ternary treats a missing RecyclerView as position 0. Refresh is enabled only when
        // the current list is scrolled to its top.
        if (((recyclerView != null
          ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() : 0)
          == 0)) {
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          RoomHomeFragment.this.refreshLayout.setEnabled(true);
        } else {
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          RoomHomeFragment.this.refreshLayout.setEnabled(false);
        }
        // Switching the pager also fires onPageSelected below, which re-selects this tab in the
        // strip and activates its item.
        RoomHomeFragment.this.viewPager.setCurrentItem(index);
      }
    };
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    tabBar.onTabSelectedListener = tabListener;
    final TabBar tabStrip = this.tabStrip;
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // Sets the tab strip's display mode before any tabs exist; setupTabs later supplies the
    // titles.
    tabStrip.mode = 4;
    (this.viewPager = (LockableViewPager) view.findViewById(R.id.b7w))
      .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

        // Required by ViewPager.OnPageChangeListener; scroll state changes are not used.
        @Override
        public final void onPageScrollStateChanged(final int i) {
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }

        @Override
        public final void onPageScrolled(final int n, final float n2,
                                         final int n3) {
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }

        // Swipes and tab taps both end here. The tab strip is synced, then the matching TabItem is
        // activated, which relies on tabItems and pages sharing indexes.
        @Override
        public final void onPageSelected(final int index) {
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          final int default_TAB = RoomHomeFragment.DEFAULT_TAB;
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          RoomHomeFragment.this.tabStrip
            .selectTabForLocale(index);
          RoomHomeFragment.this.tabItems.get(index)
            .activate();
          ReportManager.noop();
        }
      });

    ((RatioRelativeLayout) view.findViewById(R.id.a31))
      .setOnClickListener(this);

    (this.noticeView = (NoticeView) ViewFinder
      .setTextAndFind(R.string.r0,
        (TextView) view.findViewById(R.id.aw7), view, R.id.a9y))
      .setOnClickListener(new View.OnClickListener() {

        // Opens TabbedActivity only when the notice view's tag is an Integer.
        @Override
        public final void onClick(final View view) {
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          ReportManager.noop();
          final int default_TAB = RoomHomeFragment.DEFAULT_TAB;
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);

          // The notice click opens TabbedActivity only when the tag is an Integer, and that value is
          // passed as extra_page_index.
          if (RoomHomeFragment.this.noticeView.getTag() != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (RoomHomeFragment.this.noticeView.getTag() instanceof Integer) {
              final Context context = RoomHomeFragment.this.getContext();
              ReadTracker.readCount = ~(ReadTracker.readCount / 13);
              final int intValue = (int) RoomHomeFragment.this.noticeView
                .getTag();
              final int default_INDEX = TabbedActivity.DEFAULT_PAGE;
              ReadTracker.readCount = ~(ReadTracker.readCount / 13);
              JumpUtils.safeStartActivity(
                context,
                new Intent(context, TabbedActivity.class).putExtra(
                  "extra_page_index", intValue));
            }
          }
        }
      });
  }

  /**
   * Requests the push-info list starting at 0. On a usable response it inflates the promo stub
   * once, builds the title, the action text and one image child per item, starts the cycler and
   * schedules the next reload. The argument has no effect on the request.
   */
  public final void loadPromoBanners(final int n) {
    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
    final HashMap<String, Object> buildActionParams = ApiParams.buildActionParams("room.getPushInfoList");
    buildActionParams.put("start", 0);
    HttpClient.post(buildActionParams, new ResponseParser<ApiResponse<PushInfoData>>() {

      // Applies the promo response only when it succeeded with data and the page is still visible.
      @Override
      public final void onResponse(final ApiResponse<PushInfoData> apiResponse, final int n,
                                   final int n2, final Object o) {
        int startTime = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
        ReadTracker.readCount = ~(startTime / 13);
        // A failed or data-less response returns without scheduling promoRefreshTask, so the
        // reload chain stops until onStart or a visibility change calls this method again.
        if (apiResponse == null || !apiResponse.isSuccess() || apiResponse.getData() == null) {
          return;
        }
        final int default_TAB = RoomHomeFragment.DEFAULT_TAB;
        startTime = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
        if (!RoomHomeFragment.this.visible) {
          return;
        }
        ReadTracker.readCount = ~(startTime / 13);
        // A ViewStub loses its parent once inflated, so this block runs only on the first
        // successful response; later responses reuse the stored views.
        if (RoomHomeFragment.this.promoStub.getParent() != null) {
          final View inflate = RoomHomeFragment.this.promoStub.inflate();
          RoomHomeFragment.this.promoLayout = (RelativeLayout) inflate
            .findViewById(R.id.acf);
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          RoomHomeFragment.this.promoLayout
            .setVisibility(View.GONE);
          RoomHomeFragment.this.promoItemsLayout = (RelativeLayout) inflate
            .findViewById(R.id.ads);
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          RoomHomeFragment.this.promoTitle = (TextView) inflate
            .findViewById(R.id.awa);
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          RoomHomeFragment.this.promoAction = (TextView) inflate
            .findViewById(R.id.axv);
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
        final List<PushInfoData.PushInfoItem> promos = apiResponse.getData().getItems();
        // An empty list hides the promo and schedules no reload.
        if (promos == null || promos.size() == 0) {
          RoomHomeFragment.this.promoLayout.setVisibility(View.GONE);
          return;
        }
        else {
          RoomHomeFragment.this.promoLayout.setVisibility(View.VISIBLE);

          // Collects the items whose status is 1. When at least one exists, only those are shown;
          // otherwise every item is shown.
          final ArrayList<PushInfoData.PushInfoItem> list = new ArrayList<PushInfoData.PushInfoItem>();
          for (int i = 0; i < promos.size(); ++i) {
            if (promos.get(i).status == 1) {
              list.add(promos.get(i));
            }
          }
          final boolean b = list.size() > 0;
          if (b) {
            ReportManager.noop();
          } else {
            ReportManager.noop();
          }
          // The listener receives whether any status-1 item exists.
          RoomHomeFragment.this.promoLayout.setOnClickListener(new FollowClickListener(RoomHomeFragment.this, b));
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          // With two status-1 items, the title is R.string.rh formatted with getActiveCount. With
          // one, it is that item's own title. With none, a single promo shows its own title, and
          // several use R.string.rh formatted through formatSafe with getTotal.
          RoomHomeFragment.this.promoTitle
            .setText(
              b ? (
                (list.size() == 1) ? list.get(0).getTitle() :
                  Html.fromHtml(StringUtils.format(RcApplication.getStringRes(R.string.rh), apiResponse.getData().getActiveCount()))) : (
                (promos.size() == 1) ? promos.get(0).getTitle() :
                  Html.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(R.string.rh), apiResponse.getData().getTotal()))));
          // The selected state mirrors whether any status-1 item exists, so state-based drawables
          // follow it.
          RoomHomeFragment.this.promoLayout.setSelected(b);
          final TextView promoAction = RoomHomeFragment.this.promoAction;
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          promoAction.setText(RcApplication.getStringRes(b ? R.string.l1 : R.string.va));
          // Old children are removed before new ones are added, so repeated two-minute reloads
          // never stack duplicates.
          RoomHomeFragment.this.promoItemsLayout.removeAllViews();
          final ImageOptions.Builder builder = new ImageOptions.Builder();
          builder.setPlaceholder(R.drawable.a4a);
          builder.setError(R.drawable.a4a);
          builder.setCenterCrop();
          // The image width is derived from a fraction of the screen width; the second value is
          // passed through as given.
          builder.setSize(Dimens.screenFraction(0.67f), -1);
          builder.setFallback(R.drawable.a4a);
          final ImageOptions build = builder.build();
          // The loop length follows the same choice as the title: the status-1 list when it is
          // non-empty, otherwise all promos.
          for (int size = b ? list.size() : promos.size(), j = 0; j < size; ++j) {
            final View inflate2 = LayoutInflater.from(RcApplication.getInstance()).inflate(R.layout.pw, RoomHomeFragment.this.promoItemsLayout, false);
            // Every child starts hidden; AutoSwitchRunnable makes the first one visible on its
            // initial run.
            inflate2.setVisibility(View.GONE);
            // The tag on each child records whether it came from the status-1 list.
            inflate2.setTag(Boolean.valueOf(b));
            ImageLoader.getInstance()
              .loadIntoWithOptions(
                (b ? list.get(j) : promos.get(j)).imageUrl,
                (ImageView) inflate2.findViewById(R.id.qb),
                build);
            RoomHomeFragment.this.promoItemsLayout.addView(inflate2, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
          }
          // The cursor survives reloads, so AutoSwitchRunnable takes it modulo the new child
          // count. For example, a tag of 4 with 3 children points at child 1.
          if (RoomHomeFragment.this.promoItemsLayout.getTag() == null) {
            RoomHomeFragment.this.promoItemsLayout.setTag(Integer.valueOf(0));
          }
          if (RoomHomeFragment.this.promoItemsLayout.getChildCount() > 0) {
            // Removing any pending run before posting keeps a single cycling chain, even when this
            // response arrives while one is already running.
            RoomHomeFragment.this.promoItemsLayout.removeCallbacks(RoomHomeFragment.this.promoScroller);
            RoomHomeFragment.this.promoItemsLayout.post(RoomHomeFragment.this.promoScroller);
          }
          // Load the promo entries again after two minutes.
          RoomHomeFragment.this.promoLayout.postDelayed(RoomHomeFragment.this.promoRefreshTask, 120000L);
        }
      }

      // Errors are ignored, and no reload is scheduled after one.
      @Override
      public final void onError(final int n, final int n2, final Object o, final String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      }
    });
  }

  /**
   * Returns at once when the adapter already has banners. Otherwise it posts the banner list
   * request and, on success, fills the adapter.
   */
  public final void loadBanners() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    if (this.bannerAdapter.getDataCount() > 0) {
      return;
    }
    HttpClient.post(ApiParams.ActivityApi.bannerListParams(8),
      new ResponseParser<ApiResponse<List<BannerItem>>>() {

        @Override
        public final void onResponse(final ApiResponse<List<BannerItem>> apiResponse, final int n, final int n2, final Object o) {
          int startTime = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
          ReadTracker.readCount = ~(startTime / 13);
          if (apiResponse != null && apiResponse.isSuccess() && apiResponse.getData() != null) {
            final int default_TAB = RoomHomeFragment.DEFAULT_TAB;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // An empty list hides the carousel; updateBannerAutoPlay then stops it instead of
            // starting it.
            RoomHomeFragment.this.bannerView.setVisibility(apiResponse.getData().size() > 0 ? View.VISIBLE : View.GONE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RoomHomeFragment.this.bannerAdapter
              .setData((List) apiResponse.getData());
          }
        }

        @Override
        public final void onError(final int n, final int n2, final Object o, final String s) {
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
      });
  }

  /**
   * More than one tab counts as loaded, and the pager is rebuilt only if onDestroyView detached
   * its adapter. Otherwise it fetches room.getTabConfigV1; an empty or failed result falls back to
   * one default tab, and both paths end in setupTabs.
   */
  public final void loadTabs() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    if (this.tabItems != null && this.tabItems.size() > 1) {
      if (this.viewPager.getAdapter() == null) {
        this.setupTabs();
      }
      return;
    }
    final HashMap<String, Object> hashMap = new HashMap<String, Object>();
    hashMap.put("token", RcApplication.getInstance().getToken());
    hashMap.put("action", "room.getTabConfigV1");
    HttpClient.get(UrlConfig.indexUrl, hashMap, new ResponseParser<ApiResponse<TabConfig>>() {

      @Override
      public final void onResponse(final ApiResponse<TabConfig> apiResponse, final int n, final int n2, final Object o) {
        int startTime = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
        ReadTracker.readCount = ~(startTime / 13);
        // Clearing before filling ensures no earlier entries remain, whichever branch follows.
        RoomHomeFragment.this.tabItems.clear();
        // The config is accepted only when n is 200, the response succeeded, and the tab list is
        // non-null and non-empty.
        if (n == 200 && apiResponse != null && apiResponse.isSuccess() && apiResponse.data != null && apiResponse.data.getTabs() != null &&
          apiResponse.data.getTabs().size() > 0) {
          RoomHomeFragment.this.tabItems.addAll(apiResponse.data.getTabs());
        } else {
          // The fallback tab is titled from R.string.v2 and marked empty and default. The result
          // is a single entry, which later calls treat as not yet loaded.
          final TabConfig.TabItem tabItem = new TabConfig.TabItem();
          tabItem.setTitle(RcApplication.getStringRes(R.string.v2));
          tabItem.setEmpty();
          tabItem.setDefault();
          RoomHomeFragment.this.tabItems.add(tabItem);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomHomeFragment.this.setupTabs();
      }

      // A transport error builds the same single fallback tab as a rejected response, so the pager
      // always gets at least one page.
      @Override
      public final void onError(final int n, final int n2, final Object o, final String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomHomeFragment.this.tabItems.clear();

        final TabConfig.TabItem tabItem = new TabConfig.TabItem();
        tabItem.setTitle(RcApplication.getStringRes(R.string.v2));
        tabItem.setEmpty();
        tabItem.setDefault();
        RoomHomeFragment.this.tabItems.add(tabItem);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomHomeFragment.this.setupTabs();
      }
    });
  }

  /**
   * Returns without changes unless isActive() holds. Otherwise it gives the tab strip a title
   * provider, builds one RoomListFragment per tab carrying that tab's room type, installs a new
   * adapter and selects the first page.
   */
  public final void setupTabs() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    if (!this.isActive()) {
      return;
    }

    this.tabStrip.setVisibility(View.VISIBLE);
    // Titles and count are read from tabItems on demand, so the strip reflects whatever the list
    // holds when it asks.
    this.tabStrip.setTextProvider(new TextProvider() {
      @Override
      public final CharSequence getText(int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return RoomHomeFragment.this.tabItems.get(index).getTitle();
      }

      @Override
      public final int getCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return RoomHomeFragment.this.tabItems.size();
      }
    });
    Fragment fragment;
    // Cleared first, so pages ends with exactly one fragment per tab, at the same index as its
    // tab.
    this.pages.clear();
    for (int index = 0; index < this.tabItems.size(); ++index) {
      final int roomType = this.tabItems.get(index).getRoomType();
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      fragment = new RoomListFragment();
      final Bundle arguments = new Bundle();
      // Each page receives its room type as the extra_room_type argument.
      arguments.putInt("extra_room_type", roomType);
      fragment.setArguments(arguments);
      this.pages.add(fragment);
    }
    // The adapter receives the child fragment manager, so the pages belong to this fragment.
    final ReversibleFragmentAdapter adapter = new ReversibleFragmentAdapter(
      this.getChildFragmentManager(), this.tabItems, this.pages);
    this.viewPager.setAdapter(adapter);
    this.viewPager.setCurrentItem(0);
    // The tab strip is synced here explicitly only when UrlConfig.isFeatureEnabled() is false.
    if (!UrlConfig.isFeatureEnabled()) {
      this.tabStrip.selectTabForLocale(this.viewPager.getCurrentItem());
    }
  }

  /**
   * Required by the callback interface; the index and flag are not used.
   */
  @Override
  public final void onTabSelectionChanged(int index, boolean tabChanged) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  /**
   * Any party update, whether a first page or more, ends the pull-to-refresh spinner.
   */
  @Override
  public final void onPartyUpdate(boolean loadMore, final ArrayList<SongItem> list,
                                   final int n2, final int offset) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    this.refreshLayout.setRefreshing(false);
  }

  /**
   * Gives the loaded list to the notice view, shows the current item's charmName when both it and
   * the title view exist, then refreshes its three icons.
   */
  @Override
  public final void onListLoaded(final ArrayList list) {
    int startTime = (ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13));
    final NoticeView noticeView = this.noticeView;
    if (noticeView != null) {
      startTime = (ReadTracker.readCount = ~(startTime / 13));
      // The list is stored as given, so the notice view reads this same list afterwards.
      noticeView.items = list;
      ReadTracker.readCount = ~((ReadTracker.readCount = ~(startTime / 13)) / 13);
      final CharmInfo currentNotice = noticeView.getCurrentItem();
      if (currentNotice != null) {
        final TextView titleText = noticeView.titleView;
        if (titleText != null) {
          titleText.setText(currentNotice.charmName);
        }
      }
      noticeView.updatePrimaryIcon();
      noticeView.updateSecondaryIcon();
      noticeView.updateTertiaryIcon();
    }
  }

  /**
   * Required by the callback interface; the fragment takes no action.
   */
  @Override
  public final void onDataReset() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  /**
   * Required by the callback interface; the fragment takes no action.
   */
  @Override
  public final void onLoadStart() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  /**
   * Required by the callback interface; the fragment takes no action.
   */
  @Override
  public final void onRefreshDone() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  /**
   * Required by the callback interface; the fragment takes no action.
   */
  @Override
  public final void refreshTabSelection() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
  }

  /**
   * Only the quick-start tile registers this fragment as its listener, and it starts a quick start
   * with type 0 and random 0.
   */
  @Override
  public final void onClick(View view) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    if (view.getId() == R.id.a31) {
      this.quickStart(0, 0);
    }
  }

  /**
   * Shows the progress dialog, then posts room.quickStartV1 with the given type and random values.
   * Both the response and error paths dismiss the dialog. A failure shows a toast, room id 0 opens
   * a retry dialog, and any other id is posted on the event bus.
   */
  public final void quickStart(final int type, final int random) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    this.showProgressDialog();
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    final HashMap<String, Object> buildActionParams = ApiParams.buildActionParams("room.quickStartV1");
    buildActionParams.put("type", type);
    buildActionParams.put("random", random);
    HttpClient.post(buildActionParams, new ResponseParser<ApiResponse<QuickStartResult>>() {

      @Override
      public final void onResponse(final ApiResponse<QuickStartResult> apiResponse, final int n, final int n2, final Object o) {
        int startTime = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
        ReadTracker.readCount = ~(startTime / 13);

        RoomHomeFragment.this.dismissProgressDialog();
        if (apiResponse == null || !apiResponse.isSuccess() || apiResponse.getData() == null) {
          RoomHomeFragment.this.showToast(RcApplication.getStringRes(R.string.a5n));
          return;
        }
        apiResponse.data.markConsumed();
        ReportManager.noop();
        // A room id of 0 means no room was returned, so a dialog is offered instead of entering a
        // room.
        if (apiResponse.data.getRoomId() == 0) {
          ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
          // The dialog needs a live activity, so nothing is shown once isActive() is false.
          if (RoomHomeFragment.this.isActive()) {
            if (RoomHomeFragment.this.dialog == null) {
              RoomHomeFragment.this.dialog = new TipDialog(RoomHomeFragment.this.getActivity());
              RoomHomeFragment.this.dialog.setGravity(Gravity.CENTER);
              RoomHomeFragment.this.dialog.setMessage(RcApplication.getStringRes(R.string.a22));
              RoomHomeFragment.this.dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelListener());
            }
            // QuickStartListener gets this fragment and the same type, so the positive button can
            // repeat the request.
            RoomHomeFragment.this.dialog.setPositiveButton(RcApplication.getStringRes(R.string.ai4),
              new QuickStartListener(RoomHomeFragment.this, type));
            RoomHomeFragment.this.dialog.show();
            ReportManager.noop();
          }
        } else {
          // The room id travels in a Bundle under extra_kroom_id on an event tagged 6601.
          final Bundle bundle = new Bundle();
          bundle.putInt("extra_kroom_id", apiResponse.data.getRoomId());
          final EventBus.Event event = new EventBus.Event(6601);
          event.data = bundle;
          EventBus.getInstance().post(event);
          ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
          final Map<String, String> params = new ArrayMap<>();
          try {
            params.put("room_entrance", "派对推荐-找朋友");
          }
          catch (Exception ex) { }
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          new JSONObject(params);
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          final String prefix = ReportManager.appName;
          ReadTracker.readCount = ~(ReadTracker.readCount / 13);
          ReportManager.started.get();
        }
      }

      // Errors only dismiss the progress dialog; no toast is shown on this path.
      @Override
      public final void onError(final int n, final int n2, final Object exception, final String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomHomeFragment.this.dismissProgressDialog();
      }
    });
  }

  /**
   * Removes the pending advance task and any handler messages with what 1, then posts the task
   * again after 5 seconds. Repeated calls therefore restart the delay instead of adding a second
   * pending task from this method.
   */
  public final void restartNoticeTimer() {
    int startTime = (ReadTracker.readCount = ~(ReadTracker.readCount / 13));
    final NoticeView noticeView = this.noticeView;
    if (noticeView != null) {
      ReadTracker.readCount = ~(startTime / 13);
      final Runnable switchTask = noticeView.advanceTask;
      noticeView.removeCallbacks(switchTask);
      final Handler handler = noticeView.handler;
      if (handler != null) {
        handler.removeMessages(1);
      }
      noticeView.postDelayed(switchTask, 5000L);
    }
  }

  /**
   * Acts only while getUserVisibleHint() is true: it plays the banner when it is visible and stops
   * it when it is hidden. Otherwise the current play state is left as it is.
   */
  public final void updateBannerAutoPlay() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    if (this.getUserVisibleHint()) {
      if (this.bannerView.getVisibility() == View.VISIBLE) {
        this.bannerView.start();
      } else {
        this.bannerView.stop();
      }
    }
  }

  /**
   * Does nothing until the stub has been inflated. After that it cancels the cycler and the
   * pending reload and hides the area, keeping the children and the cursor tag for the next load.
   */
  public final void hidePromo() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    if (this.promoLayout != null && this.promoItemsLayout != null) {
      this.promoItemsLayout.removeCallbacks(this.promoScroller);
      this.promoLayout.removeCallbacks(this.promoRefreshTask);
      this.promoLayout.setVisibility(View.GONE);
    }
  }

  // Shows the promo items one after another.
  class AutoSwitchRunnable implements Runnable {
    /**
     * Shows the child at the cursor and advances the cursor when that child is already visible.
     * For example, with 3 children and tag 0, the first run shows child 0, and the next run hides
     * child 0 with the fade and shows child 1.
     */
    @Override
    public final void run() {
      final int childCount = RoomHomeFragment.this.promoItemsLayout.getChildCount();
      if (childCount == 0 || !RoomHomeFragment.this.visible) {
        return;
      }
      // The tag must already be an Integer; loadPromoBanners sets it to 0 before the first post.
      final int current = ((int) RoomHomeFragment.this.promoItemsLayout.getTag()) % childCount;
      final View child = RoomHomeFragment.this.promoItemsLayout.getChildAt(current);
      // A hidden child at the cursor is shown in place rather than skipped, which is how the first
      // run after a reload shows child 0.
      final int next = child.getVisibility() == View.VISIBLE ? (current + 1) % childCount : current;
      final View child2 = RoomHomeFragment.this.promoItemsLayout.getChildAt(next);
      if (child2 != child) {
        child.setAnimation(RoomHomeFragment.this.fadeAnimation);
        child.setVisibility(View.GONE);
      }
      child2.setAnimation(null);
      child2.setVisibility(View.VISIBLE);
      RoomHomeFragment.this.promoItemsLayout.setTag(next);
      // A single child stays shown and the runnable is not posted again.
      if (childCount > 1) {
        RoomHomeFragment.this.promoItemsLayout.postDelayed(this, 5000L);
      }
    }
  }
}
