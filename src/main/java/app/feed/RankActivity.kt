/*
 * Shows a three-tab ranking screen: a tab strip, a pager of RankPage fragments and a header icon
 * that follows the tab. onCreate binds the views by hand and styles the toolbar. It then rebuilds
 * the ItemsHolder view model's tab list and copies it into the strip. Next it reuses or creates
 * one page per type 0..2 and opens the pager at the static selectedTab. While alive the screen
 * listens on the EventBus for codes 11111 and 11112 and applies each to whichever page the pager
 * currently shows, toggling or ending its pull-to-refresh.
 */
package app.feed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import unnamed.BaseActivity
import app.common.RcApplication
import app.common.ReadTracker
import app.ui.widgets.CustomConstraintLayout
import app.widget2.TabStripView
import app.widget4.TouchClickView
import com.ysl.talk.R
import unnamed.ActivityRankBinding
import unnamed.BasePagerAdapter
import unnamed.BaseFragment3
import unnamed.BaseViewModel
import unnamed.Dimens
import unnamed.EventBus
import unnamed.ItemsHolder
import unnamed.PageChangeListener2
import unnamed.RankPage
import unnamed.SlideSelectListener
import unnamed.TabItem
import unnamed.ToolbarHelper
import androidx.viewbinding.ViewBindings

/**
 * onCreate registers this screen with the EventBus, and both finish and onDestroy unregister it,
 * so unregister can run twice for one screen.
 */
class RankActivity : BaseActivity<BaseViewModel>(), EventBus.EventSubscriber {
    lateinit var viewBinding: ActivityRankBinding

    /**
     * Filled in onCreate with one RankPage per type 0, 1 and 2. The pager adapter gets this same
     * list, so a pager position is also an index here, which onEvent relies on.
     */
    @JvmField
    val pages = ArrayList<BaseFragment3>()

    /**
     * The view model must be an ItemsHolder, because onCreate and onEvent paths cast viewModel to
     * it; any other type would throw ClassCastException there.
     */
    override fun createViewModel(): BaseViewModel {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        return ViewModelProvider(this).get(ItemsHolder::class.java)
    }

    override fun finish() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        EventBus.getInstance().unregister(this)
        super.finish()
    }

    override fun onDestroy() {
        EventBus.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.df)
        val root = contentView
        // Each required child is looked up by id, and a missing one throws NullPointerException
        // naming the resource, so the layout and these ids must stay in step. The root must also
        // be a CustomConstraintLayout for the binding's cast.
        val rankIcon = ViewBindings.findChildViewById<View>(root, R.id.rv) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rv))
        val slideTabView = ViewBindings.findChildViewById<View>(root, R.id.aev) as TabStripView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.aev))
        val pagerView = ViewBindings.findChildViewById<View>(root, R.id.b9i) as TouchClickView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.b9i))
        viewBinding = ActivityRankBinding(root as CustomConstraintLayout, rankIcon, slideTabView, pagerView)
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // The title bar is the layout's toolbar: its back icon closes the screen.
        ToolbarHelper.setup(getToolbar(), this, RcApplication.getStringRes(R.string.aa9), resources.getDrawable(R.drawable.a01)) {
            finish()
        }
        ToolbarHelper.applyStyle(getToolbar())
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        getToolbar().setTitleTextColor(RcApplication.getAppValue(R.color.hs))
        // After styling, the toolbar's height is set to 69 dp; the block is skipped if getToolbar
        // returns null.
        getToolbar()?.let {
            it.layoutParams = it.layoutParams.apply {
                height = Dimens.dp(69f)
            }
        }

        // Only codes 11111 and 11112 are subscribed, the same two that onEvent handles.
        EventBus.getInstance().register(this, 11111, 11112)
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // The view model outlives a screen made again: its tabs from the last time go first.
        (viewModel as ItemsHolder).items.clear()
        // Tabs are added in a fixed order whose index matches the RankPage type and the icon
        // picked by updateRankIcon. Each tab pairs a title string with a color value.
        val roomTitle = RcApplication.getStringRes(R.string.de)
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        (viewModel as ItemsHolder).items.add(TabItem(roomTitle, RcApplication.getAppValue(R.color.dc)))
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val wealthTitle = RcApplication.getStringRes(R.string.df)
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        (viewModel as ItemsHolder).items.add(TabItem(wealthTitle, RcApplication.getAppValue(R.color.fr)))
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val charmTitle = RcApplication.getStringRes(R.string.dd)
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        (viewModel as ItemsHolder).items.add(TabItem(charmTitle, RcApplication.getAppValue(R.color.fh)))

        val slideTab = viewBinding.tabView
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        slideTab.slideVisible = true
        slideTab.slideView.visibility = View.VISIBLE

        val items = (viewModel as ItemsHolder).items
        // cViewPager is the tab strip, not the pager: its own item list is replaced by the view
        // model's tabs.
        val cViewPager = viewBinding.tabView
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val startFromEnd = cViewPager.reversed
        cViewPager.items.run {
            clear()
            addAll(items)
            // A reversed strip starts on its last tab, otherwise on the first: with three tabs
            // that is 2 or 0. This sets the strip only; the pager and icon follow selectedTab
            // below.
            cViewPager.selectedIndex = if (startFromEnd) {
                size - 1
            } else {
                0
            }
        }
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        cViewPager.itemsAdapter.notifyDataSetChanged()

        val selectListener = SlideSelectListener(this)
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        viewBinding.tabView.listener = selectListener

        pages.clear()
        // A screen made again (a turned phone) gets its pages back from the system, under the pager's
        // tags, and the pager shows those: they are the ones kept, so onEvent reaches the page shown.
        for (type in 0..2) pages.add(supportFragmentManager.findFragmentByTag("android:switcher:" + R.id.b9i + ":" + type) as RankPage? ?: RankPage(type))
        // The limit equals the page count, so with three pages none is torn down while swiping.
        viewBinding.viewPager.setOffscreenPageLimit(pages.size)
        viewBinding.viewPager.setAdapter(BasePagerAdapter(supportFragmentManager, pages))
        viewBinding.viewPager.addOnPageChangeListener(PageChangeListener2(this))
        // Opens on the tab remembered in selectedTab and shows that tab's icon at once.
        viewBinding.viewPager.setCurrentItem(selectedTab)
        updateRankIcon(selectedTab)
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    }

    /**
     * Acts on the page shown now. A null event or any other code is ignored, and for 11111 the
     * data must be a Boolean or the cast throws.
     */
    override fun onEvent(bo: EventBus.Event?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        if (bo == null) return
        when (bo.code) {
            11111 -> {
                val canScroll = bo.data as Boolean
                val page = pages[viewBinding.viewPager.currentItem] as RankPage
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                page.viewBinding.refreshLayout.setEnabled(canScroll)
            }

            11112 -> {
                val page = pages[viewBinding.viewPager.currentItem] as RankPage
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                page.viewBinding.refreshLayout.setRefreshing(false)
            }

            else -> return
        }
    }

    /**
     * Positions outside 0..2 leave the icon as it was.
     */
    fun updateRankIcon(position: Int) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        when (position) {
            0 -> viewBinding.rankIcon.setImageResource(R.drawable.a37)
            1 -> viewBinding.rankIcon.setImageResource(R.drawable.a38)
            2 -> viewBinding.rankIcon.setImageResource(R.drawable.a36)
        }
    }

    companion object {
        /**
         * Lives in the companion, so every instance shares it for as long as the process lives; it
         * starts at 0.
         */
        @JvmField
        var selectedTab: Int = 0
    }
}
