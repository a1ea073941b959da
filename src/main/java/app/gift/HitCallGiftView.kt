/*
 * Runs a voice-room panel with two chairs (host seat 0 and guest seat 1), a hit-call gift button,
 * a progress bar with a moving marker, and a fireworks SVGA. attachView must run first: it binds
 * and inflates the views, builds both ReportController seats into seatGroup, gives them one shared
 * click listener and then asks the server for the hit-call gift. Every room callback returns early
 * while seatGroup is null. onAccountsChanged rebuilds the uid-to-seat map that onActionMessage,
 * onRoomStatus and onAudioVolume use for lookups. showAction with status type 3 drives the
 * countdown, progress and bubble runnable, and ProgressLayoutListener stores the measured bar
 * width that updateProgressMarker needs.
 */
package app.gift

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bottle.StringUtils
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ysl.talk.R
import bpb.RoomFragment
import io.agora.rtc2.IRtcEngineEventHandler
import app.core.HttpClient
import app.core.ResponseParser
import app.combo.ComboView
import app.combo.TextBitmapCache
import app.common.RcApplication
import app.anim.RatioImageView
import app.anim.AnimPlayer
import app.widget3.SvgaPlayerView
import app.radio.RadioRoomPresenter
import app.rank.ChairRankAdapter
import unnamed.DelayedTask
import unnamed.ImageLoader
import unnamed.InitTask
import unnamed.DialogManager
import unnamed.PackedMath
import unnamed.SeatClickCallback
import unnamed.ApiResponse
import unnamed.RoomEventListener
import unnamed.ActionMessage
import unnamed.GameState
import unnamed.Dimens
import unnamed.LayoutListener
import unnamed.SeatGroup
import unnamed.TouchListener
import unnamed.ClickListener
import unnamed.ClickListenerOnce
import unnamed.AccountState
import unnamed.ApiParams
import unnamed.BubbleRunnable
import unnamed.PostRunnable
import unnamed.RoomStatus
import unnamed.ToastUtil
import unnamed.ValueListener
import unnamed.GameHolder
import unnamed.RoomGiftInfo
import com.opensource.svgaplayer.SVGACallback
import unnamed.SeatBinder
import unnamed.BaseBindingFragment2
import unnamed.ReportController
import androidx.collection.ArrayMap

class HitCallGiftView(koomView: RoomFragment) : LiveRoomPanel(koomView), RoomEventListener {
    /**
     * The index argument is used as a uid key into seatsByUid, which onAccountsChanged fills, so
     * only a user who currently holds a seat gets the image. The avatar's screen x and y and its
     * measured width are passed so addAnimatedImage can place the image over that avatar.
     */
    override fun onRoomStatus(index: Int, status: RoomStatus) {
        val group = this.seatGroup ?: return
        val seat = group.seatsByUid.get(index) ?: return
        val swoopView = (group.kroomView as RoomFragment).getPresenterState()
        val location = IntArray(2)
        seat.avatarView.getLocationOnScreen(location)
        swoopView.addAnimatedImage(status, location[0], location[1], seat.avatarView.measuredWidth)
    }

    companion object {
        @JvmField
        val ZERO_VALUE = 0
    }

    /**
     * i is a uid key into seatsByUid. The tag at position is shown, and the first tag is used when
     * position is past the end. For example, with tags ["a", "b"], position 1 gives "b" and
     * position 5 gives "a".
     */
    override fun onActionMessage(i: Int, message: ActionMessage, position: Int) {
        val group = this.seatGroup ?: return
        val itemViewBinder = group.seatsByUid ?: return
        val seat = itemViewBinder[i] ?: return
        val softDisplayManager = seat.messageView
        try {
            if (message.tags == null || message.tags.isEmpty()) {
                return
            }
            var str = message.tags[0]
            if (position < message.tags.size) {
                str = message.tags[position]
            }
            if (TextUtils.isEmpty(str)) {
                return
            }
            val account = seat.account
            // The map can still point at a seat that has since been bound to another user, so the
            // message is shown only when the seat's account uid equals i.
            if (account != null && account.uid == i) {
                seat.resetMessage()
                softDisplayManager.setVisibility(View.VISIBLE)
                softDisplayManager.setListener(SeatClickCallback(seat, message, position, account))
                softDisplayManager.setImage(str, null)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @JvmField
    var giftImageView: ImageView? = null
    /**
     * Its listener is set once in attachView, and requestHitCallGift assigns its bubbleHolder once
     * the gift is known.
     */
    @JvmField
    var giftBannerView: ComboView? = null
    @JvmField
    var headerSvgaView: SvgaPlayerView? = null
    var panelLayout2: RelativeLayout? = null
    var titleText2: RatioImageView? = null
    var avatarView: RatioImageView? = null
    var subtitleView: RatioImageView? = null
    var seatContainer: LinearLayout? = null
    var seatGroup: SeatGroup? = null

    @JvmField
    var hitCallPanel: View? = null
    var effectSvgaView: SvgaPlayerView? = null
    var progressMarker: SvgaPlayerView? = null
    var progressBar: ProgressBar? = null
    var countdownText: TextView? = null
    /**
     * progressWidth, progressStartMargin and progressOffset are written by ProgressLayoutListener
     * after layout. Until then progressOffset holds Dimens.marker and the width is 0.
     */
    var progressWidth = 0
    var progressStartMargin = 0
    var progressOffset = Dimens.marker
    var closeView: View? = null
    var giftIcon: ImageView? = null
    var giftProgress: ProgressBar? = null
    /**
     * Starts at Int.MIN_VALUE, so the first release() call applies a level's icon and colours
     * unless the level itself is Int.MIN_VALUE.
     */
    var lastProgressStyle = Int.MIN_VALUE
    var giftCountText: TextView? = null

    // Play info for the title chair animation
    val defaultStyle = AnimPlayer.PlayDynamicInfo(
        AnimPlayer.ShowInfo(null, "table", false))

    // Image and text slots filled from the room info
    val styleOverrides = AnimPlayer.PlayDynamicInfo(
        mutableMapOf("zhurengong" to AnimPlayer.ImageInfo(200, 200, "")),
        mutableMapOf("wenan" to AnimPlayer.TextInfo(Color.parseColor("#dd6d46"), 280, 60, 24, "")))

    /**
     * Set on every successful gift request, including to null. sendHitCallGift does nothing while
     * it is null.
     */
    @JvmField
    var currentHitGift: RoomGiftInfo? = null

    @JvmField
    var shouldAnimate = true
    @JvmField
    var elapsedTicks = 0
    @JvmField
    var gapSize = 0
    /**
     * showAction adds each action's i to this running total.
     */
    var accumulatedScore = 0
    /**
     * setLabel clears this flag whenever it receives a nonzero code.
     */
    @JvmField
    var animationRunning = false
    @JvmField
    var pendingValue = 0

    /**
     * Posted on rootView 5000 ms after onAttached and removed in onRelease.
     */
    @JvmField
    val hideTask = DelayedTask(this@HitCallGiftView, 5)
    /**
     * Removed from giftImageView both in setLabel with a nonzero code and in onRelease.
     */
    @JvmField
    val bubbleRunnable = BubbleRunnable(this@HitCallGiftView, koomView)
    /**
     * showAction re-posts this on hitCallPanel after status.duration seconds and removes any
     * pending copy first, so the latest status sets the deadline.
     */
    val hideProgressTask = InitTask(this@HitCallGiftView, 5)
    /**
     * An 800 ms fade from opaque to transparent. It is built on first use and then reused for
     * every countdown update.
     */
    val fadeAnimationLazy: Lazy<Animation> = lazy {
        AlphaAnimation(1.0f, 0.0f).apply {
            duration = 800L
        }
    }

    /**
     * panelLayout, seatList and gridLayoutManager are used only after super.attachView(group) has
     * run, while the seats and seatAdapter are prepared before it.
     */
    override fun attachView(group: ViewGroup) {
        headerSvgaView = group.findViewById<View>(R.id.ajb) as? SvgaPlayerView
        giftBannerView = group.findViewById<View>(R.id.aip) as? ComboView
        giftBannerView?.listener = ValueListener(this@HitCallGiftView, 2)

        panelLayout2 = group.findViewById(R.id.abk)
        titleText2 = group.findViewById(R.id.a97)
        avatarView = group.findViewById(R.id.a95)
        subtitleView = group.findViewById(R.id.a96)

        seatAdapter = ChairRankAdapter(group.context)
        giftImageView = group.findViewById<ViewStub>(R.id.b9s)?.inflate() as? ImageView
        giftImageView?.viewTreeObserver?.addOnGlobalLayoutListener(LayoutListener(this@HitCallGiftView))
        giftImageView?.setOnTouchListener(TouchListener(this@HitCallGiftView))
        hitCallPanel = group.findViewById(R.id.mx)
        // Gives the panel a left-to-right two-colour gradient with 4 dp corners and a zero-width
        // stroke.
        hitCallPanel?.let {
            it.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor("#FBF78A"),
                    Color.parseColor("#FF9B43")
                )
            ).apply {
                cornerRadius = Dimens.dp(4.0f).toFloat()
                setStroke(0, 0)
            }
        }
        effectSvgaView = group.findViewById(R.id.ajf)
        group.findViewById<TextView>(R.id.amo)?.text = RcApplication.stringOf(R.string.s0)
        countdownText = group.findViewById(R.id.amn)
        progressBar = group.findViewById(R.id.a9e)
        progressMarker = group.findViewById(R.id.aja)
        // RTL layouts load the mirrored progress-marker asset.
        progressMarker?.setFromAssets(if (StringUtils.isRtlLayout()) "svga/kroom/hel_call_jindutiao_rtl.svga" else "svga/kroom/hel_call_jindutiao.svga")
        // The fireworks SVGA plays once and is never auto-started. It keeps its frame after
        // stopping, and both the load callback and onFinished step it back to 0 percent, so it
        // rests on the first frame until showAction starts it.
        effectSvgaView?.run {
            loops = 1
            setAutoPlay(false)
            clearsAfterStop = false
            setLoadCallback(object: SvgaPlayerView.LoadCallback{
                override fun onComplete() {
                    this@HitCallGiftView.effectSvgaView?.stepToPercentage(0.0, false)
                }
            })
            callback = object: SVGACallback{
                override fun onFinished() {
                    this@HitCallGiftView.effectSvgaView?.stepToPercentage(0.0, false)
                }
                override fun onStart() {}
                override fun onRepeat() {}
                override fun onPause() {}
            }
            setFromAssets(if (StringUtils.isRtlLayout()) "svga/kroom/hel_call_yanhua_rtl.svga" else "svga/kroom/hel_call_yanhua.svga")
        }

        // The marker cannot be placed until the bar and marker have widths, so this listener waits
        // for a layout pass.
        progressBar?.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(ProgressLayoutListener(it, this@HitCallGiftView))
        }

        val closeViewStub = group.findViewById<ViewStub>(R.id.b__)
        closeView = closeViewStub?.inflate()?.findViewById<View>(R.id.v9)
        closeView?.setOnClickListener(ClickListener(this@HitCallGiftView, 0))

        val giftCardStub = group.findViewById<ViewStub>(R.id.b_9)
        giftCardStub?.inflate()?.run {
            setOnClickListener(ClickListenerOnce(0))
            visibility = View.VISIBLE
            giftIcon = findViewById(R.id.v8)
            giftProgress = findViewById(R.id.a9i)
            giftCountText = findViewById(R.id.asa)
        }
        seatContainer = group.findViewById(R.id.a1v)
        // The layout must contain the seat container. The !! throws if it is missing.
        seatGroup = SeatGroup(seatContainer!!, this@HitCallGiftView.host)
        // Click flow: nothing happens without a self user, and seat state (0, 1) only shows a
        // toast. On an empty seat 0, the room owner gets the operation menu and anyone else gets a
        // message. On another empty seat, a manager gets the menu, and a user who already holds a
        // seat or any user when micMode is 0 requests the mic. Everyone else gets the ban dialog.
        // An occupied seat opens that user's card.
        val listener: (ReportController) -> Unit = click@{ seat ->
            val mySeat = RadioRoomPresenter.getSelfUser() ?: return@click
            if (RadioRoomPresenter.getInstance().hasSeatState(0, 1)) {
                ToastUtil.show(RcApplication.getInstance(), RcApplication.stringOf(R.string.z4))
                return@click
            }
            val seatAccount = seat.currentAccount()
            // A seat with no bound account counts as uid 0, which is treated as empty.
            val uid = if (seatAccount != null) seatAccount.uid else 0
            if (uid == 0) {
                val info = RadioRoomPresenter.getInstance().room
                if (seat.seatIndex() == 0) {
                    if (info != null && info.ownerUid == mySeat.uid) {
                        DialogManager.getInstance().showOperationMenu(seat.seatIndex(), true)
                    } else {
                        (this@HitCallGiftView.host as BaseBindingFragment2).showMessage(
                            RcApplication.stringOf(R.string.z5)
                        )
                    }
                } else {
                    if (mySeat.isManager()) {
                        DialogManager.getInstance().showOperationMenu(seat.seatIndex(), true)
                    } else if (RadioRoomPresenter.getInstance().findSeatPosition(mySeat.uid) != null) {
                        PackedMath.requestMic(mySeat.uid, seat.seatIndex(), 0, 1)
                    } else {
                        if (info != null && info.micMode == 0) {
                            PackedMath.requestMic(mySeat.uid, seat.seatIndex(), 0, 1)
                        } else {
                            (this@HitCallGiftView.host as RoomFragment).showBanDialog(-1, seat.seatIndex(), 1)
                        }
                    }
                }
            } else {
                DialogManager.getInstance().showUserCard(uid)
            }
        }

        // This covers only the seats the group already holds. Each seat gets its own try, so one
        // failing seat does not stop the loop.
        seatGroup?.run {
            clickListener = listener
            val count = seats.size()
            for (i in 0 until count) {
                try {
                    val valueAt = seats.valueAt(i)
                    if (valueAt != null) {
                        valueAt.clickListener = listener
                    }
                } catch (ex: Exception) {
                }
            }
        }

        // Host seat, index 0. Its chair, tag, state icons and backgrounds are set by hand, and its
        // width is set to 91 dp when its params are LinearLayout ones.
        val hostSeat = ReportController(seatContainer!!, 0)
        ReportController.applySize(hostSeat, Dimens.seatSize, Dimens.seatSize)
        hostSeat.chairSource = R.drawable.qg
        ImageLoader.getInstance().loadInto(R.drawable.qg, hostSeat.chairView)
        hostSeat.chairView.tag = "host_chair"
        hostSeat.stateIconRes = R.drawable.vz
        hostSeat.stateIconAltRes = R.drawable.w0
        hostSeat.seatBgRes = R.drawable.aak
        hostSeat.seatBgAltRes = R.drawable.aak
        hostSeat.seatBgEmptyRes = R.drawable.aak
        val rankHeight = Dimens.tagHeight
        val rankParams = hostSeat.rankView.layoutParams
        if (rankParams != null) {
            rankParams.height = rankHeight
            hostSeat.rankView.layoutParams = rankParams
        }
        // The host seat is added after the loop above has run, so it is registered under its index
        // and given the group's click listener here.
        seatGroup?.let {
            it.seats.put(hostSeat.seatIndex(), hostSeat)
            hostSeat.clickListener = it.clickListener
        }
        val layoutParams = hostSeat.itemView.layoutParams
        val layoutParams1 = if (layoutParams is LinearLayout.LayoutParams) layoutParams else null
        layoutParams1?.width = Dimens.dp(91f)
        seatContainer?.addView(hostSeat.itemView)
        hostSeat.setTopOffset(Dimens.hostSeatTop)

        // Guest seat, index 1. It is bottom-aligned in the container and shares the host seat's
        // rank height and backgrounds.
        val guestSeat = ReportController(seatContainer!!, 1)
        ReportController.applySize(guestSeat, Dimens.seatSize, Dimens.seatSize)
        guestSeat.stateIconRes = R.drawable.vz
        guestSeat.stateIconAltRes = R.drawable.w0
        guestSeat.seatBgRes = R.drawable.aak
        guestSeat.seatBgAltRes = R.drawable.aak
        guestSeat.seatBgEmptyRes = R.drawable.aak
        val layoutParams2 = guestSeat.itemView.layoutParams
        val layoutParams3 = if (layoutParams2 is LinearLayout.LayoutParams) layoutParams2 else null
        layoutParams3?.gravity = Gravity.BOTTOM
        val guestRankParams = guestSeat.rankView.layoutParams
        if (guestRankParams != null) {
            guestRankParams.height = rankHeight
            guestSeat.rankView.layoutParams = guestRankParams
        }
        // Registered and given the listener for the same reason as the host seat.
        seatGroup?.let {
            it.seats.put(guestSeat.seatIndex(), guestSeat)
            guestSeat.clickListener = it.clickListener
        }
        guestSeat.setBottomOffset(Dimens.guestSeatBottom)
        seatContainer?.addView(guestSeat.itemView)
        super.attachView(group)

        // Waits until panelLayout has a height, then aligns the host seat's top offset to the
        // guest seat's top and sets the container's top margin to 21 percent of the panel height.
        // For example, a height of 1000 gives a margin of 210. The listener removes itself only
        // after that succeeds, so a zero height or an exception leaves it to retry on the next
        // layout.
        panelLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = panelLayout.measuredHeight
                if (height > 0) {
                    try {
                        val anchor = seatGroup?.seats?.get(1)?.itemView
                        if (anchor != null) {
                            seatGroup?.seats?.get(0)?.setTopOffset(anchor.top)
                            seatGroup?.seats?.get(0)?.setBottomOffset(0)
                        }

                        (seatContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            topMargin = (height * 0.21).toInt()
                            seatContainer?.layoutParams = this
                        }
                        panelLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } catch (e: Exception) {
                    }
                }
            }
        })

        // The seat list lays out horizontally, and the first items are inset by the decoration
        // below.
        seatList.addItemDecoration(ItemSpacingDecoration())
        gridLayoutManager.orientation = LinearLayout.HORIZONTAL
        // Called last, so the gift button and banner already exist when the response arrives.
        requestHitCallGift()
    }

    /**
     * A null info clears the volume on every seat in the uid map. Otherwise only the seat mapped
     * to info.uid is updated, and an unknown uid is ignored.
     */
    override fun onAudioVolume(info: IRtcEngineEventHandler.AudioVolumeInfo?) {
        val group = this.seatGroup ?: return
        val sparseArray = group.seatsByUid
        if (info == null) {
            val count = sparseArray.size()
            for (i in 0 until count) {
                try {
                    sparseArray.valueAt(i)?.updateVolume(null)
                } catch (e: java.lang.Exception) {
                }
            }
            return
        }
        sparseArray[info.uid]?.updateVolume(info)
    }

    /**
     * The uid map is rebuilt from scratch, with each account placed on the seat at its
     * summary.position. Accounts with no seat at that position are skipped. If two accounts share
     * a position, both uids map to that seat and the last bind wins. SparseArray.indexOfValue
     * compares by reference, so any seat no uid points to is then bound to null. For example, with
     * seats 0 and 1 and one account, uid 42 at position 1, the map becomes {42 → seat 1} and seat
     * 0 is emptied.
     */
    override fun onAccountsChanged(list: List<AccountState>) {
        val group = this.seatGroup ?: return
        val identity = RadioRoomPresenter.getInstance().displayMode
        val sparseArray = group.seatsByUid
        try {
            sparseArray.clear()
            for (account in list) {
                val itemViewBinder = group.seats[account.summary.position]
                if (itemViewBinder != null) {
                    sparseArray.put(account.uid, itemViewBinder)
                    itemViewBinder.bind(account, identity)
                }
            }
            val sparseArray2 = group.seats
            val size = sparseArray2.size()
            for (j in 0 until size) {
                val seat = sparseArray2.valueAt(j)
                if (sparseArray.indexOfValue(seat) < 0) {
                    seat.bind(null, identity)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onVolumeChanged(i: Int) {
    }

    /**
     * Re-applies each seat's current account.
     */
    override fun notifyConnected() {
        val group = this.seatGroup
        val sparseArray = group?.seats ?: return
        val count = sparseArray.size()
        for (i in 0 until count) {
            try {
                val seat = sparseArray.valueAt(i)
                if (seat != null) {
                    seat.refresh(seat.currentAccount())
                }
            } catch (ex: java.lang.Exception) {
            }
        }
    }

    /**
     * displayMode 1 shows the rank views, and any other mode hides them. In mode 1, an occupied
     * seat also binds its entry from seatInfos, keyed by the account uid.
     */
    override fun onModeChanged() {
        val group = this.seatGroup ?: return
        val identity = RadioRoomPresenter.getInstance().displayMode
        val sparseArray = group.seats
        val count = sparseArray.size()
        for (i in 0 until count) {
            try {
                val seat = sparseArray.valueAt(i)
                if (seat != null) {
                    val view = seat.rankView
                    if (identity == 1) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                    if (identity == 1 && seat.currentAccount() != null) {
                        val seatInfos = RadioRoomPresenter.getInstance().seatInfos
                        val account = seat.currentAccount()
                        seat.bindRank(seatInfos[account?.uid ?: 0])
                    }
                }
            } catch (ex: java.lang.Exception) {
            }
        }
    }

    /**
     * Only status type 3 touches this panel. It shows the countdown, sets the progress and starts
     * the fireworks when svgaUrl is not empty. It then moves the marker and posts a PostRunnable
     * with the gift button's centre.
     */
    override fun showAction(i: Int, sender: AccountState?, receiver: AccountState?, status: RoomStatus) {
        super.showAction(i, sender, receiver, status)
        if (status.type == 3) {
            hitCallPanel?.visibility = View.VISIBLE
            countdownText?.let {
                it.text = StringUtils.formatSafe(RcApplication.stringOf(R.string.an7), status.process)
                it.startAnimation(fadeAnimationLazy.value)
            }
            hitCallPanel?.removeCallbacks(hideProgressTask)
            hitCallPanel?.postDelayed(hideProgressTask, (status.duration * 1000).toLong())
            var totalValue = status.process
            var maxValue = status.limit
            // A non-positive limit shows the bar at half, 50 of 100.
            if (maxValue <= 0) {
                maxValue = 100
                totalValue = 50
            }
            progressBar?.max = maxValue
            progressBar?.progress = totalValue
            if (!StringUtils.isEmpty(status.svgaUrl)) {
                effectSvgaView?.startAnimation()
            }
            updateProgressMarker()
            // Center of the gift button, in the coordinates of the panel that holds it
            val imageView = giftImageView
            // Both !! throw if the gift button or panel layout was not found. For example, x 100
            // with width 60 gives centerX 130, and panel y 500 plus button y 20 plus half of
            // height 60 gives centerY 550.
            val centerX = (imageView!!.x + imageView.width / 2).toInt()
            val centerY = (panelLayout2!!.y + imageView.y + imageView.height / 2).toInt()
            accumulatedScore += i
            giftImageView?.post(PostRunnable(sender, this@HitCallGiftView, centerX, centerY))
        }
    }

    override fun notifyChannelEvent() {
    }

    /**
     * A nonzero code stops the hit-call animation state, drops the pending bubble runnable and
     * resets gapSize to 0.
     */
    override fun setLabel(code: Int, message: String?, flag: Boolean) {
        super.setLabel(code, message, flag)
        if (code != 0) {
            animationRunning = false
            giftImageView?.removeCallbacks(bubbleRunnable)
            gapSize = 0
        }
    }

    /**
     * Cancels every task this panel schedules and stops the countdown fade.
     */
    override fun onRelease() {
        rootView?.removeCallbacks(hideTask)
        giftImageView?.removeCallbacks(bubbleRunnable)
        hitCallPanel?.removeCallbacks(hideProgressTask)
        countdownText?.clearAnimation()
    }

    /**
     * Shifting the panel changes slidingPanel's margin, so the effect view is re-aligned after it.
     */
    override fun offsetPanel(offset: Int) {
        super.offsetPanel(offset)
        updateMargins()
    }

    override fun onAttached() {
        rootView?.postDelayed(hideTask, 5000L)
    }

    /**
     * The icon and gradient change only when the progress drawable exists and the level differs
     * from the one last applied. Levels 0 to 5 have their own styles, and any other level uses the
     * default. The level is recorded even when no drawable was found.
     */
    override fun release() {
        super.release()
        val progressInfo = RadioRoomPresenter.getInstance().microphoneState
        val progressDrawable = giftProgress?.progressDrawable
        if (progressDrawable != null && lastProgressStyle != progressInfo.level) {
            val (iconRes, startColor, endColor) = when (progressInfo.level) {
                0 -> Triple(R.drawable.qj, "#858585", "#E6E6E6")
                1 -> Triple(R.drawable.qk, "#F9AE73", "#F8EAD9")
                2 -> Triple(R.drawable.ql, "#589A71", "#E7F6DD")
                3 -> Triple(R.drawable.qm, "#E56CBD", "#F9E9F6")
                4 -> Triple(R.drawable.qn, "#8A55D6", "#F9EFFF")
                5 -> Triple(R.drawable.qo, "#BE1F24", "#FFE9E9")
                else -> Triple(R.drawable.qp, "#EF792B", "#FFEFDB")
            }
            ImageLoader.getInstance().loadInto(iconRes, giftIcon)
            if (progressDrawable is LayerDrawable) {
                // Recolouring works only when the progress layer is a ScaleDrawable wrapping a
                // GradientDrawable. Any other shape is left unchanged.
                val wrapper = progressDrawable.findDrawableByLayerId(android.R.id.progress) as? ScaleDrawable
                (wrapper?.drawable as? GradientDrawable)?.apply {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
                }
            }
        }
        lastProgressStyle = progressInfo.level
        if (progressInfo.limit > 0) {
            // Integer percent: for example, process 30 and limit 120 give 3000 / 120 = 25. A limit
            // of 0 or less leaves the bar as it was, but the count text is still updated.
            val progressPercent = progressInfo.process * 100
            giftProgress?.progress = progressPercent / progressInfo.limit
        }
        giftCountText?.text = StringUtils.formatSafe(RcApplication.stringOf(R.string.wr), progressInfo.process, progressInfo.limit)
    }

    /**
     * A micState that is not equal to uy1 is replaced and attached to this panel. The rest
     * restyles the panel from the current room and does nothing when there is no room.
     */
    override fun applyStyle(uy1: GameHolder) {
        if (uy1 != micState) {
            micState = uy1
            uy1.attachView(this)
        }
        val room = RadioRoomPresenter.getInstance().room
        val s = ""
        if (room != null) {
            val info = room
            if (info != null) {
                val backgroundView = avatarView
                if (backgroundView != null) {
                    val s2 = info.themeUrl
                    backgroundView.setSource(if (s2 == null || s2.isBlank()) s else info.themeUrl)
                }
                val titleView = titleText2
                titleView?.loadSource(
                    if (info.chairImage.isNullOrBlank()) R.drawable.qi else info.chairImage,
                    defaultStyle)
                // styleOverrides is one shared object that is changed in place. The host image and
                // slogan fill its zhurengong and wenan slots before subtitleView loads with them,
                // so a room without them falls back to s.
                val playDynamicInfo = styleOverrides
                val imageInfo = playDynamicInfo.images?.get("zhurengong")
                if (imageInfo != null) {
                    imageInfo.image = info.hostImage ?: s
                }
                val textInfoMap = playDynamicInfo.texts
                val textInfo = if (textInfoMap != null) textInfoMap["wenan"] else null
                if (textInfo != null) {
                    textInfo.txt = info.slogan ?: s
                }
                subtitleView?.loadSource(
                    if (info.headerImage.isNullOrBlank()) s else info.headerImage,
                    playDynamicInfo)
                // Seat 0 falls back to the host chair drawable and the other seats to the audience
                // one. A non-blank chairImage overrides both.
                val size = seatGroup?.seats?.size() ?: 0
                for (i in 0 until size) {
                    try {
                        val group = this.seatGroup
                        if (group != null) {
                            val seat = group.seats?.valueAt(i)
                            if (seat != null) {
                                val o: Any?
                                if (seat.seatIndex() == 0) {
                                    // 主播椅子
                                    o = if (info.chairImage.isNullOrBlank()) R.drawable.qg else info.chairImage
                                } else {
                                    // 观众椅子
                                    o = if (info.chairImage.isNullOrBlank()) R.drawable.qf else info.chairImage
                                }
                                seat.chairSource = o
                                ImageLoader.getInstance().loadInto(o, seat.chairView)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
                val adapter = this.seatAdapter as? ChairRankAdapter
                if (adapter != null) {
                    val o = if (info.chairImage.isNullOrBlank()) R.drawable.qf else info.chairImage
                    // The adapter is notified only when the chair source changes, which avoids
                    // rebinding the list on every call.
                    if (adapter.iconRes != o) {
                        adapter.iconRes = o
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Sets the effect view's bottom margin to the negative of slidingPanel's top margin. For
     * example, a top of 120 gives a bottom of -120. It runs after both offsetPanel and
     * ensureEffectView.
     */
    private fun updateMargins() {
        (effectView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            val panelParams = slidingPanel?.layoutParams as? ViewGroup.MarginLayoutParams
            params.bottomMargin = -(panelParams?.topMargin ?: 0)
        }
    }

    override fun ensureEffectView() {
        super.ensureEffectView()
        updateMargins()
    }

    fun getGiftImageView(): ImageView? = giftImageView
    fun getGiftBannerView(): ComboView? = giftBannerView


    /**
     * x is the filled fraction of the measured bar width minus the marker width. For example,
     * width 600 and progress 30 of 100 give 180, and with offset 40 the result is marginStart =
     * progressStartMargin + 140. A negative x hides the marker. Before ProgressLayoutListener
     * runs, progressWidth is 0, so the marker stays hidden whenever progressOffset is positive.
     */
    fun updateProgressMarker() {
        val pos = (progressBar?.progress ?: 50) / (progressBar?.max?.toFloat() ?: 100f)
        val x = (progressWidth * pos).toInt() - progressOffset
        if (x >= 0) {
            progressMarker?.visibility = View.VISIBLE
            progressMarker?.layoutParams?.let { params ->
                if (params is ViewGroup.MarginLayoutParams) {
                    params.marginStart = progressStartMargin + x
                }
                progressMarker?.layoutParams = params
            }
        } else {
            progressMarker?.visibility = View.INVISIBLE
        }
    }

    /**
     * Sends the room id as rid. Data on success shows the button, loads its icon and builds the
     * banner's bitmap cache. Null data hides the button, and a failure leaves everything as it
     * was.
     */
    fun requestHitCallGift() {
        val pid = RadioRoomPresenter.getInstance().roomId
        val params = ApiParams.buildActionParams("Action/RoomAct.getHitCallGift")
        params["rid"] = pid

        HttpClient.post(params, object : ResponseParser<ApiResponse<RoomGiftInfo>>() {
            override fun onSuccess(result: ApiResponse<RoomGiftInfo>?, rawData: Int, errorCode: Int, parsedData: Any?) {
                val gift = result?.data
                currentHitGift = gift
                if (gift != null) {
                    getGiftImageView()?.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadInto(gift.buttonIcon, getGiftImageView())
                    // Each small icon is requested with no target view before the banner is given
                    // the list.
                    gift.smallIcons?.forEach { ImageLoader.getInstance().loadInto(it, null) }
                    getGiftBannerView()?.let { banner ->
                        val app = RcApplication.getInstance()
                        val images = gift.smallIcons
                        banner.bubbleHolder = TextBitmapCache(
                            app,
                            32,
                            intArrayOf(R.drawable.xa, R.drawable.xb, R.drawable.xc, R.drawable.xd),
                            if (images != null && images.size > 0) images else null,
                            intArrayOf(R.drawable.xl, R.drawable.xm, R.drawable.xn, R.drawable.xo, R.drawable.xp, R.drawable.xq, R.drawable.xr, R.drawable.xs, R.drawable.xt, R.drawable.xu),
                            intArrayOf(R.drawable.xg, R.drawable.xh, R.drawable.xi, R.drawable.xj)
                        )
                    }
                } else {
                    getGiftImageView()?.visibility = View.GONE
                }
            }

            override fun onFailure(rawData: Int, errorCode: Int, parsedData: Any?, message: String?) {}
        })
    }

    fun sendHitCallGift(count: Int) {
        // Does nothing until requestHitCallGift has stored a gift. The receiver is the room
        // owner's uid as text, with count as the amount.
        val gift = currentHitGift ?: return
        try {
            val source = ArrayMap<String, Any>()
            source.put("source", "3")
            PackedMath.sendGift(RadioRoomPresenter.getInstance().room.ownerUid.toString(), gift.gid, 3, count, 0, 0, 0, null)
        } catch (e: Exception) {
            // 发送异常静默忽略
        }
    }

    /**
     * Inset each of the first items by the parent width minus two item widths, on the right in LTR
     * and on the left in RTL. For example, a parent of 1000 and an item of 200 give an inset of
     * 600.
     */
    class ItemSpacingDecoration() : RecyclerView.ItemDecoration() {

        var itemWidth = 0
        val rtl: Boolean = StringUtils.isRtlLayout()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only when no width is cached yet is an unmeasured view measured unconstrained. The
            // first positive width is then reused for later items.
            if (view.measuredWidth <= 0 && itemWidth <= 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
            }
            if (view.measuredWidth > 0)
                itemWidth = view.measuredWidth
            val lp = view.layoutParams as RecyclerView.LayoutParams
            // Only the first four items get the side insets
            if (lp.viewLayoutPosition < 4) {
                val rtlSpecialLeft = if (rtl) {
                    parent.measuredWidth - itemWidth * 2
                } else 0
                val rtlSpecialRight = if (rtl) {
                    0
                } else {
                    parent.measuredWidth - itemWidth * 2
                }
                outRect.set(rtlSpecialLeft, 0, rtlSpecialRight, 0)
            }
        }
    }

    /**
     * Waits until both the bar and the marker have widths, then removes itself and stores the bar
     * width, the marker width as the offset and the bar's marginStart before placing the marker.
     * The bar's params must be MarginLayoutParams, or the cast throws.
     */
    class ProgressLayoutListener(
        private val bar: ProgressBar,
        private val bvq: HitCallGiftView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val progressWidth = bar.measuredWidth
            val progressOffset = if (bvq.progressMarker != null) bvq.progressMarker!!.measuredWidth else 0
            if (progressOffset > 0 && progressWidth > 0) {
                bar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                bvq.progressWidth = progressWidth
                bvq.progressOffset = progressOffset
                val params: ViewGroup.MarginLayoutParams = bar.layoutParams as ViewGroup.MarginLayoutParams
                bvq.progressStartMargin = params.marginStart
                bvq.updateProgressMarker()
            }
        }
    }
}
