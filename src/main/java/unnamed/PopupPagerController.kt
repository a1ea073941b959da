/*
 * Drives a bottom popup that shows a pager of list pages with a tab bar. onInit looks up the
 * title, tab listener and pager views, and onShow then builds one RoomHeaderView per entry in
 * tabs, installs an adapter over those views, binds tab titles to the listener and keeps the
 * listener's current tab in step with pager selection. onShow relies on onInit having run first;
 * otherwise the pager and listener are null and the steps that use them are skipped. In
 * right-to-left layouts page positions are mirrored both when views are created and when a
 * selection is reported.
 */
package unnamed

import android.content.Context
import app.common.RcApplication
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.bottle.StringUtils
import com.lxj.xpopup.core.BasePopupView
import com.ysl.talk.R
import app.common.ReadTracker
import app.widget4.TouchClickView
import app.popup.BottomListPopup
import app.pager.PopupListener
import java.util.ArrayList

class PopupPagerController(activity: FragmentActivity) : PopupCallback {

    val context: Context = activity

    var popupHelper: BottomListPopup? = null

    // 标题文本视图
    var titleView: TextView? = null
    // 页面监听器 
    var listener: PopupListener? = null

    // ViewPager控件
    var viewPager: TouchClickView? = null
    /**
     * Kept so that a later onShow can remove the previous page-change listener before adding a new
     * one, so listeners do not pile up across shows.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    // 页面信息列表,用于配置ViewPager的标题
    val tabs = ArrayList<PageInfo>()
    // 页面视图列表,用于显示ViewPager的内容
    val pages = ArrayList<RoomHeaderView>()

    override fun onShow(view: BottomListPopup?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Pages are rebuilt on every show from the current tabs, so changes to tabs take effect on
        // the next show.
        pages.clear()

        val group = view!!.rootView as ViewGroup
        for (page in tabs) {
            var list = page.items()
            // A tab with no items gets an empty list instead of being skipped, so pages stay
            // index-aligned with tabs.
            if (list == null) list = ArrayList()
            pages.add(RoomHeaderView(context, group, list))
        }
        viewPager?.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                return pages.size
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // instantiateItem returns each page view as its own key, so comparing the view
                // with the key is enough.
                return view == obj
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                container.removeView(obj as View)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                var position2 = position
                // Right-to-left layouts show the pages in reverse order.
                if (StringUtils.isRtlLayout()) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    // With 3 pages, adapter position 0 shows page 2 and position 2 shows page 0.
                    position2 = pages.size - 1 - position2
                }
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                val page = pages[position2]
                container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                return page
            }
        }
        val tabNames = ArrayList<String>()
        for (page in tabs) {
            val title = page.title()
            if (title != null) tabNames.add(title)
        }
        listener?.setup()
        listener?.bindPager(viewPager, tabNames.toTypedArray())
        val pager = viewPager
        if (pager != null) {
            val clickHandler = PagerClickHandler(this, 13)
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            pager.listener = clickHandler
        }
        pageChangeListener?.let { pager?.removeOnPageChangeListener(it) }
        pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            }

            override fun onPageSelected(position: Int) {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                var position2 = position
                if (StringUtils.isRtlLayout()) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    // The same mirroring maps a selected position back to the tab index before it
                    // reaches the listener.
                    position2 = pages.size - 1 - position2
                }
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                listener?.setCurrentTab(position2)
            }

            override fun onPageScrollStateChanged(state: Int) {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            }
        }.also { pageChangeListener = it })
        // Starts on adapter item 0, which shows the last page in right-to-left layouts.
        viewPager?.setCurrentItem(0)
    }

    fun onCreate() {

    }

    override fun onInit(view: BottomListPopup?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        if (view != null) {
            // Views are looked up by resource id; a view that is not found leaves its field null.
            titleView = view.findViewById(R.id.as8)
            listener = view.findViewById(R.id.ak7)
            viewPager = view.findViewById(R.id.b9g)
            titleView?.setText(RcApplication.getInstance().getString(R.string.aep))
        }
    }

    override fun onDismiss() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    }
}
