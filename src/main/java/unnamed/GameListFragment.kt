/*
 * Shows a screen with a three-column game grid, a gamer list that scrolls on its own, a cover
 * image and a count, all fed by GameViewModel LiveData that reloads each time the fragment becomes
 * visible. A main-looper Handler drives the auto-scroll by re-posting message 2001 every three
 * seconds. Resume and gamer-list updates restart it, while stop and hiding cancel it. When the
 * guide setting is on, a game-list emission starts a chain of five tips, each opened from the
 * previous one's dismissal. Click handling lives in the companion, which records the chosen item
 * and room-entry state in shared static fields.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.badge.TextView2
import guide.TipBuilder
import guide.TipComponent
import app.ui.TabbedActivity
import app.runtime.AppRuntime
import app.ui.WebViewActivity
import app.widget4.SpanGridLayoutManager
import app.widget4.SafeLinearLayoutManager
import com.ysl.talk.R
import unnamed.PositionSmoothScroller as ListSmoothScroller

class GameListFragment : BaseFragment3() {
    /**
     * Scoped to this fragment by viewModels(), so the same instance serves every observer
     * registered below.
     */
    private val viewModel: GameViewModel by viewModels()

    /**
     * Gamer list manager, created in setupViews and read by the scroll handler, so setupViews must
     * run before any scroll message or gamer emission is handled.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Grid manager for rcvGame; showSecondTip asks it for the view at position 0 to anchor a tip.
     */
    private lateinit var gameLayoutManager: SpanGridLayoutManager
    private lateinit var viewBinding: GameListBinding

    /**
     * Size of the last gamer list; scheduleAutoScroll only starts scrolling when it exceeds 5.
     */
    private var itemCount = 0

    /**
     * True while a tip chain is open, so further game-list emissions don't start a second chain.
     */
    private var guideShowing = false

    private val gameAdapter: GameAdapter by lazy { GameAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = GameListBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Restarts the auto-scroll that onStop cancelled; with five or fewer gamers nothing is
        // posted.
        scheduleAutoScroll()
    }

    override fun onStop() {
        super.onStop()
        scrollHandler.removeMessages(2001)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must come first: the observers use layoutManager and gameAdapter's grid, and
        // a lateinit field throws if it is read before assignment.
        setupViews()
        observeViewModel()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            // All four sources reload on every show, so the observers below can fire again,
            // replacing adapter contents and rescheduling the scroll.
            viewModel.loadGameList()
            viewModel.loadGamerList()
            viewModel.loadCoverUrl()
            viewModel.loadCount()
        } else {
            scrollHandler.removeMessages(2001)
        }
    }

    private fun observeViewModel() {
        viewModel.gameList().observe(viewLifecycleOwner) { list ->
            gameAdapter.setItems(list)
            // This runs on a game list emission while the guide flag is still set and no tip chain
            // is open. The flag is cleared only when the last tip in the chain is dismissed.
            if (GuideSettings.getInstance().shouldShowGuide() && !guideShowing) {
                guideShowing = true
                showTopTip()
            }
        }

        viewModel.gamerList().observe(viewLifecycleOwner) { list ->
            itemCount = list.size
            // Each emission reattaches the layout manager and builds a fresh adapter from the
            // whole list, then reschedules scrolling for the new size.
            viewBinding.rcvGamer.layoutManager = layoutManager
            // While the fragment has no activity the adapter is set to null, so the list shows
            // nothing.
            viewBinding.rcvGamer.adapter = activity?.let { FragmentActivity2Adapter(list, it) }
            scheduleAutoScroll()
        }

        viewModel.coverUrl().observe(viewLifecycleOwner) { url ->
            ImageLoader.getInstance().load(url, viewBinding.ivCover)
        }

        viewModel.count().observe(viewLifecycleOwner) { count ->
            viewBinding.tvCount.text = count.toString()
        }
    }

    private fun setupViews() {
        viewBinding.videoBackground.playAsset("svga/home/hel_bg_g.mp4")

        viewBinding.tvTitle.text = getStringById(R.string.e6)
        viewBinding.tvSubtitle.text = getStringById(R.string.game_list_subtitle)

        gameLayoutManager = SpanGridLayoutManager(context, 3)
        viewBinding.rcvGame.layoutManager = gameLayoutManager
        viewBinding.rcvGame.adapter = gameAdapter

        // Clicks go to the companion handler, which decides which room to enter.
        gameAdapter.setOnItemClickListener { adapter, view, position -> handleGameItemClick(adapter, view, position) }

        // Created here but attached to rcvGamer only when the first gamer list arrives.
        layoutManager = SafeLinearLayoutManager(context, false)

        viewBinding.btnHelp.setOnClickListener { onHelpClick(this, it) }
        viewBinding.btnWeb.setOnClickListener { onOpenWebClick(this, it) }

        viewBinding.tvVip.text = getStringById(R.string.game_list_my_room)
        viewBinding.btnVip.setOnClickListener { onVipClick(it) }
    }

    /**
     * Each 2001 tick advances the gamer list five positions past the first fully visible item,
     * falling back to the first partly visible one when none is fully shown, then posts the next
     * tick 3000 ms later. Example: if position 2 is the first fully visible, it scrolls to 7 and
     * re-arms. Ticks continue until removeMessages(2001) is called.
     */
    private val scrollHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 2001) {
                val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                val pos = if (first == -1) {
                    layoutManager.findFirstVisibleItemPosition()
                } else {
                    first
                }
                smoothScrollTo(pos + 5)
                sendEmptyMessageDelayed(2001, 3000)
            }
        }
    }

    /**
     * First tip of the guide chain, anchored on viewTop; its dismissal opens showBottomTip. The
     * alpha, corner, anchor and offset values go to TipBuilder as they are, and fitPosition swaps
     * between two values for right-to-left layouts.
     */
    private fun showTopTip() {
        val builder = TipBuilder()
        builder.setTarget(viewBinding.viewTop)
            .setAlpha(178)
            .setCorner(DimenUtils.dp2px(15f))
            .setOverlayTarget(false)
        builder.setOnVisibilityListener(object : TipBuilder.OnVisibilityListener {
            override fun onShown() {
            }

            override fun onDismiss() {
                showBottomTip()
            }
        })
        builder.addComponent(object : TipComponent {
            override fun anchor(): Int {
                return 4
            }

            override fun offsetX(): Int {
                return DimenUtils.dp2px(2f)
            }

            override fun offsetY(): Int {
                return 0
            }

            override fun createView(from: LayoutInflater): View {
                val root: View = from.inflate(R.layout.gm, null)
                val tv = root.findViewById<TextView2>(R.id.ah6)
                tv.text = AppRuntime.getStringById(R.string.game_list_tip_top)
                return root
            }

            override fun fitPosition(): Int {
                return if (LocaleUtils.isRtlLayout()) 48 else 16
            }
        })
        builder.build().show(activity)
    }

    /**
     * Third tip, anchored on the first grid cell. If the game list is empty or cell 0 has no
     * laid-out view, the chain ends here with guideShowing reset but the guide setting still on,
     * so the next game-list emission starts it again from the top tip.
     */
    private fun showSecondTip() {
        if (gameAdapter.getItems().isEmpty()) {
            guideShowing = false
            return
        }
        val anchor = gameLayoutManager.findViewByPosition(0) ?: run {
            guideShowing = false
            return
        }
        val builder = TipBuilder()
        builder.setTarget(anchor)
            .setAlpha(178)
            .setCorner(DimenUtils.dp2px(15f))
            .setOverlayTarget(false)
        builder.setOnVisibilityListener(object : TipBuilder.OnVisibilityListener {
            override fun onShown() {
            }

            override fun onDismiss() {
                showGamerTip()
            }
        })
        builder.addComponent(object : TipComponent {
            override fun anchor(): Int {
                return 4
            }

            override fun offsetX(): Int {
                return 45
            }

            override fun offsetY(): Int {
                return 0
            }

            override fun createView(from: LayoutInflater): View {
                val root: View = from.inflate(R.layout.gm, null)
                val tv = root.findViewById<TextView2>(R.id.ah6)
                tv.text = AppRuntime.getStringById(R.string.game_list_tip_game)
                return root
            }

            override fun fitPosition(): Int {
                return if (LocaleUtils.isRtlLayout()) 48 else 16
            }
        })
        builder.build().show(activity)
    }

    /**
     * Fourth tip, covering the whole gamer list with a larger corner and setTargetShape(0); its
     * dismissal leads to showDetailTip.
     */
    private fun showGamerTip() {
        val anchor = viewBinding.rcvGamer
        val builder = TipBuilder()
        builder.setTarget(anchor)
            .setAlpha(178)
            .setCorner(DimenUtils.dp2px(30f))
            .setOverlayTarget(false)
            .setTargetShape(0)
        builder.setOnVisibilityListener(object : TipBuilder.OnVisibilityListener {
            override fun onShown() {
            }

            override fun onDismiss() {
                showDetailTip()
            }
        })
        builder.addComponent(object : TipComponent {
            override fun anchor(): Int {
                return 2
            }

            override fun offsetX(): Int {
                return 30
            }

            override fun offsetY(): Int {
                return 15
            }

            override fun createView(from: LayoutInflater): View {
                val root: View = from.inflate(R.layout.gl, null)
                val tv = root.findViewById<TextView2>(R.id.ah6)
                tv.text = AppRuntime.getStringById(R.string.game_list_tip_gamers)
                return root
            }

            override fun fitPosition(): Int {
                return if (LocaleUtils.isRtlLayout()) 48 else 16
            }
        })
        builder.build().show(activity)
    }

    /**
     * Last tip, on btnVip. Only its dismissal turns the guide setting off, which stops later
     * emissions from starting the chain again.
     */
    private fun showDetailTip() {
        val builder = TipBuilder()
        builder.setTarget(viewBinding.btnVip)
            .setAlpha(178)
            .setCorner(DimenUtils.dp2px(15f))
            .setOverlayTarget(false)
        builder.setOnVisibilityListener(object : TipBuilder.OnVisibilityListener {
            override fun onShown() {
            }

            override fun onDismiss() {
                GuideSettings.getInstance().setShowGuide(false)
                guideShowing = false
            }
        })
        builder.addComponent(object : TipComponent {
            override fun anchor(): Int {
                return 2
            }

            override fun offsetX(): Int {
                return -50
            }

            override fun offsetY(): Int {
                return 13
            }

            override fun createView(from: LayoutInflater): View {
                val root: View = from.inflate(R.layout.game_list_tip_room, null)
                val tv = root.findViewById<TextView2>(R.id.ah6)
                tv.text = AppRuntime.getStringById(R.string.game_list_tip_my_room)
                return root
            }

            override fun fitPosition(): Int {
                return if (LocaleUtils.isRtlLayout()) 16 else 48
            }
        })
        builder.build().show(activity)
    }

    /**
     * Second tip in the chain, though it is written last: anchored on btnHelp, and its dismissal
     * leads to showSecondTip.
     */
    private fun showBottomTip() {
        val builder = TipBuilder()
        builder.setTarget(viewBinding.btnHelp)
            .setAlpha(178)
            .setCorner(DimenUtils.dp2px(15f))
            .setOverlayTarget(false)
        builder.setOnVisibilityListener(object : TipBuilder.OnVisibilityListener {
            override fun onShown() {
            }

            override fun onDismiss() {
                showSecondTip()
            }
        })
        builder.addComponent(object : TipComponent {
            override fun anchor(): Int {
                return 4
            }

            override fun offsetX(): Int {
                return -13
            }

            override fun offsetY(): Int {
                return 0
            }

            override fun createView(from: LayoutInflater): View {
                val root: View = from.inflate(R.layout.gp, null)
                val tv = root.findViewById<TextView2>(R.id.ah6)
                tv.text = AppRuntime.getStringById(R.string.nq)
                return root
            }

            override fun fitPosition(): Int {
                return if (LocaleUtils.isRtlLayout()) 16 else 48
            }
        })
        builder.build().show(activity)
    }

    /**
     * Builds a fresh scroller for each tick, only while a context is attached, and hands it to the
     * gamer list's layout manager.
     */
    private fun smoothScrollTo(pos: Int) {
        val scroller = if (context != null) {
            ListSmoothScroller(requireContext())
        } else {
            null
        }
        scroller?.setTargetPosition(pos)
        layoutManager.startSmoothScroll(scroller)
    }

    /**
     * Clears any pending tick before posting, so repeated calls from resume and from each gamer
     * emission never stack several loops. Example: with 6 gamers a tick is posted for 3000 ms
     * later; with 5 or fewer, scrolling stays off.
     */
    private fun scheduleAutoScroll() {
        scrollHandler.removeMessages(2001)
        if (itemCount > 5) {
            scrollHandler.sendEmptyMessageDelayed(2001, 3000)
        }
    }

    companion object {
        /**
         * Item from the last game click; null when getRoomId() returned -1 and the clicked item
         * had roomId 0.
         */
        var selectedItem: GameItem? = null
        /**
         * Set to true by onVipClick after it enters the current room.
         */
        var ready = false

        /**
         * A RoomListManager room id other than -1 takes priority: that room is entered whatever
         * item was clicked, and the item is still recorded. Otherwise the item's own roomId is
         * entered unless it is 0, in which case nothing opens and selectedItem is cleared. The
         * cast assumes every adapter item is a GameItem.
         */
        private fun handleGameItemClick(adapter: RecyclerAdapter<*, *>, view: View, position: Int) {
            val item = adapter.getItems()[position] as GameItem
            if (RoomListManager.getInstance().getRoomId() != -1) {
                RoomEntrance.enter(RoomListManager.getInstance().getRoomId())
                selectedItem = item
            } else {
                val roomId = item.roomId
                if (roomId != 0) {
                    RoomEntrance.enter(roomId)
                    selectedItem = item
                } else {
                    selectedItem = null
                }
            }
        }

        private fun onHelpClick(fragment: GameListFragment, view: View) {
            val activity: FragmentActivity? = fragment.activity
            if (activity != null) {
                // Opens TabbedActivity with argument 3, but only while the fragment is attached to
                // an activity.
                TabbedActivity.start(activity, 3)
            }
        }

        private fun onVipClick(view: View) {
            if (RoomListManager.getInstance().getRoomId() != -1) {
                RoomEntrance.enter(RoomListManager.getInstance().getRoomId())
                ready = true
            }
        }

        private fun onOpenWebClick(fragment: GameListFragment, view: View) {
            // The web page URL reaches WebViewActivity under the extra key base_webview_url.
            JumpUtils.safeStartActivity(fragment.activity, Intent(fragment.activity, WebViewActivity::class.java).putExtra("base_webview_url", ApiConfig.webPageUrl))
        }
    }
}
