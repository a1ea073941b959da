/*
 * Shows a full-screen new-user gift dialog. show() requests the prize list and creates the popup
 * only when that list is non-empty; an empty list instead reports false to the caller's callback.
 * Once the view exists, an SVGA pack animation loops until the open button is tapped. The tap
 * plays the rest of that animation, then a second asset, and when that finishes the prize grid is
 * filled through PrizeAdapter. show() sets the prizes and dismiss callback before the dialog is
 * shown, and dismissal reports true through that callback.
 */
package unnamed

import app.core.HttpClient

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.badge.AvatarImageView
import app.badge.TextView2
import com.ysl.talk.R
import app.widget4.SpanGridLayoutManager
import app.runtime.AppRuntime
import app.ui.BaseActivity
import app.widget3.SvgaPlayerView
import app.bottle.StringUtils

class NewUserPopup : BuyProductDialog() {

    /**
     * Assigned by show() before the dialog is shown and read only when the prize grid is filled in
     * showPrizeList.
     */
    var prizes: List<UserPrizes>? = null

    /**
     * Set by show(); onDismiss invokes it with true and then clears it, so it fires at most once
     * per popup.
     */
    private var dismissCallback: ((Boolean) -> Unit)? = null

    /**
     * These lazy lookups call requireView(), so they must not be touched before onCreateView
     * returns a view; each caches the view found on first access.
     */
    private val svgaPlay by lazy { requireView().findViewById<SvgaPlayerView>(R.id.svgaPlay) }
    private val group by lazy { requireView().findViewById<Group>(R.id.my) }
    private val guideline by lazy { requireView().findViewById<Guideline>(R.id.n5) }

    private val ivImage by lazy { requireView().findViewById<AvatarImageView>(R.id.ivImage) }
    private val tvOpen by lazy { requireView().findViewById<TextView2>(R.id.tvOpen) }
    private val ctlContent by lazy { requireView().findViewById<ConstraintLayout>(R.id.ip) }
    private val tvTitle by lazy { requireView().findViewById<TextView2>(R.id.ako) }
    private val recyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.a7l) }
    private val tvAction by lazy { requireView().findViewById<TextView2>(R.id.ag_) }

    /**
     * Loaded when the popup is constructed and reused for both the root view's entrance and the
     * prize panel's entrance.
     */
    val entryAnimation: Animation = AnimationUtils.loadAnimation(AppRuntime.getInstance(), R.anim.a9)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f8, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SharedHelpers.trackEvent("app_newPopup_display", "popup_type", "新手礼包弹窗")

        // The loop count set here stays in force until unlockPack changes it to 1.
        svgaPlay.setLoops(-1)
        // Deferred by 500 ms, which is why showPackPlay re-checks isActive before touching views.
        view.postDelayed({
            showPackPlay(view)
        }, 500L)

        // A tap on the root dismisses the dialog, while tvOpen has its own listener below.
        view.setOnClickListener {
            dismissOnClick(it)
        }
        tvOpen.setOnClickListener {
            unlockPack(it)
        }
    }

    /**
     * Runs for every dismissal path, including dismissOnClick, so the caller always learns the
     * popup closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke(true)
        dismissCallback = null
    }

    /**
     * Stretches the dialog window to the whole screen and lets it draw behind the status bar; the
     * host activity must be a BaseActivity, otherwise the cast throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val window = dialog.window
        if (window != null) {
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                CutoutHelper.applyShortEdges(attributes)
            }
            window.attributes = attributes

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // A color value of 0 makes the status bar background fully transparent.
            window.statusBarColor = 0
            window.decorView.systemUiVisibility = (activity as BaseActivity).getUiVisibility(1280)
            // Clears the decor view padding so the layout reaches the window edges.
            window.decorView.setPadding(0, 0, 0, 0)
        }

        return dialog
    }

    /**
     * Starts the looping pack animation, sets the open button's gradient and label, and slides the
     * root view in.
     */
    private fun showPackPlay(view: View) {
        if (!isActive) {
            return
        }
        view.startAnimation(entryAnimation)
        svgaPlay.playAsset("svga/home/hel_new_user_pack1.svga")

        ImageLoader.getInstance()
            .loadInto(R.drawable.a1a, ivImage)
        BackgroundDecorator.factory.create(tvOpen).setGradientBackground(
            intArrayOf(Color.parseColor("#FFF3C8"), Color.parseColor("#FFDD5F")),
            GradientDrawable.Orientation.TOP_BOTTOM,
            0,
            DimenUtils.radiusButton,
            0,
            0
        )
        tvOpen.text = AppRuntime.getStringById(R.string.zu)
    }

    private fun dismissOnClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Swaps in a no-op listener first so repeated taps cannot restart the sequence, then plays the
     * pack once from its halfway point.
     */
    private fun unlockPack(view: View) {
        tvOpen.setOnClickListener {
            noOpClick(it)
        }
        svgaPlay.setLoops(1)
        svgaPlay.stepToPercentage(0.5, true)
        svgaPlay.setCallback(object : SvgaCallback {
            // Per-callback flag: false means the first asset is still finishing, true means the
            // second asset has been started.
            private var played = false

            // The first finish starts the second animation, the second one reveals the prizes
            override fun onFinished() {
                if (!played) {
                    svgaPlay.playAsset("svga/home/hel_new_user_pack2.svga")
                    played = true
                } else {
                    tvOpen.postDelayed({
                        showPrizeList()
                    }, 500L)
                }
            }

            // Only onFinished drives the sequence; the other callbacks are left empty.
            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onRepeat() {
            }

            override fun onPause() {
            }
        })
    }

    /**
     * Hides the pack-stage group and shows ctlContent with a 3-column prize grid, then logs the
     * reward display event; returns early if the dialog is no longer active after the 500 ms
     * delay.
     */
    private fun showPrizeList() {
        if (!isActive) {
            return
        }
        group.setVisibility(View.GONE)

        tvTitle.text = AppRuntime.getStringById(R.string.jh)
        tvAction.text = AppRuntime.getStringById(R.string.new_user_gifts_ok)

        recyclerView.setLayoutManager(SpanGridLayoutManager(recyclerView.context, 3))
        BackgroundDecorator.apply {
            factory.create(ctlContent).setGradientBackground(intArrayOf(Color.parseColor("#FFECA1"), Color.parseColor("#FF9100")), GradientDrawable.Orientation.TOP_BOTTOM, 0, DimenUtils.radiusContent, 0, 0)
            factory.create(tvAction).setGradientBackground(intArrayOf(Color.parseColor("#FFF3C8"), Color.parseColor("#FFDD5F")), GradientDrawable.Orientation.TOP_BOTTOM, 0, DimenUtils.radiusButton, 0, 0)
        }
        val prizeAdapter: RecyclerAdapter<UserPrizes, ItemViewHolder> = PrizeAdapter()
        // Must run before setAdapter so the grid has its items on first layout.
        prizeAdapter.setItems(prizes)
        recyclerView.setAdapter(prizeAdapter)

        ctlContent.setVisibility(View.VISIBLE)
        ctlContent.startAnimation(entryAnimation)

        EventTracker.Builder("app_newPopup_display")
            .put("popup_type", "奖励展示弹窗")
            .build()
            .send()
    }

    private fun noOpClick(view: View) {
    }

    /**
     * A single prize entry that is parcelled as name, image, then num; createFromParcel reads the
     * fields back in that same order.
     */
    class UserPrizes(
        val name: String,
        val image: String,
        val num: Int,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(image)
            parcel.writeInt(num)
        }

        /**
         * Two prizes are equal when name, image and num all match, which is consistent with
         * hashCode using the same three fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserPrizes) return false
            val prize = other
            if (name != prize.name) return false
            if (image != prize.image) return false
            return num == prize.num
        }

        override fun hashCode(): Int {
            // The name hash is multiplied by 31 and combined with image, then num is added; for
            // example, num 3 adds 3 to the combined value.
            var result = name.hashCode() * 31
            result = StringUtils.combineHash(image, result, 31)
            return result + num
        }

        override fun toString(): String {
            return "UserPrizes(name=" +
                name +
                ", image=" +
                image +
                ", num=" +
                num +
                ')'
        }

        companion object CREATOR : Parcelable.Creator<UserPrizes> {

            override fun createFromParcel(parcel: Parcel): UserPrizes {
                // The non-null assertions hold because writeToParcel writes only the non-null name
                // and image properties.
                return UserPrizes(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<UserPrizes?> {
                return arrayOfNulls(size)
            }

        }

    }

    class PrizeAdapter : RecyclerAdapter<UserPrizes, ItemViewHolder>() {

        /**
         * Inflates the item layout and gives the count label a colored background rounded on two
         * corners; the radius positions swap under RTL, so the rounded side mirrors with the
         * layout direction.
         */
        override fun createHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val holder = SharedHelpers.inflateHolder(parent, "parent", parent, R.layout.my)
            BackgroundDecorator.factory
                .create(holder.findView(R.id.aj1))
                .setColorWithRadius(AppRuntime.getColorById(R.color.cr), 0f)
                .setCornerRadii2(
                    if (LocaleUtils.isRtlLayout()) DimenUtils.radiusTag else 0f,
                    if (LocaleUtils.isRtlLayout()) 0f else DimenUtils.radiusTag,
                    if (LocaleUtils.isRtlLayout()) 0f else DimenUtils.radiusTag,
                    if (LocaleUtils.isRtlLayout()) DimenUtils.radiusTag else 0f
                )
            return holder
        }

        /**
         * Null items leave the holder unchanged, so a recycled holder keeps whatever it last
         * showed.
         */
        override fun bindHolder(holder: ItemViewHolder, item: UserPrizes?) {
            val prize = item
            if (prize != null) {
                ImageLoader.getInstance().loadInto(prize.image, holder.findView<ImageView>(R.id.ivImage))
                // The count text formats num into the count_times string, so num 3 fills that
                // template with 3.
                holder.setText(R.id.aj1, LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.count_times), prize.num))
                holder.setText(R.id.aiv, prize.name)
            }
        }

    }

    companion object {

        /**
         * Fetches the prizes on the io executor and opens the popup from the response. No callback
         * is made when the data list is null, when the request fails, or when the view is
         * inactive.
         */
        @JvmStatic
        fun show(callback: ((Boolean) -> Unit)?, baseView: BaseView) {
            HttpClient.enqueue(Threads.io(), object : GameCallback<ApiResponse<MemberListData<UserPrizes>>>() {
                override fun onContentLoaded(type: Int, content: ApiResponse<MemberListData<UserPrizes>>, flag: Int, tag: Any?) {
                    val view = baseView
                    val activity = view.activity
                    val prizes = content.data?.list
                    if (prizes != null) {
                        if (prizes.isNotEmpty()) {
                            val popup = NewUserPopup()
                            // An empty Bundle gives the fragment arguments, while the prizes
                            // travel through the field rather than the Bundle.
                            popup.arguments = Bundle()
                            popup.prizes = prizes
                            popup.dismissCallback = callback
                            // The popup is created first but shown only if the base view is still
                            // active; otherwise it is discarded and callback is never invoked.
                            if (view.isActive) {
                                popup.show(activity.supportFragmentManager, "new_user")
                            }
                        } else {
                            if (view.isActive) {
                                callback?.invoke(false)
                            }
                        }
                    }
                }

                override fun onFailure(type: Int, message: String?, flag: Int, tag: Any?) {
                }
            })
        }

    }

}
