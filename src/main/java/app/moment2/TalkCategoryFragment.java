/*
 * Hosts a tab bar over a pager with swiping disabled, one PrettyCategoryFragment per category.
 * loadData(true) reuses a non-empty categories list when one is present, or else posts the
 * PrettyUid.getCategoryList action, whose reply goes to GoodsListCallback. setupTabs rebuilds the
 * fragment and title lists, links tab selection and page selection in both directions, and shows
 * the first page. Between onStart and onStop the fragment listens for event type -633 and then
 * refreshes UserCache with a LevelBadgeBinder, as it also does once when the view is created.
 */
package app.moment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.bottle.LockableViewPager;
import app.bottle.StringUtils;

import app.common.ReadTracker;

import app.core.HttpClient;

import app.widget3.RatioRelativeLayout;
import app.widget3.SvgaPlayerView;

import app.widget4.TabBar;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiParams;
import unnamed.BaseFragment3;
import unnamed.CategoryResponse;
import unnamed.EventBus;
import unnamed.LevelBadgeBinder;
import unnamed.BasePagerAdapter;
import unnamed.TextProvider;
import unnamed.UrlConfig;
import unnamed.UserCache;
import unnamed.ViewFinder;

public class TalkCategoryFragment extends BaseFragment3 implements EventBus.EventSubscriber {
   public static final int defaultIndex = 0;
   /**
    * Filled in parallel by setupTabs: index i of fragments holds the page whose title is at index
    * i of titles.
    */
   @Nullable
   public ArrayList<BaseFragment3> fragments;
   /**
    * When this holds entries, loadData(true) builds the tabs from it and sends no request.
    */
   public List<CategoryResponse.Category> categories;
   @Nullable
   public ArrayList<String> titles;
   public LockableViewPager viewPager;
   public TabBar tabLayout;
   public RatioRelativeLayout statusView;
   public SvgaPlayerView svgaPlayerView;
   public TextView tvTitle;
   public TextView tvSubmit;
   /**
    * Kept so that a repeated setupTabs can remove the previous listener before adding a new one;
    * otherwise listeners would stack up.
    */
   @Nullable
   private ViewPager.OnPageChangeListener pageChangeListener;
   
   @Override
   public final View onCreateView(LayoutInflater inflater,
                                  @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      return inflater.inflate(R.layout.fv, container, false);
   }
   
   @Override
   public final void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      super.onViewCreated(view, savedInstanceState);
      viewPager = (LockableViewPager) view.findViewById(R.id.b7w);
      // With swiping off, pages change only through tab selection and setupTabs.
      viewPager.disableSwipe();
      tabLayout = (TabBar) view.findViewById(R.id.ak7);
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      tabLayout.mode = 11;
      svgaPlayerView = (SvgaPlayerView) view.findViewById(R.id.ajs);
      statusView = (RatioRelativeLayout) view.findViewById(R.id.acm);
      tvTitle = (TextView) view.findViewById(R.id.az5);
      tvSubmit = (TextView) ViewFinder.setTextAndFind(R.string.a4e, tvTitle, view, R.id.azl);
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // The first refresh happens here. Later ones come from -633 events while the fragment is
      // started.
      UserCache.getInstance().refresh(new LevelBadgeBinder(this));
   }
   
   @Override
   public final void onStart() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      super.onStart();
      // Paired with the unsubscribe in onStop, so events are handled only while the fragment is
      // started.
      EventBus.getInstance().subscribe(this, -633);
   }
   
   @Override
   public final void onStop() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      super.onStop();
      EventBus.getInstance().unsubscribe(this);
   }
   
   @Override
   public final void onEvent(EventBus.Event event) {
      int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // Only type -633 triggers a refresh; any other event is ignored.
      if (event.type == -633) {
         ReadTracker.readCount = ~(tracked / 13);
         UserCache.getInstance().refresh(new LevelBadgeBinder(this));
      }
   }
   
   @Override
   public final void loadData(boolean isRefresh) {
      int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      if (isRefresh) {
         ReadTracker.readCount = ~(tracked / 13);
         List<CategoryResponse.Category> list = categories;
         if (list != null && list.size() != 0) {
            setupTabs(categories);
         } else {
            // A top-level category request (pid 0), posted to the index URL.
            HashMap<String, Object> params = ApiParams.buildActionParams("Action/PrettyUid.getCategoryList");
            params.put("pid", 0);
            HttpClient.post(UrlConfig.indexUrl, params, new GoodsListCallback(this));
         }
      }
   }
   
   public final void setupTabs(List<CategoryResponse.Category> categoryList) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // Stops if the fragment is no longer active, so a late reply does not touch the views.
      if (!isActive()) {
         return;
      }
      
      if (fragments == null) {
         fragments = new ArrayList<>();
      }
      if (titles == null) {
         titles = new ArrayList<>();
      }
      
      // Both lists are reused and cleared, so calling this again replaces the tabs instead of
      // adding duplicates.
      fragments.clear();
      titles.clear();
      
      for (int i = 0; i < categoryList.size(); i++) {
         String str = categoryList.get(i).getName();
         // Each category id is turned into an int and passed to its page as the "key_type"
         // argument.
         int type = StringUtils.toInt(categoryList.get(i).getId());
         titles.add(str);
         ArrayList<BaseFragment3> fragmentList = fragments;
         ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         Fragment fragment = new PrettyCategoryFragment();
         Bundle bundle = new Bundle();
         bundle.putInt("key_type", type);
         fragment.setArguments(bundle);
         ((ArrayList) fragmentList).add(fragment);
      }
      
      // The provider reads titles live, so its count always matches the list just rebuilt, and
      // position i maps to titles.get(i).
      tabLayout.setTextProvider(new TextProvider() {
         @Override
         public final CharSequence getText(int position) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int index = TalkCategoryFragment.defaultIndex;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return TalkCategoryFragment.this.titles.get(position);
         }
         
         @Override
         public final int getCount() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int index = TalkCategoryFragment.defaultIndex;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return TalkCategoryFragment.this.titles.size();
         }
      });
      
      // A new pager adapter over the rebuilt fragment list is set on each call, using the child
      // fragment manager because the pages are nested in this fragment.
      viewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragments));
      TabBar bar = tabLayout;
      TabBar.OnTabSelectedListener listener = new TabBar.OnTabSelectedListener() {
         @Override
         public final void onTabSelected(int position) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Jumps to the page without smooth scrolling.
            TalkCategoryFragment.this.viewPager.setCurrentItem(position, false);
         }
      };
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      bar.onTabSelectedListener = listener;
      
      if (pageChangeListener != null) {
         viewPager.removeOnPageChangeListener(pageChangeListener);
      }
      // Selecting a page updates the tab bar, and selecting a tab moves the pager, so the two stay
      // in step.
      viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
         @Override
         public final void onPageScrolled(int position, float offset, int pixelOffset) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         }
         
         @Override
         public final void onPageSelected(int position) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int index = TalkCategoryFragment.defaultIndex;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TalkCategoryFragment.this.tabLayout.selectTabForLocale(position);
         }
         
         @Override
         public final void onPageScrollStateChanged(int state) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         }
      });
      
      // The first category is shown after each rebuild.
      viewPager.setCurrentItem(0);
   }
}
