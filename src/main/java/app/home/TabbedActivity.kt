/*
 * Hosts a pager of TabPageFragment pages under a custom header, with a tab strip, an icon that
 * follows the selected page, and a button that opens a web page. Callers go through launch, which
 * stores the starting tab in the companion before setupViews reads it. There are four pages, or
 * five when isNotLoggedIn reports true. Event-bus messages 11111 and 11112 go to the fragment
 * currently shown, and the listener is unregistered in both finish and onDestroy.
 */
package app.home

import unnamed.EventBus as EventBus3
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.badge.AvatarImageView
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.ui.WebViewActivity
import app.ui2.CountryNameView
import app.widget.TabStripView
import com.ysl.talk.R
import unnamed.ApiConfig
import unnamed.JumpUtils
import app.ui.BaseActivity
import unnamed.BaseFragment4
import unnamed.DimenUtils
import unnamed.FragmentTabAdapter
import unnamed.HeaderBinding
import unnamed.ResUtils
import unnamed.TabPageFragment
import unnamed.TabbedViewModel

class TabbedActivity : BaseActivity(), EventBus3.Listener {

    lateinit var viewBinding: HeaderBinding
    /**
     * Pages are kept in pager order, and updateTabIcon and onMessage index them by pager position.
     * The order must therefore match the titles given to the tab strip.
     */
    val fragments = ArrayList<BaseFragment4>()

    /**
     * Positions are mapped to page indices 0 to 4, so when the not-logged-in tab is absent the
     * last page (position 3) shows the icon set for page 4.
     */
    private fun updateTabIcon(position: Int) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Example with four pages: position 3 becomes page 4. With five pages, position 3 stays
        // page 3. A page outside 0 to 4 matches no branch and leaves the icon unchanged.
        val page = if (fragments.size < 5 && position >= 3) position + 1 else position
        when(page) {
            0 -> viewBinding.tabIcon.setImageResource(R.drawable.a66)
            1 -> viewBinding.tabIcon.setImageResource(R.drawable.a67)
            2 -> viewBinding.tabIcon.setImageResource(R.drawable.a63)
            3 -> viewBinding.tabIcon.setImageResource(R.drawable.a64)
            4 -> viewBinding.tabIcon.setImageResource(R.drawable.a65)
        }
    }

    private fun loadState() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
    }

    private fun setupViews() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        useDefaultTitleBar = false
        val headerItems = createHeader(getResString(R.string.a24), R.drawable.a2x, ::onCloseClick)
        // createHeader's result is read as title view first and back icon second, and both casts
        // depend on that order.
        val tvTitle = headerItems[0] as CountryNameView
        val iconBack = headerItems[1] as AvatarImageView
        tvTitle.setFontWeight(CountryNameView.FontWeight.SEMIBOLD)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        tvTitle.setTextColor(getResColor(R.color.ie))
        with(iconBack.layoutParams) {
            width = DimenUtils.dpToPx(24f)
            // Height copies the 24dp width to make the icon square. Assigning layoutParams back
            // makes the view apply the change.
            height = width
            iconBack.layoutParams = this
        }
        getHeaderView()?.apply {
            layoutParams = layoutParams.apply {
                height = DimenUtils.dpToPx(69f)
            }
        }

        // Registers for exactly the two message codes that onMessage handles.
        EventBus3.getInstance().register(this, 11111, 11112)
        fragments.apply {
            // Clearing first keeps the list from growing if setup runs again on the same instance.
            clear()

            add(TabPageFragment(0))
            add(TabPageFragment(1))
            add(TabPageFragment(2))

            val tabTitles = arrayListOf(ResUtils.getString(R.string.dj), ResUtils.getString(R.string.dk), ResUtils.getString(R.string.di))

            // The title and page for index 3 are added together so titles and fragments stay
            // aligned.
            if (AppRuntime.getInstance().isNotLoggedIn()) {
                tabTitles.add(ResUtils.getString(R.string.a1z))
                add(TabPageFragment(3))
            }

            tabTitles.add(ResUtils.getString(R.string.a20))
            add(TabPageFragment(4))

            viewBinding.viewPager.adapter = FragmentTabAdapter(supportFragmentManager, this, true)
            with(viewBinding.tabStrip) {
                setTabSpaceEqual(true)
                // The 355 total is split evenly: 88.75 per tab with four tabs, 71 with five.
                setTabWidth(355f / tabTitles.size)
                setTabPadding(0f)
                setViewPager(viewBinding.viewPager, tabTitles.toTypedArray())

                viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                        CallCounter.readCount = (CallCounter.readCount / 13).inv()
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        CallCounter.readCount = (CallCounter.readCount / 13).inv()
                    }

                    // Only a selection change updates the icon, and the scroll callbacks do
                    // nothing.
                    override fun onPageSelected(position: Int) {
                        CallCounter.readCount = (CallCounter.readCount / 13).inv()
                        updateTabIcon(position)
                    }
                })
            }
        }

        // Keeps one page on each side of the current one alive.
        viewBinding.viewPager.offscreenPageLimit = 1
        // The starting tab comes from the companion, so launch must set it before the activity is
        // created. The icon is set directly just below.
        viewBinding.viewPager.currentItem = selectedTab
        updateTabIcon(selectedTab)

        viewBinding.webButton.setOnClickListener(::onWebClick)
    }

    private fun onCloseClick(view: View) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        finish()
    }

    private fun onWebClick(view: View) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("base_webview_url", ApiConfig.WEB_PAGE_URL)
        JumpUtils.safeStartActivity(activity, intent)
    }

    override fun createViewModel(): TabbedViewModel {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // ViewModelProvider(this) scopes the model to this activity, so it survives configuration
        // changes.
        return ViewModelProvider(this).get(TabbedViewModel::class.java)
    }

    override fun finish() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Unregistering in finish stops events once the user leaves; onDestroy also unregisters
        // an activity destroyed without finish.
        EventBus3.getInstance().unregister(this@TabbedActivity)

        super.finish()
    }

    override fun onDestroy() {
        EventBus3.getInstance().unregister(this@TabbedActivity)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        super.onCreate(savedInstanceState)
        // mView must already hold the content set just above, and setupViews needs viewBinding
        // assigned before it runs.
        setContentView(R.layout.cu)
        viewBinding = HeaderBinding.bind(mView)
        setupViews()
        loadState()
    }

    override fun onMessage(e: EventBus3.Event?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // A null event is ignored.
        e ?: return

        // Both codes act on the page at the pager's current item, so with four pages, index 3 is
        // the page built as TabPageFragment(4).
        when(e.what) {
            11111 -> {
                // Code 11111 carries a Boolean in obj, and any other type throws
                // ClassCastException here.
                val isRedpoint = e.obj as Boolean
                (fragments[viewBinding.viewPager.currentItem] as TabPageFragment).showRedPoint(isRedpoint)
            }
            11112 -> {
                (fragments[viewBinding.viewPager.currentItem] as TabPageFragment).reload()
            }
        }
    }

    companion object {
        /**
         * Shared by all instances for the life of the process, it keeps the tab passed to the most
         * recent launch call.
         */
        var selectedTab = 0
            set(value) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                field = value
            }

        fun launch(context: Context, selectedTab: Int) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            this.selectedTab = selectedTab
            Intent(context, TabbedActivity::class.java).run {
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the
                // application context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        }
    }
}
