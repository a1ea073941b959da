/*
 * Runs one of thirteen click behaviours, picked by the action code fixed at construction, after
 * casting owner to the type that behaviour expects. Codes 0 to 11 each have their own branch, and
 * any other value falls to the quick-reply panel branch. An owner whose type does not match its
 * action throws ClassCastException on the first click. The behaviours include guarding against
 * repeated taps, confirming before unfollowing, dismissing dialogs, opening screens, marking an
 * item collected and rebuilding a bottom list popup.
 */
package unnamed

import android.os.SystemClock
import android.view.Gravity
import android.view.View
import androidx.collection.ArrayMap
import chat.QuickReplyPanel
import com.facebook.FacebookButtonBase
import com.lxj.xpopup.core.PopupInfo
import com.ysl.talk.R
import app.runtime.AppRuntime
import app.common.ReadTracker
import app.core.HttpClient
import app.moment2.BirthdayActionObserver
import app.moment2.LuckyBagDialog
import app.moment2.RechargeTipDialog
import org.json.JSONObject
import app.popup.BottomListPopup
import app.bottle.ReportManager
import app.room.ui.DivineDialog
import app.room.ui.CharmRankFragment.CharmRankDetailFragment
import app.room.ui.CharmRankFragment.CharmRankViewModel
import app.radio.RadioRoomPresenter
import app.visitor.UserProfileActivity

/**
 * The two constructor values are the only state, so one instance can serve several views. The
 * clicked view is used only for its id in action 0 and for its context in action 11.
 */
class ClickHandler4(val owner: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val luckyBag = owner as LuckyBagView
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // isFastClick is keyed by the view id, so a quick second tap on the same view does
                // nothing at all.
                if (!ClickUtils.isFastClick(view.id)) {
                    val countdown = luckyBag.data
                    // With no countdown data the click is swallowed and nothing is shown.
                    if (countdown != null) {
                        // endTime is compared with elapsedRealtime, so it must be on that
                        // monotonic since-boot clock rather than wall time. Example: with endTime
                        // 50000 and elapsedRealtime 48000, 2000 ms remain, so only the toast
                        // appears; from 50000 on, the else branch requests the bag.
                        if (countdown.endTime - SystemClock.elapsedRealtime() > 0L) {
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            val map: MutableMap<String, Any?> = ArrayMap()
                            try {
                                map["countdown"] = "\u662f"
                            } catch (e: Exception) {
                            }
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            JSONObject(map)
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ReportManager.started.get()
                            ToastUtils.show(AppRuntime.get(), R.string.a1c)
                        } else {
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            val map: MutableMap<String, Any?> = ArrayMap()
                            try {
                                map["countdown"] = "\u5426"
                            } catch (e: Exception) {
                            }
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            JSONObject(map)
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ReportManager.started.get()
                            val host = luckyBag.activity
                            // The bag is requested only while the host activity is active;
                            // otherwise the tap ends here.
                            if (host.isActive()) {
                                LuckyBagDialog.requestBag(host, countdown.bid, null, 1)
                            }
                        }
                    }
                }
            }
            1 -> {
                val profile = owner as UserProfileActivity
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // isFollowing is true only when user info exists and its follow status is exactly
                // 1.
                val isFollowing = profile.getViewModel().getUserInfo() != null &&
                        profile.getViewModel().getUserInfo()?.getFollowStatus() == 1
                // Status 1 or 2 leads to the unfollow confirmation. Any other status, including a
                // null one from missing user info, takes the follow path and returns early.
                if (!isFollowing && profile.getViewModel().getUserInfo()?.getFollowStatus() != 2) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    val map: MutableMap<String, Any?> = ArrayMap()
                    try {
                        map["profile_event"] = "\u5173\u6ce8"
                    } catch (e: Exception) {
                    }
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    JSONObject(map)
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ReportManager.started.get()
                    // Uses the view model's user id rather than the info object, so this runs even
                    // when user info is null.
                    UserRelationManager.getInstance().requestUserProfile(profile.getViewModel().getUserId())
                    return
                }
                // Already followed: ask before unfollowing
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // The dialog is built once and cached on the activity, so later taps reuse its
                // message and buttons. Its positive button is a ClickHandler5 bound to this
                // profile with action 0; the negative one is a DialogButtonAction(0).
                if (profile.tipDialog == null) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    val dialog = TipDialog(profile)
                    profile.tipDialog = dialog
                    dialog.setGravity(Gravity.CENTER)
                    profile.tipDialog?.setMessage(AppRuntime.getStringById(R.string.i9))
                    profile.tipDialog?.setNegativeButton(AppRuntime.getStringById(R.string.a4z), DialogButtonAction(0))
                    profile.tipDialog?.setPositiveButton(AppRuntime.getStringById(R.string.an9), ClickHandler5(profile, 0))
                    profile.tipDialog = profile.tipDialog as TipDialog
                }
                // The isShowing check keeps a second tap from calling show on a dialog already on
                // screen.
                if (!profile.tipDialog!!.isShowing) {
                    profile.tipDialog!!.show()
                }
            }
            // Actions 2, 3 and 5 only close their dialog. dismissAllowingStateLoss lets the close
            // go through even after the host has saved its state, but then the dismissal is not
            // kept in that saved state.
            2 -> {
                val dialog = owner as BaseDialogFragment
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                dialog.dismissAllowingStateLoss()
            }
            3 -> {
                val dialog = owner as DivineDialog
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                dialog.dismissAllowingStateLoss()
            }
            4 -> {
                val fragment = owner as CharmRankDetailFragment
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                val dialogManager = DialogManager.getInstance()
                // The view model must be a CharmRankViewModel, or the click throws before the user
                // card is requested.
                val viewModel = fragment.viewModel as CharmRankViewModel
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // The user card is requested before closing. The host dialog is closed only when
                // the parent fragment is a BaseDialogFragment; otherwise nothing is dismissed.
                dialogManager.showUserCard(viewModel.touid)
                val parentDialog = fragment.parentFragment as? BaseDialogFragment
                parentDialog?.dismissAllowingStateLoss()
            }
            5 -> {
                val dialog = owner as PickerDialogFragment
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                dialog.dismissAllowingStateLoss()
            }
            // Forwards the click to the Facebook button itself, so that button's own click
            // handling runs as if it had been tapped.
            6 -> {
                (owner as FacebookButtonBase).performClick()
            }
            7 -> {
                val holder = owner as ItemHolder2
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                val item = holder.item
                // A null item counts as not collected. Because setCollected is called through ?.
                // nothing is marked then, and only the adapter refresh and the presenter flag take
                // effect.
                val collected = item != null && item.isCollected()
                // Collecting only goes one way here: tapping an item that is already collected
                // does nothing.
                if (!collected) {
                    holder.item?.setCollected(true)
                    // bindingAdapter is null once the holder is detached, and then no refresh is
                    // issued.
                    holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
                    // Sets a flag on the shared presenter instance to record that collections have
                    // changed.
                    RadioRoomPresenter.getInstance().setCollectUpdated(true)
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    val map: MutableMap<String, Any?> = ArrayMap()
                    try {
                        map["systemnotice_type"] = "\u6536\u85cf\u6309\u94ae"
                    } catch (e: Exception) {
                    }
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    JSONObject(map)
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ReportManager.started.get()
                }
            }
            8 -> {
                val dialog = owner as RechargeTipDialog
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // The help page opens and the dialog closes only while the dialog is active;
                // otherwise the tap has no effect.
                if (dialog.isActive()) {
                    JumpUtils.openHelpPage(dialog.activity)
                    dialog.dismissAllowingStateLoss()
                }
            }
            9 -> {
                val dialog = owner as BirthdayTipDialog
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // Sends the Noble.shareMoment action request, with an observer that is given this
                // dialog for the response.
                HttpClient.request(ApiParams.buildActionParams("Action/Noble.shareMoment"), BirthdayActionObserver(dialog))
            }
            10 -> {
                val fragment = owner as OptionsFragment
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // The popup helper is created lazily and cached on the fragment. If the fragment
                // has no activity and no helper exists yet, the click does nothing.
                if (fragment.optionsPopup == null) {
                    val activity = fragment.activity
                    if (activity != null) {
                        fragment.optionsPopup = OptionsPopup(activity)
                    }
                }
                val optionsPopup = fragment.optionsPopup
                if (optionsPopup != null) {
                    val viewModel = fragment.getViewModel()
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    val options = viewModel.options
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    // The items are replaced rather than appended, so each open shows the view
                    // model's current options. The previous selection is cleared as well.
                    val items = optionsPopup.items
                    items.clear()
                    items.addAll(options)
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    optionsPopup.selected.clear()
                    val previous = optionsPopup.popupView
                    // A previous popup is dismissed unless its status is already 3. A new
                    // BottomListPopup is then built on every click, so only the newest list stays
                    // open.
                    if (previous != null && previous.popupStatus != 3) {
                        previous.dismiss()
                    }
                    val popupContext = optionsPopup.context
                    val popup = BottomListPopup(popupContext)
                    optionsPopup.popupView = popup
                    val iconIds = IntArray(0)
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    popup.iconIds = iconIds
                    // The helper itself is the select listener, so a choice goes back to the
                    // object that owns items and selected.
                    popup.selectListener = optionsPopup
                    // The popup dismisses on back press, draws a shadow background and requests
                    // focus, but does not open the soft keyboard by itself.
                    val config = PopupInfo()
                    config.autoOpenSoftInput = false
                    config.isDismissOnBackPressed = true
                    config.hasShadowBg = true
                    config.isRequestFocus = true
                    popup.popupInfo = config
                    popup.show()
                }
            }
            11 -> {
                val user = owner as UserEntry
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // Opens the profile screen using the clicked view's context and this entry's uid.
                UserProfileActivity.Launcher.launch(view.context, user.getUid())
            }
            else -> {
                // Hides the quick-reply list and deselects its toggle button. It then shows the
                // keyboard for the input field so typing can resume.
                val panel = owner as QuickReplyPanel
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                panel.getQuickReplyView().visibility = View.GONE
                panel.getQuickReplyButton().isSelected = false
                KeyboardUtils.showKeyboard(panel.getInputEditText())
            }
        }
    }
}
