/*
 * Shows the result of a two-sided PK round as a full-width dialog: a red row and a blue row of up
 * to four avatars, each side's total score, slide-in animations and an SVGA animation picked by
 * outcome and locale. Everything is driven by the snapshot placed in data before the dialog is
 * shown; onViewCreated reads it once, decides who won, sets each adapter's mode and, when blue
 * wins, moves the blue row above the red one. The dialog closes itself when the SVGA animation
 * finishes or after 4.5 seconds, whichever comes first.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ysl.talk.R
import app.common.RcApplication
import app.config.ConfigManager
import app.widget4.SafeLinearLayoutManager
import app.widget3.SvgaPlayerView
import app.bottle.StringUtils

class PkDialog2 : BaseDialogFragment() {
    /**
     * Set only by Factory.newInstance and never saved to the arguments Bundle, so a fragment
     * recreated by the system has null here and dismisses itself in onViewCreated.
     */
    var data: ConnectionStatsPresenter.StatsSnapshot?=null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Widens the window to the full screen width; the height keeps whatever the base dialog
        // sets.
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        return dialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lt, container, false)
    }

    /**
     * These lazy lookups call requireView, so they must not be touched before onCreateView has
     * returned a view.
     */
    val recyRed: androidx.recyclerview.widget.RecyclerView by lazy { requireView().findViewById(R.id.recyRed)
    }
    val tvRedValue:text.SpanTextView by lazy { requireView().findViewById(R.id.aqr)
    }
    val recyBlue: androidx.recyclerview.widget.RecyclerView by lazy { requireView().findViewById(R.id.a_s)
    }
    private val tvBlueValue:text.SpanTextView by lazy { requireView().findViewById(R.id.amk)
    }

    private val svgaPlay: SvgaPlayerView by lazy { requireView().findViewById(R.id.svgaPlay)
    }
    val barrierBlueTop: androidx.constraintlayout.widget.Barrier by lazy { requireView().findViewById(R.id.ej)
    }
    val clLayout: androidx.constraintlayout.widget.ConstraintLayout by lazy { requireView().findViewById(R.id.hr)
    }
    private val redAdapter: AvatarAdapter = AvatarAdapter(0)
    private val blueAdapter: AvatarAdapter = AvatarAdapter(1)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
           val pkData = data
        if (pkData==null) {
            dismissAllowingStateLoss()
            return
        }

        // In right-to-left layouts the two sides swap entry animations, so each row still slides
        // in from its own edge of the screen.
        val leftJian = StringUtils.isRtlLayout()

        val in1: Animation = AnimationUtils.loadAnimation(requireContext(), if (leftJian) R.anim.av else R.anim.at)
        in1.duration = 240
        recyRed.startAnimation(in1)

        val in2: Animation = AnimationUtils.loadAnimation(requireContext(), if (leftJian) R.anim.av else R.anim.at)
        in2.duration = 240
        tvRedValue.startAnimation(in2)
        // The red score text has the icon after the number and the blue score text has it before,
        // so the icons sit toward the centre.
        bindScore(tvRedValue, pkData.primaryCount, false)
        val in3: Animation = AnimationUtils.loadAnimation(requireContext(), if (leftJian) R.anim.at else R.anim.av)
        in3.duration = 240
        recyBlue.startAnimation(in3)
        val in4: Animation = AnimationUtils.loadAnimation(requireContext(), if (leftJian) R.anim.at else R.anim.av)
        in4.duration = 240
        tvBlueValue.startAnimation(in4)
        bindScore(tvBlueValue, pkData.secondaryCount, true)

        val redScore = pkData.primaryCount
        val blueScore = pkData.secondaryCount
        // Both adapters get the same mode: 0 when red leads, 1 when blue leads, 2 on a tie; the
        // mode decides which first-place badge each side draws.
        if (redScore>blueScore) {//左侧(小Top)√
            redAdapter.setMode(0)
            blueAdapter.setMode(0)
        }else if (redScore<blueScore) {//右侧(小Bottom)√
            redAdapter.setMode(1)
            blueAdapter.setMode(1)
            // The barrier's reference set goes from the red list to the blue list, so the barrier
            // now tracks the bottom of the blue list.
            barrierBlueTop.removeView(recyRed)
            barrierBlueTop.addView(recyBlue)
            val lp0 = recyRed.getLayoutParams() as ConstraintLayout.LayoutParams
            val lp = recyBlue.getLayoutParams() as ConstraintLayout.LayoutParams
            // The blue list takes over the red list's top constraint and margin, and the red list
            // is then hung below the barrier, so for example with red 3 and blue 5 the blue row
            // shows above the red one.
            lp.topToTop = lp0.topToTop
            lp.topMargin = lp0.topMargin
            lp0.topMargin = 0
            lp0.topToTop = ConstraintLayout.LayoutParams.UNSET
            lp0.topToBottom = barrierBlueTop.id
            recyRed.layoutParams = lp0
            recyBlue.setLayoutParams(lp)

            // Re-adding the red list and its score at indices 0 and 1 applies the changed params
            // and puts both first in the layout's child order.
            clLayout.removeView(recyRed)
            clLayout.removeView(tvRedValue)
            clLayout.addView(recyRed, 0, lp0)
            clLayout.addView(tvRedValue, 1, tvRedValue.getLayoutParams())
        } else {
            //平局
            redAdapter.setMode(2)
            blueAdapter.setMode(2)
        }
        // Layout managers and adapters are attached only after the modes are set, so the first
        // bind already uses the right mode.
        recyRed.layoutManager = SafeLinearLayoutManager(requireContext(), true)
        recyRed.adapter = redAdapter
        val reds = pkData.primaryItems
        fillAdapter(redAdapter, reds)
        recyBlue.layoutManager = SafeLinearLayoutManager(requireContext(), false)
        recyBlue.adapter = blueAdapter
        val blues = pkData.secondaryItems
        fillAdapter(blueAdapter, blues)
        // Only onFinished acts: it closes the dialog when the result animation ends.
        svgaPlay.callback = object : com.opensource.svgaplayer.SVGACallback {
            override fun onFinished() {
              dismissAllowingStateLoss()
            }
            override fun onRepeat() {
            }
            override fun onStart() {
            }

            override fun onPause() {
            }
        }
        svgaPlay.loadFromAssets(getAssetName(pkData.primaryCount, pkData.secondaryCount))
        // Fallback close, so the dialog still goes away if the animation never finishes or fails
        // to load.
        view.postDelayed({ dismissAllowingStateLoss() }, 4500)
    }

    /**
     * side 0 is the red list and side 1 is the blue list; it picks the item layout and the badge
     * drawable. mode starts at 2, the tie mode with no badge.
     */
    class AvatarAdapter constructor(private val side: Int) : RecyclerAdapter<Any?, RecyclerView.ViewHolder>() {
        private var mode = 2

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(parent, if (side == 0) R.layout.nw else R.layout.nv)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, item:Any?) {
            // A null item is a padding slot added by fillAdapter and gets the empty placeholder.
            val item = item as PkRank?
            val h = holder as ItemViewHolder
            val ivAvatar: de.hdodenhof.circleimageview.CircleImageView = h.getView(R.id.rj)
            if (null != item) {
                ivAvatar.borderColor = RcApplication.getAppValue(R.color.hs)
                ImageLoader.getInstance()
                    .loadInto(item.avatar, ivAvatar)
                // Only the first data row below any headers gets a badge, and only when the round
                // was not a tie.
                if (h.getAbsoluteAdapterPosition()-headerCount() == 0&&mode != 2) {
                    //第一名才显示标识:
                    //否则没标识
                    if (item.score>0) {
                        // The winning side's first row gets one drawable and the losing side's
                        // another: red uses r2 when mode is 0, else r4; blue uses r3 when mode is
                        // 1, else r5.
                        ImageLoader.getInstance()
                            .loadInto(
                                if (side==0) (if (mode == 0)  R.drawable.r2 else R.drawable.r4) else (if (mode == 1)  R.drawable.r3 else R.drawable.r5),
                                h.getView(R.id.ivFirst)
                            )
                    }else {
                        // A leader with a score of zero or less gets no badge, and the badge view
                        // is cleared because holders are reused.
                        ImageLoader.getInstance()
                            .clear2(h.getView(R.id.ivFirst))
                        h.clearImage()
                    }
                } else {
                    ImageLoader.getInstance()
                        .clear2(h.getView(R.id.ivFirst))
                    h.clearImage()
                }
                h.setText(R.id.asp, StringUtils.formatNumber(item.score))
                h.setText(R.id.apl, item.nickname)
            } else {
                // An empty slot shows a blank score on a background, a different border colour and
                // a default avatar image.
                h.setBackgroundRes(R.id.asp,R.drawable.ajl)
                h.setText(R.id.asp, "")
                ImageLoader.getInstance()
                    .clear2(h.getView(R.id.ivFirst))
                h.clearImage()
                ivAvatar.borderColor = RcApplication.getAppValue(R.color.gn)
                ImageLoader.getInstance()
                    .loadInto(R.drawable.vm, ivAvatar)
            }
        }

        /**
         * Rebinds every row, because the badge depends on the mode as well as the item.
         */
        fun setMode(mode: Int) {
            this.mode = mode
            notifyDataSetChanged()
        }
    }

    /**
     * Items are copied and padded with nulls to a minimum of four; longer lists are kept whole,
     * and an empty list becomes four empty slots.
     */
    private fun fillAdapter(adapter: AvatarAdapter, items: List<Any?>) {
        val temp = ArrayList<Any?>().apply {
            addAll(items)
        }
        // 补齐 4 个，用 null 表示空位
        while (temp.size < 4) temp.add(null)
        adapter.setItems(temp as List<*>?)
    }
    /**
     * Picks one of three assets per language: red higher, blue higher, or equal. Any language not
     * listed uses the same files as "vi"; for example red 2, blue 7 with "tr" gives the "lan_teq"
     * file.
     */
    private fun getAssetName(redScore: Int, blueScore: Int): String {
        val lang = ConfigManager.getLocaleLanguage()
        return when {
            StringUtils.equalsText(lang, "vi") -> when {
                redScore > blueScore -> "svga/kroom/hel_pk_hs_yuenan.svga" //胜利
                blueScore > redScore -> "svga/kroom/hel_pk_lan_yuenan.svga" //落败
                else -> "svga/kroom/hel_pk_pingju_yuenan.svga" //平局
                }
            StringUtils.equalsText(lang, "in") -> when {
                redScore > blueScore -> "svga/kroom/hel_pk_hs_yinni.svga"
                blueScore > redScore -> "svga/kroom/hel_pk_lan_yinni.svga"
                else -> "svga/kroom/hel_pk_pingju_yinni.svga"
                }
            StringUtils.equalsText(lang, "ar") -> when {
                redScore > blueScore -> "svga/kroom/hel_pk_hs_zd.svga"
                blueScore > redScore -> "svga/kroom/hel_pk_lan_zd.svga"
                else -> "svga/kroom/hel_pk_pingju_zd.svga"
                }
            StringUtils.equalsText(lang, "tr") -> when {
                redScore > blueScore -> "svga/kroom/hel_pk_hs_teq.svga"
                blueScore > redScore -> "svga/kroom/hel_pk_lan_teq.svga"
                else -> "svga/kroom/hel_pk_pingju_teq.svga"
                }
            else -> when {
                redScore > blueScore -> "svga/kroom/hel_pk_hs_yuenan.svga"
                blueScore > redScore -> "svga/kroom/hel_pk_lan_yuenan.svga"
                else -> "svga/kroom/hel_pk_pingju_yuenan.svga"
                }
        }
    }

    class Factory private constructor() {
        companion object {
            @JvmStatic
            fun newInstance(result: ConnectionStatsPresenter.StatsSnapshot): PkDialog2 {
                val args = Bundle()
                val fragment = PkDialog2()
                fragment.arguments = args
                fragment.data = result
                return fragment
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * right puts the icon in front of the number; otherwise the number comes first.
         */
        fun bindScore(tv: text.SpanTextView, score: Int, right: Boolean) {
            val baseSize = Dimens.iconHeight
            val scoreString =
                StringUtils.buildNumberSpan(score, 0, baseSize * 24 / 50, baseSize)
            val imgSpanStr =
                ImageSpanHelper.createImageSpanWithSize(
                    R.drawable.vv,
                    Dimens.iconWidth,
                    Dimens.iconHeight,
                    0
                )
            val sb = SpannableStringBuilder()
            if (right) {
                sb.append(imgSpanStr).append(" ").append(scoreString)
            } else {
                sb.append(scoreString).append(" ").append(imgSpanStr)
            }
            tv.setText(sb)
        }
    }
}
