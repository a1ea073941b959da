/*
 * Hosts three swipeable pages in a ViewPager with a ScalePagerView tab strip and a back button
 * that finishes the activity. Titles and page objects sit in two parallel lists built in onCreate,
 * and the pager adapter reads both by position. The tab strip is bound to the pager only after the
 * adapter is set, since the binding throws without one. The start page comes from
 * "extra_page_index", which both start methods put on the intent. Each page selection, and the
 * initial page, is handed as a SelectPageTask to the shared DownloadExecutors instance.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.pager.PopupListener;
import app.widget4.ScalePagerView;

import unnamed.DownloadExecutors;
import unnamed.PageFactory;
import unnamed.SelectPageTask;
import unnamed.BasePagerAdapter;

public class TabbedActivity extends BaseActivity {
    /**
     * 默认选中的页面
     */
    public static final int DEFAULT_PAGE = 0;
    /** Version B's opener (HomeTabsFragment's tabbed button, TabbedActivity.Companion.start). */
    public static final Companion Companion = new Companion();

    /**
     * Holds the start helper; both start entry points produce the same intent, with the page index
     * under "extra_page_index".
     */
    public static final class Companion {
        /** Opens the screen on its page at pageIndex. */
        public void start(android.content.Context context, int pageIndex) {
            context.startActivity(new android.content.Intent(context, TabbedActivity.class).putExtra("extra_page_index", pageIndex));
        }
    }
    /** Opens the screen on its page at pageIndex (version B's GameListFragment). */
    public static void start(android.content.Context context, int pageIndex) {
        Companion.start(context, pageIndex);
    }

    /**
     * Runs parallel to pageTitles: entry i is the page at position i, and getCount uses this
     * list's size, so both lists must keep the same length.
     */
    public final ArrayList pageTypes = new ArrayList<>(); //页面种类
    public final ArrayList pageTitles = new ArrayList<>(); //页卡标题
    public ViewPager viewPager; //页面滑动部件
    public ScalePagerView tabLayout; //页卡指示器

    /**
     * Static accessor to the tab strip; it returns null until onCreate assigns the field.
     */
    public static ScalePagerView getTabLayout(TabbedActivity activity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return activity.tabLayout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cl);

        //页卡
        pageTitles.add(RcApplication.getStringRes(R.string.k9));
        pageTitles.add(RcApplication.getStringRes(R.string.ha));
        pageTitles.add(RcApplication.getStringRes(R.string.st));

        //给选项卡增加页面类型
        pageTypes.add(PageFactory.create(1));
        pageTypes.add(PageFactory.create(2));
        pageTypes.add(PageFactory.create(5));

        tabLayout = (ScalePagerView) findViewById(R.id.ak7);

        //返回按钮
        ImageView ivBackBtn = (ImageView) findViewById(R.id.vt);
        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                finish();
            }
        });

        //页面滑动部件
        viewPager = (ViewPager) findViewById(R.id.b9l);
        // The adapter is given pageTypes as its pages, and the overrides answer count and titles
        // by position, so a title is needed for every page type.
        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), pageTypes) {
            @Override
            public final int getCount() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return pageTypes.size();
            }

            @Override
            public final CharSequence getPageTitle(int position) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return (CharSequence) pageTitles.get(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public final void onPageSelected(int position) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                //页卡被选中
                int thisFlag = DEFAULT_PAGE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Each selection queues one new task carrying the chosen position and this
                // activity.
                DownloadExecutors.getInstance().execute(new SelectPageTask(TabbedActivity.this, position));
            }
        });

        //页卡指示器
        PopupListener indicator = tabLayout;
        ViewPager pager = viewPager;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Fails fast if the pager view was not found or has no adapter, so setAdapter above must
        // stay before this block.
        if (pager == null || pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        // The indicator keeps this pager, and its listener registration and refreshTabs below work
        // against it.
        indicator.viewPager = pager;
        // 先移除再添加，避免重复注册页面监听
        pager.removeOnPageChangeListener(indicator);
        indicator.viewPager.addOnPageChangeListener(indicator);
        indicator.refreshTabs();

        // Defaults to DEFAULT_PAGE (0). ViewPager clamps setCurrentItem into 0..2, so a value of 7
        // opens page 2.
        int pageIndex = getIntent().getIntExtra("extra_page_index", DEFAULT_PAGE);
        viewPager.setCurrentItem(pageIndex);
        tabLayout.setCurrentTab(pageIndex);
        tabLayout.updateTabSelection(pageIndex);

        //默认的被选中的选项卡
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Gives the initial page its task even when setCurrentItem changes nothing, as with
        // pageIndex 0, where the pager is already on that page and fires no onPageSelected.
        DownloadExecutors.getInstance().execute(new SelectPageTask(this, pageIndex));
    }
}
