/*
 * Shows a full-screen dialog that plays two SVGA clips one after the other, then reveals a prize
 * list and closes itself once an entry animation on the image view ends. The static show sets the
 * gift, count and sender fields before showing the dialog. onViewCreated waits 500 ms and starts
 * the first clip, and SvgaPlayCallback chains the second clip and then schedules startCloseDialog.
 * startCloseDialog fills a PrizeAdapter from prizes, or from the single gift when prizes is null,
 * and starts enterAnimation, whose end dismisses the dialog. A tap on the root view or on the open
 * text dismisses it early, and onDismiss reports to dismissListener.
 */
package app.moment2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ysl.talk.R

import app.common.RcApplication
import app.ui.BaseActivity
import app.bottle.StringUtils
import app.widget3.SvgaPlayerView

import org.json.JSONObject

import com.opensource.svgaplayer.SVGACallback
import unnamed.AccountState
import unnamed.Analytics
import unnamed.BaseDialogFragment
import unnamed.CutoutHelper
import unnamed.Dimens
import unnamed.BackgroundDecorator
import unnamed.ImageLoader
import unnamed.ItemViewHolder
import unnamed.RecyclerAdapter
import unnamed.RoomStatus
import unnamed.ViewHelpers
import androidx.collection.ArrayMap

/**
 * Every view field is a lazy lookup through requireView, so none may be read before onCreateView
 * has returned a view.
 */
class NewUserGiftDialog : BaseDialogFragment() {

    /**
     * Receives true from onDismiss, which runs however the dialog is closed.
     */
    var dismissListener: ((Boolean) -> Unit)? = null
    /**
     * When set, takes precedence over gift and count as the rows shown by startCloseDialog.
     */
    var prizes: List<UserPrizes>? = null
    /**
     * Used only when prizes is null: startCloseDialog builds one row from its name and url, with
     * count as the number.
     */
    @JvmField var gift: RoomStatus? = null
    @JvmField var count = 0
    @JvmField var sender: AccountState? = null

    private val svgaPlay: SvgaPlayerView by lazy {
        requireView().findViewById(R.id.svgaPlay)
    }

    @JvmField val contentGroup: Lazy<Group> = lazy { requireView().findViewById<Group>(R.id.p0) }

    private val guideline: Guideline by lazy { requireView().findViewById(R.id.p7) }

    @JvmField val imageView: Lazy<ImageView> = lazy { requireView().findViewById<ImageView>(R.id.ivImage) }

    private val tvOpen: TextView by lazy { requireView().findViewById(R.id.tvOpen) }

    private val ctlContent: ConstraintLayout by lazy { requireView().findViewById(R.id.jh) }

    @JvmField val titleText: Lazy<TextView> = lazy { requireView().findViewById<TextView>(R.id.as8) }

    private val recyclerView: RecyclerView by lazy { requireView().findViewById(R.id.aa1) }

    private val tvAction: TextView by lazy { requireView().findViewById(R.id.tvAction) }

    val rootLayout: View get() = requireView()

    val svgaView: SvgaPlayerView get() = svgaPlay

    val openText: TextView get() = tvOpen

    /**
     * Loaded from the application instance when the dialog object is constructed, so RcApplication
     * must already exist; the end of this animation triggers dismissal in startCloseDialog.
     */
    @JvmField
    val enterAnimation: Animation =
        AnimationUtils.loadAnimation(RcApplication.getInstance(), R.anim.ag)

    /**
     * Makes the window fill the screen and draw under a transparent status bar, applies the cutout
     * mode on API 28 and up, and removes decor padding so content reaches the edges.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val launcherDialog = dialog.window ?: return dialog

        launcherDialog.setAttributes((launcherDialog.attributes).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                CutoutHelper.applyCutoutMode(this)
            }
        })

        launcherDialog.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        launcherDialog.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        launcherDialog.statusBarColor = Color.TRANSPARENT
        // The host activity must be a BaseActivity or the cast throws; its isStatusBarLight
        // setting decides whether dark status icons are requested, while layout-fullscreen and
        // layout-stable are set in both cases.
        launcherDialog.decorView.systemUiVisibility = if ((activity as BaseActivity).isStatusBarLight) {
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } else {
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }

        launcherDialog.decorView.setPadding(0, 0, 0, 0)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.g7, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke(true)
        // Clearing the listener keeps a repeated onDismiss from reporting a second time.
        dismissListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = ArrayMap<String, Any>().apply {
            try {
                put("popup_type", "\u65b0\u624b\u793c\u5305\u5f39\u7a97")
            } catch (e: Exception) {
            }
        }
        JSONObject(params)
        Analytics.track()
        // 1 plays each clip once so onFinished fires
        svgaPlay.loops = 1
        // The 500 ms delay comes before the first clip; the rest of the sequence is driven by
        // SvgaPlayCallback.
        view.postDelayed(::openGiftFromSvgaAnim, 500L)
        // Tapping anywhere on the root or on the open text closes the dialog at once, skipping the
        // remaining clips and the prize list.
        view.setOnClickListener {
            dismissAllowingStateLoss()
        }
        tvOpen.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


    /**
     * Row model for the prize list; equality and the hash use all three fields, and the parcel
     * holds name, image and num in that order.
     */
    class UserPrizes(val name: String, val image: String, val num: Int): Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserPrizes> = PrizeCreator()
        }

        override fun describeContents() = 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserPrizes) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (image != other.image) {
                return false
            }
            if (num != other.num) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + image.hashCode()
            // Example: a name hash of 1, an image hash of 2 and num 3 give (31*1+2)*31+3 = 1026.
            result = 31 * result + num
            return result
        }
        override fun toString(): String {
            return "UserPrizes(name=$name, image=$image, num=$num)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(image)
            out.writeInt(num)
        }

        class PrizeCreator : Parcelable.Creator<UserPrizes> {
            /**
             * Reads in the order writeToParcel wrote; name and image are non-null, so the !!
             * checks hold for parcels written by this class.
             */
            override fun createFromParcel(parcel: Parcel) = UserPrizes(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<UserPrizes>(size)
        }
    }

    class PrizeAdapter: RecyclerAdapter<Any?, RecyclerView.ViewHolder>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder = ViewHelpers.createEffectInfo(parent, "parent", parent, R.layout.ph)
            val icon = holder.getView<View>(R.id.apw)
            // Tints the count label and rounds its corners on one side only: the first and fourth
            // radii get cornerRadius in RTL, and the second and third otherwise, so the rounded
            // side mirrors with layout direction.
            BackgroundDecorator().apply {
                mView = icon
                setColorWithRadius(RcApplication.getAppValue(R.color.cu), 0f)
                setRadii(
                    if (StringUtils.isRtl()) Dimens.cornerRadius else 0f,
                    if (StringUtils.isRtl()) 0f else Dimens.cornerRadius,
                    if (StringUtils.isRtl()) 0f else Dimens.cornerRadius,
                    if (StringUtils.isRtl()) Dimens.cornerRadius else 0f
                )
            }
            return holder
        }

        /**
         * Assumes every holder is an ItemViewHolder; a null item leaves the row's previous content
         * in place.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder, data: Any?) {
            val itemHolder = holder as ItemViewHolder
            (data as UserPrizes?)?.let { prize ->
                ImageLoader.getInstance().loadInto(prize.image, itemHolder.getView<ImageView>(R.id.ivImage))
                // The count text is the an7 string formatted with num.
                itemHolder.setText(R.id.apw, StringUtils.format(RcApplication.getStringRes(R.string.an7), prize.num))
                itemHolder.setText(R.id.apl, prize.name)
            }
        }
    }

    /**
     * Counts finishes: the first loads the second clip into the same player, and each later finish
     * schedules startCloseDialog 500 ms later on tvOpen's handler.
     */
    class SvgaPlayCallback(private val dialog: NewUserGiftDialog): SVGACallback {
        private var played = false
        override fun onFinished() {
            if (!played) {
                dialog.svgaPlay.loadFromAssets("svga/home/hel_new_user_pack2.svga")
                played = true
            } else {
                dialog.tvOpen.postDelayed(dialog::startCloseDialog, 500L)
            }
        }

        override fun onStart() {
        }

        override fun onRepeat() {
        }

        override fun onPause() {
        }
    }

    private fun openGiftFromSvgaAnim() {
        // The callback is set before loading so that the first clip's finish is observed.
        svgaPlay.callback = SvgaPlayCallback(this)
        svgaPlay.loadFromAssets("svga/home/hel_new_user_pack1.svga")
    }

    /**
     * Reveals the content layout, fills the list and starts enterAnimation on the image view; the
     * dialog dismisses when that animation ends, unless the action text is tapped first.
     */
    private fun startCloseDialog() {
        ctlContent.visibility = View.VISIBLE
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // Example: with prizes null and a gift named Rose with count 3, the list gets one row,
        // Rose with num 3; if both are null, the adapter receives null.
        recyclerView.adapter = PrizeAdapter().apply { setData(prizes ?: gift?.let { listOf(UserPrizes(it.name, it.url, count)) }) }
        tvAction.setOnClickListener { dismissAllowingStateLoss() }
        enterAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                delFragment()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        imageView.value.startAnimation(enterAnimation)
    }

    private fun delFragment() {
        dismissAllowingStateLoss()
    }

    companion object {
        const val START_INDEX = 0
        const val marker = 0

        /**
         * Static accessors for the private lazy views; each one triggers the lookup, so the
         * dialog's view must already exist.
         */
        @JvmStatic fun getActionText(dialog: NewUserGiftDialog) = dialog.tvAction
        @JvmStatic fun getRecyclerView(dialog: NewUserGiftDialog) = dialog.recyclerView
        @JvmStatic fun getContentLayout(dialog: NewUserGiftDialog) = dialog.ctlContent

        /** Version B's form: the dialog for a gift received, shown as the room screen shows it. */
        @JvmStatic
        fun show(sender: AccountState?, gift: RoomStatus?, count: Int, manager: androidx.fragment.app.FragmentManager) {
            // The fields are set directly rather than through arguments, which stay an empty
            // Bundle; the dialog is added under the tag new_user_gift.
            val dialog = NewUserGiftDialog()
            dialog.arguments = Bundle()
            dialog.gift = gift
            dialog.count = count
            dialog.sender = sender
            dialog.show(manager, "new_user_gift")
        }
    }

}
