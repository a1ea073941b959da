/*
 * A RelativeLayout that shows a uid in a text view with a state icon and an optional copy icon,
 * all inflated from UidBinding when the view is constructed. Callers set it up mainly through
 * bindUid, which picks the icon, background, color and spacing by state and can make the container
 * copy the raw uid on click. setCompact, setSelectedState and setTextColorHex then adjust the same
 * child views, so calling them after bindUid can override what it set. plainMode is set only by
 * state 2 in bindUid and changes how setSelectedState treats the text's selected flag.
 */
package app.ui.uid

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter
import unnamed.DimenUtils
import unnamed.LocaleUtils
import unnamed.ToastUtils
import unnamed.UidBinding

class UidView : RelativeLayout {

    /**
     * Assigned in initBinding from the three-argument constructor, which both other constructors
     * delegate to, so it is ready before any public method runs.
     */
    lateinit var viewBinding: UidBinding

    /**
     * Nothing here sets it back to false, so once state 2 is bound it stays on for this view.
     */
    var plainMode: Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding()
    }

    private fun initBinding() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // attachToParent is true, so the inflated views become children of this layout.
        viewBinding = UidBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setSelectedState(selected: Boolean) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Only in plain mode does the text follow the argument; otherwise it is forced selected,
        // while the copy icon still switches drawables either way.
        if (plainMode) {
            viewBinding.uidText.isSelected = selected
        } else {
            viewBinding.uidText.isSelected = true
        }
        if (selected) {
            viewBinding.copyIcon.setImageResource(R.drawable.a1u)
        } else {
            viewBinding.copyIcon.setImageResource(R.drawable.a1t)
        }
    }

    /**
     * Text size, the 28dp container and state icon, and the 14dp text height are applied whatever
     * compact is; the flag only chooses margins, padding and color.
     */
    fun setCompact(compact: Boolean) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        viewBinding.uidText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        val containerParams = viewBinding.container.layoutParams
        containerParams.height = DimenUtils.dpToPx(28f)
        viewBinding.container.layoutParams = containerParams
        val iconParams = viewBinding.stateIcon.layoutParams
        iconParams.height = DimenUtils.dpToPx(28f)
        iconParams.width = DimenUtils.dpToPx(28f)
        viewBinding.stateIcon.layoutParams = iconParams
        val textParams = viewBinding.uidText.layoutParams as LayoutParams
        textParams.height = DimenUtils.dpToPx(14f)
        if (compact) {
            // setMargins and setPadding take left, top, right, bottom, so RTL mirrors the LTR
            // values: the 8dp margin moves to the right and the 20dp padding to the left.
            if (LocaleUtils.isRtlLayout()) {
                textParams.setMargins(0, 0, DimenUtils.dpToPx(8f), 0)
                viewBinding.uidText.setPadding(DimenUtils.dpToPx(8f), 0, DimenUtils.dpToPx(20f), 0)
            } else {
                textParams.setMargins(DimenUtils.dpToPx(8f), 0, 0, 0)
                viewBinding.uidText.setPadding(DimenUtils.dpToPx(20f), 0, DimenUtils.dpToPx(8f), 0)
            }
        } else {
            // Clears spacing and sets half-transparent white text, overriding any color set
            // earlier.
            textParams.setMargins(0, 0, 0, 0)
            viewBinding.uidText.setPadding(0, 0, 0, 0)
            viewBinding.uidText.setTextColor(Color.parseColor("#80ffffff"))
        }
        viewBinding.uidText.layoutParams = textParams
    }

    fun setTextColorHex(colorStr: String) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        viewBinding.uidText.setTextColor(Color.parseColor(colorStr))
    }

    fun bindUid(uid: String, state: Int, copy: Boolean) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Only state 2 changes the shown text: uid "123" displays as "ID:123", yet the clipboard
        // still receives "123".
        var displayUid = uid

        // Any other state value skips styling and leaves the views as they were.
        when (state) {
            0 -> {
                viewBinding.stateIcon.visibility = VISIBLE
                viewBinding.stateIcon.setImageResource(R.drawable.sk)
                viewBinding.uidText.setBackgroundResource(R.drawable.si)
                viewBinding.uidText.isSelected = true
                viewBinding.uidText.setTextColor(Color.parseColor("#FFFFFF"))
                applyDirectionalLayout()
            }

            1 -> {
                viewBinding.stateIcon.visibility = VISIBLE
                viewBinding.stateIcon.setImageResource(R.drawable.sj)
                viewBinding.uidText.setBackgroundResource(R.drawable.sh)
                viewBinding.uidText.isSelected = true
                viewBinding.uidText.setTextColor(Color.parseColor("#FFFFFF"))
                applyDirectionalLayout()
            }

            2 -> {
                viewBinding.stateIcon.visibility = GONE
                viewBinding.uidText.setBackgroundResource(0)
                plainMode = true
                displayUid = "ID:$uid"
            }
        }

        // Passing false removes the click listener, so one from an earlier bind does not stay
        // active.
        if (copy) {
            viewBinding.copyIcon.visibility = VISIBLE
            viewBinding.container.setOnClickListener {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                copyToClipboard(uid)
            }
        } else {
            viewBinding.copyIcon.visibility = GONE
            viewBinding.container.setOnClickListener(null)
        }

        viewBinding.uidText.text = displayUid
    }

    /**
     * Same mirroring as setCompact's compact branch, but with 25dp instead of 20dp on the wider
     * padding side.
     */
    private fun applyDirectionalLayout() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val params = viewBinding.uidText.layoutParams as LayoutParams
        if (LocaleUtils.isRtlLayout()) {
            params.setMargins(0, 0, DimenUtils.dpToPx(8f), 0)
            viewBinding.uidText.setPadding(DimenUtils.dpToPx(8f), 0, DimenUtils.dpToPx(25f), 0)
        } else {
            params.setMargins(DimenUtils.dpToPx(8f), 0, 0, 0)
            viewBinding.uidText.setPadding(DimenUtils.dpToPx(25f), 0, DimenUtils.dpToPx(8f), 0)
        }
        viewBinding.uidText.layoutParams = params
    }

    private fun copyToClipboard(uid: String) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // Uses the context from AppRuntime rather than this view's context.
        val clipboardManager =
            AppRuntime.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(null, uid)
        clipboardManager.setPrimaryClip(clipData)
        ToastUtils.show(AppRuntime.getInstance(), R.string.uid_copied)
    }
}
