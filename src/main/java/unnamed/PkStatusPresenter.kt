/*
 * Shows a two-sided score panel in a room, driven by the stats snapshot held in core. updateStatus
 * reads core.stats and plays an opening animation when status is 0. It then builds a PkPanel
 * beneath the seat list and inflates its views once. Finally it refreshes the countdown, tip,
 * member lists, scores and progress bar. The panel is the shared state: release, or an update with
 * null stats or a status other than 0 or 1, releases it and sets it to null, so the next
 * qualifying update builds a new one. updateVisibility toggles the panel's action button from an
 * account state, and showResultDialog opens a result dialog while the fragment is active.
 */
package unnamed

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.anim.AnimPlayer
import app.common.RcApplication
import app.common.ReadTracker
import app.radio.RadioRoomPresenter
import app.rank.RankBinder
import app.widget4.SafeLinearLayoutManager
import bpb.RoomFragment
import app.widget3.SvgaPlayerView
import text.SpanTextView
import app.bottle.StringUtils
import com.ysl.talk.R

class PkStatusPresenter(
    val core: ConnectionStatsPresenter,
    koomView: KoomContext,
    view: FrameLayout,
    val seat: RecyclerView,
    val seatRelativeLayout: RelativeLayout
) : BasePresenter<RankBinder>(koomView, view, null), PresenterCallbacks {

    /**
     * Null whenever no panel is shown; updateStatus creates it, and release or an unusable stats
     * update releases and clears it.
     */
    var pkPanel: PkPanel? = null

    override fun release() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        pkPanel?.release()
        pkPanel = null
    }

    override fun onShow() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    }

    override fun onHide() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    }

    override fun updateVisibility(state: Int) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Without a panel there is no button to toggle, so the call does nothing.
        val p = pkPanel ?: return
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        p.actionButton?.setVisibility(if (AccountState.isActive(state)) View.VISIBLE else View.GONE)
    }

    override fun showResultDialog(result: ConnectionStatsPresenter.StatsSnapshot) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val activity = fragment.activity
        // The dialog appears only while the fragment reports itself active; the cast throws if the
        // fragment is not a BaseBindingFragment2.
        if (!(fragment as BaseBindingFragment2).isActive()) return
        PkDialog2.newInstance(result).show(activity.supportFragmentManager, "pkRes")
    }

    override fun updateStatus() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val a = core.stats
        // Only statuses 0 and 1 keep a panel, so an update with any other status, or with no
        // stats, tears the current one down.
        if (a == null || (a.status != 0 && a.status != 1)) {
            if (pkPanel != null) {
                pkPanel!!.release()
            }
            pkPanel = null
            return
        }

        val hostCount = a.redScore
        val guestCount = a.blueScore
        val hostItems = a.reds
        val guestItems = a.blues

        // Every update that arrives with status 0 plays the opening animation again, filling
        // avatar slots from the red and blue member lists.
        if (a.status == 0) {
            val s = Listener()
            s.type = 1
            s.dynamics = HashMap()
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            s.path = if (StringUtils.isAlternateStyle()) "svga/kroom/hel_pk_time_kaichang_zd.svga" else "svga/kroom/hel_pk_time_kaichang.svga"
            s.scaleType = ImageView.ScaleType.FIT_CENTER
            val map = s.dynamics
            // every entry past the third lands in the fourth slot
            if (hostItems != null) {
                // For example, five host items send indexes 3 and 4 both to Avatar_r_4, and the
                // later item overwrites the earlier one in the map.
                for ((index, item) in hostItems.withIndex()) {
                    val key = when (index) {
                        0 -> "Avatar_r_1"
                        1 -> "Avatar_r_2"
                        2 -> "Avatar_r_3"
                        else -> "Avatar_r_4"
                    }
                    map[key] = AnimPlayer.ImageInfo(item.avatar)
                }
            }
            if (guestItems != null) {
                for ((index, item) in guestItems.withIndex()) {
                    val key = when (index) {
                        0 -> "Avatar_b_1"
                        1 -> "Avatar_b_2"
                        2 -> "Avatar_b_3"
                        else -> "Avatar_b_4"
                    }
                    map[key] = AnimPlayer.ImageInfo(item.avatar)
                }
            }
            // Assumes the hosting fragment is a RoomFragment; ensureGifPlayer has to run before
            // gifPlayer is used.
            val room = fragment as RoomFragment
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            room.ensureGifPlayer()
            room.gifPlayer.play(s)
        }

        if (pkPanel == null) {
            // The panel lives in seatRelativeLayout and uses the seat list's id as its anchor.
            pkPanel = PkPanel(seatRelativeLayout, seat.id)
        }
        val panel = pkPanel!!
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val adapter1 = panel.blueAdapter
        val adapter2 = panel.redAdapter

        // Views are inflated and wired once per panel; later updates reuse the stored references.
        if (panel.rootView == null) {
            val parent = panel.parent
            val view = LayoutInflater.from(parent.context).inflate(R.layout.mm, parent, false)
            panel.rootView = view
            if (view != null) {
                val params = view.layoutParams as RelativeLayout.LayoutParams
                // The inflated layout's own rule 3 is removed and added again with the panel's
                // anchor id.
                params.removeRule(3)
                params.addRule(3, panel.anchorId)
                parent.addView(view, params)
                panel.timerText = view.findViewById<TextView>(R.id.as2)
                panel.progressBar = view.findViewById<ProgressBar>(R.id.agi)
                view.findViewById<ImageView>(R.id.u7)
                panel.redScoreText = view.findViewById<SpanTextView>(R.id.aqq)
                view.findViewById<ImageView>(R.id.ry)
                panel.blueScoreText = view.findViewById<SpanTextView>(R.id.amj)
                panel.centerView = view.findViewById<View>(R.id.ev)
                val guideline = view.findViewById<Guideline>(R.id.p7)
                panel.redList = view.findViewById<RecyclerView>(R.id.a_7)
                panel.blueList = view.findViewById<RecyclerView>(R.id.a_6)
                val tipText = view.findViewById<TextView>(R.id.apa)
                panel.tipText = tipText
                tipText?.setSelected(true)
                val tipLayout = view.findViewById<View>(R.id.a01)
                panel.tipLayout = tipLayout
                if (tipLayout != null) {
                    tipLayout.setBackgroundResource(R.drawable.ab6)
                    tipLayout.setPaddingRelative(Dimens.tipPaddingStart, 0, Dimens.tipPaddingEnd, 0)
                }
                val actionButton = view.findViewById<TextView>(R.id.anm)
                panel.actionButton = actionButton
                actionButton?.setText(RcApplication.getStringRes(R.string.a9b))
                panel.actionButton?.setOnClickListener(PkPanelClickListener(0))
                RadioRoomPresenter.instance()
                // The button's first visibility comes from the current session state;
                // updateVisibility keeps it in step afterwards.
                val callback = RadioRoomPresenter.session().state()
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                panel.actionButton?.setVisibility(if (AccountState.isActive(callback)) View.VISIBLE else View.GONE)
                panel.svgaView = view.findViewById<SvgaPlayerView>(R.id.ajm)
                // Red members go through redAdapter and blue members through blueAdapter, and the
                // two lists get opposite boolean flags on their layout managers.
                panel.redList?.setLayoutManager(SafeLinearLayoutManager(view.context, true))
                panel.redList?.adapter = adapter2
                panel.blueList?.setLayoutManager(SafeLinearLayoutManager(view.context, false))
                panel.blueList?.adapter = adapter1
                val observer = view.viewTreeObserver
                observer.addOnGlobalLayoutListener(PkPanelLayoutListener(view, panel))
            }
        }

        // The tip and timer are reset only when the end time changes or no timer exists, so
        // repeated updates with the same end time leave a running countdown untouched.
        if (panel.endTime != a.endTime || panel.countDownTimer == null) {
            val base = panel.tipLayout
            if (base != null) {
                if (StringUtils.isEmpty(a.tip)) {
                    base.setVisibility(View.GONE)
                } else {
                    base.setVisibility(View.VISIBLE)
                    panel.tipText?.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.ac3), a.tip))
                }
            }
            panel.endTime = a.endTime
            val timer = panel.countDownTimer
            if (timer != null) {
                timer.cancel()
            }
            // The remaining time is measured against SystemClock.elapsedRealtime(). An end time
            // that has passed is still shown as formatted, but the timer then runs for 1000 ms.
            var timeDiff = a.endTime - SystemClock.elapsedRealtime()
            panel.timerText?.setText(TimeFormatter.formatDuration(timeDiff))
            if (timeDiff <= 0) {
                timeDiff = 1000
            }
            val countDown = PkCountDownTimer(panel, timeDiff)
            panel.countDownTimer = countDown
            countDown.start()
        }

        // Member lists and scores are refreshed on every update, even when the countdown is kept.
        PkPanel.updateAdapter(adapter2, hostItems)
        PkPanel.updateAdapter(adapter1, guestItems)
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        panel.redScoreText?.setText(StringUtils.numberSpan(hostCount, 0, 24 * Dimens.scoreTextSize / 50, Dimens.scoreTextSize))
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        panel.blueScoreText?.setText(StringUtils.numberSpan(guestCount, 0, 24 * Dimens.scoreTextSize / 50, Dimens.scoreTextSize))
        val total = hostCount + guestCount
        var ratioMax = 100
        var ratioLeft = 50
        // Worked example: host 30 and guest 70 give a total of 100, so ratioMax is 151 and
        // ratioLeft is 30 + 25 = 55. Host 0 would leave 25 of 151, and host 100 would give 125 of
        // 151. When both scores are 0 the bar stays at 50 of 100.
        if (total != 0) {
            // 17% of the bar stays reserved at each end
            ratioMax = (total / 0.66f).toInt()
            ratioLeft = hostCount + (ratioMax * 0.17f).toInt()
        }
        panel.progressBar?.setMax(ratioMax)
        panel.progressBar?.setProgress(ratioLeft)
        // refresh is called last, after every panel field has been updated for this snapshot.
        panel.refresh()
    }
}
