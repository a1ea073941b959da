package unnamed

import android.content.res.Resources
import com.lxj.xpopup.core.FullScreenDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import chat.QuickReplyPanel
import com.facebook.FacebookButtonBase
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.impl.PartShadowPopupView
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
import app.room.ui.CharmRankDetailFragment
import app.room.ui.CharmRankViewModel
import app.visitor.UserProfileActivity

/**
 * One listener class serves many click targets. action picks the branch and fixes the type owner
 * is cast to, so a mismatched pair throws ClassCastException on click. Any action outside 0 to 11
 * is treated as a QuickReplyPanel.
 */
class ClickHandler4(val owner: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val luckyBag = owner as LuckyBagView
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // Fast repeated clicks are dropped entirely, including the tracking writes below.
                if (!ClickGuard.isFastClick()) {
                    val countdown = luckyBag.countdown
                    // Without a countdown the click does nothing.
                    if (countdown != null) {
                        // Elapsed realtime is not affected by wall-clock changes. While the end
                        // time is still ahead, only a toast is shown; the dialog opens only once
                        // the end has been reached or passed.
                        if (countdown.endTime - SystemClock.elapsedRealtime() > 0L) {
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            val map: MutableMap<String, Any?> = JsonMap()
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
                            val map: MutableMap<String, Any?> = JsonMap()
                            try {
                                map["countdown"] = "\u5426"
                            } catch (e: Exception) {
                            }
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            JSONObject(map)
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            ReportManager.started.get()
                            val host = luckyBag.host
                            // The dialog opens only while the host reports active, so a click
                            // arriving after the host is gone has no effect.
                            if (host.isActive()) {
                                LuckyBagDialog.show(host, countdown.id)
                            }
                        }
                    }
                }
            }
            1 -> {
                val profile = owner as UserProfileActivity
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // Missing user info counts as not following.
                val isFollowing = profile.getViewModel().getUserInfo() != null &&
                        profile.getViewModel().getUserInfo()?.getFollowStatus() == 1
                // Any follow status other than 1 or 2, including missing user info, follows at
                // once and returns. Statuses 1 and 2 fall through to the unfollow confirmation.
                if (!isFollowing && profile.getViewModel().getUserInfo()?.getFollowStatus() != 2) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    val map: MutableMap<String, Any?> = JsonMap()
                    try {
                        map["profile_event"] = "\u5173\u6ce8"
                    } catch (e: Exception) {
                    }
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    JSONObject(map)
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ReportManager.started.get()
                    FollowManager.getInstance().follow(profile.getViewModel().getTargetUid())
                    return
                }
                // Already followed: ask before unfollowing
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // The confirm dialog is built once and cached on the activity, so later clicks
                // reuse the same message and buttons.
                if (profile.unfollowDialog == null) {
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    val dialog = ConfirmDialog(profile)
                    profile.unfollowDialog = dialog
                    dialog.setGravity(17)
                    profile.unfollowDialog?.setMessage(AppRuntime.getStringById(R.string.i9))
                    profile.unfollowDialog?.setNegative(AppRuntime.getStringById(R.string.a4z), DialogButtonAction(0))
                    profile.unfollowDialog?.setPositive(AppRuntime.getStringById(R.string.an9), ProfileDialogAction(profile, 0))
                    profile.unfollowDialog = profile.unfollowDialog as ConfirmDialog
                }
                // Prevents calling show on a dialog that is already visible.
                if (!profile.unfollowDialog!!.isShowing) {
                    profile.unfollowDialog!!.show()
                }
            }
            2 -> {
                val dialog = owner as InfoDialog
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // dismissAllowingStateLoss still dismisses after state has been saved, but that
                // dismissal may not be restored.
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
            6 -> {
                FacebookButtonBase.a(owner as FacebookButtonBase, view)
            }
            7 -> {
                val holder = owner as ItemHolder2
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                val item = holder.item
                // Collecting is one way here: an item that is already collected ignores the click.
                // A null item counts as not collected, so the adapter refresh and the presenter
                // flag still run even though setCollected is skipped.
                val collected = item != null && item.isClick()
                if (!collected) {
                    holder.item?.setClick(true)
                    // Only this row is rebound so it shows the new collected state.
                    holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
                    RadioRoomPresenter.getInstance().setCollectUpdated(true)
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    val map: MutableMap<String, Any?> = JsonMap()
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
                // Recharge opens only while the dialog is active. Otherwise the click is ignored
                // and the dialog stays open.
                if (dialog.isActive()) {
                    JumpUtils.openRecharge(dialog.activity)
                    dialog.dismissAllowingStateLoss()
                }
            }
            9 -> {
                val dialog = owner as BirthdayTipDialog
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // The observer is given the dialog so the response handler can act on it.
                HttpClient.request(ApiParams.buildActionParams("Action/Noble.shareMoment"), BirthdayActionObserver(dialog))
            }
            10 -> {
                val fragment = owner as OptionsFragment
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // The popup is created lazily and kept on the fragment. If the fragment has no
                // activity yet, it stays null and the click does nothing.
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
                    val items = optionsPopup.items
                    // Items are replaced, not appended, so repeated opens don't duplicate options.
                    // The previous selection is cleared too.
                    items.clear()
                    items.addAll(options)
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    optionsPopup.selected.clear()
                    val previous = optionsPopup.popupView
                    // Every click builds a fresh BottomListPopup. An earlier popup view is
                    // dismissed first unless its status is 3.
                    if (previous != null && previous.popupStatus != 3) {
                        previous.dismiss()
                    }
                    val popupContext = optionsPopup.context
                    val popup = BottomListPopup(popupContext)
                    optionsPopup.popupView = popup
                    val iconIds = IntArray(0)
                    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                    popup.iconIds = iconIds
                    popup.selectListener = optionsPopup
                    val config = PopupConfig()
                    config.autoOpenSoftInput = false
                    config.isDismissOnBackPressed = true
                    config.hasShadowBg = true
                    config.isRequestFocus = true
                    popup.popupInfo = config
                    val hostActivity = PopupUtils.getActivity(popup)
                    // Showing is skipped when the host activity is missing or finishing.
                    if (hostActivity != null && !hostActivity.isFinishing) {
                        if (popup.popupInfo == null) {
                            throw IllegalArgumentException("popupInfo is null, if your popup object is used once, do not set isDestroyOnDismiss(true) !")
                        }
                        val status = popup.popupStatus
                        // A popup already in status 2 or 4 is not shown again. Status is set to 2
                        // before the rest runs, so a repeated call during this sequence sees 2 and
                        // skips.
                        if (status != 2 && status != 4) {
                            popup.popupStatus = 2
                            val currentDialog = popup.dialog
                            // If the dialog is already showing, the remaining show steps are
                            // skipped.
                            if (currentDialog == null || !currentDialog.isShowing) {
                                if (popup.popupInfo == null) {
                                    throw IllegalArgumentException("\u5982\u679c\u5f39\u7a97\u5bf9\u8c61\u662f\u590d\u7528\u7684\uff0c\u5219\u4e0d\u8981\u8bbe\u7f6eisDestroyOnDismiss(true)")
                                }
                                // Registering as an observer ties the popup to the activity's
                                // lifecycle.
                                if (popup.context is FragmentActivity) {
                                    (popup.context as FragmentActivity).lifecycle.addObserver(popup)
                                }
                                // Layout params are computed only once. Width is the content
                                // width. Height is the decor height minus the navigation bar,
                                // unless the bar sits at the side. Example: a 2400 px decor with a
                                // 130 px bar gives 2270 px.
                                if (popup.layoutParams == null) {
                                    val decorView = PopupUtils.getActivity(popup)!!.window.decorView
                                    val navBar = decorView.findViewById<View>(android.R.id.navigationBarBackground)
                                    // In landscape on small screens the navigation bar sits at the side
                                    val navBarSize = if (navBar != null) {
                                        if (PopupUtils.isLandscape(popup.context) &&
                                            (Resources.getSystem().configuration.screenLayout and 0xf) < 3
                                        ) navBar.measuredWidth else navBar.measuredHeight
                                    } else 0
                                    val contentWidth = PopupUtils.getActivity(popup)!!.window.decorView
                                        .findViewById<View>(android.R.id.content)!!.measuredWidth
                                    val decorHeight = decorView.measuredHeight
                                    val bottomInset = if (PopupUtils.isLandscape(popup.context) &&
                                        (Resources.getSystem().configuration.screenLayout and 0xf) < 3
                                    ) 0 else navBarSize
                                    val params = ViewGroup.MarginLayoutParams(contentWidth, decorHeight - bottomInset)
                                    // In landscape the popup is shifted right to the left edge of
                                    // the activity content.
                                    if (PopupUtils.isLandscape(popup.context)) {
                                        params.leftMargin = popup.getActivityContentLeft()
                                    }
                                    popup.layoutParams = params
                                }
                                if (popup.dialog == null) {
                                    val dialogContext = popup.context
                                    val fullScreenDialog = FullScreenDialog(dialogContext)
                                    // A view can have only one parent. It is detached here because
                                    // adding an attached view as dialog content throws.
                                    if (popup.parent != null) {
                                        (popup.parent as ViewGroup).removeView(popup)
                                    }
                                    fullScreenDialog.contentView = popup
                                    popup.dialog = fullScreenDialog
                                }
                                val ownerActivity = PopupUtils.getActivity(popup)
                                // The activity is checked again right before showing, because
                                // showing a dialog on a finishing activity can fail.
                                if (ownerActivity != null && !ownerActivity.isFinishing && !popup.dialog!!.isShowing) {
                                    popup.dialog!!.show()
                                }
                                val window = popup.getHostWindow()
                                val keyboardCallback = KeyboardChangeCallback(popup)
                                if ((window.attributes.flags and 0x200) != 0) {
                                    window.clearFlags(512)
                                }
                                val content = window.findViewById<FrameLayout>(android.R.id.content)
                                // Keyboard tracking starts from the decor's current invisible
                                // height so later layouts can be compared against it. The listener
                                // is stored in listenerMap under the popup's id.
                                val invisibleHeights = intArrayOf(KeyboardUtils.getDecorViewInvisibleHeight(window))
                                val layoutListener = KeyboardLayoutListener(window, invisibleHeights, keyboardCallback)
                                content!!.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                                KeyboardUtils.listenerMap.append(popup.id, layoutListener)
                                // The shadow animator is created once and reused on later shows.
                                if (popup.shadowBgAnimator == null) {
                                    val duration = popup.getAnimationDuration()
                                    val shadowColor = PopupDefaults.shadowColor
                                    popup.shadowBgAnimator = ShadowBgAnimator(popup, duration, shadowColor)
                                }
                                // With a blur background, a snapshot of the activity's decor view
                                // becomes the blur source.
                                if (popup.popupInfo.hasBlurBg) {
                                    val shadowColor = PopupDefaults.shadowColor
                                    val newBlurAnimator = BlurBgAnimator(popup, shadowColor)
                                    popup.blurAnimator = newBlurAnimator
                                    newBlurAnimator.hasShadowBg = popup.popupInfo.hasShadowBg
                                    val blurAnimator = popup.blurAnimator
                                    val snapshotView = PopupUtils.getActivity(popup)!!.window.decorView
                                    var bitmap: Bitmap? = null
                                    if (snapshotView != null) {
                                        // Capture the current screen as the blur source
                                        val drawingCacheEnabled = snapshotView.isDrawingCacheEnabled
                                        val willNotCacheDrawing = snapshotView.willNotCacheDrawing()
                                        // Caching is forced on only for the capture. The two
                                        // settings saved above are restored after the copy, so the
                                        // view's own caching behaviour is unchanged.
                                        snapshotView.isDrawingCacheEnabled = true
                                        snapshotView.setWillNotCacheDrawing(false)
                                        val drawingCache = snapshotView.drawingCache
                                        // With no cache available, the view is measured with
                                        // unspecified specs, laid out and cached again. If that
                                        // still yields nothing, it is drawn directly into a new
                                        // ARGB_8888 bitmap.
                                        if (drawingCache == null) {
                                            snapshotView.measure(
                                                View.MeasureSpec.makeMeasureSpec(0, 0),
                                                View.MeasureSpec.makeMeasureSpec(0, 0)
                                            )
                                            snapshotView.layout(0, 0, snapshotView.measuredWidth, snapshotView.measuredHeight)
                                            snapshotView.buildDrawingCache()
                                            val rebuiltCache = snapshotView.drawingCache
                                            if (rebuiltCache != null) {
                                                bitmap = Bitmap.createBitmap(rebuiltCache)
                                            } else {
                                                val drawnBitmap = Bitmap.createBitmap(
                                                    snapshotView.measuredWidth,
                                                    snapshotView.measuredHeight, Bitmap.Config.ARGB_8888
                                                )
                                                bitmap = drawnBitmap
                                                snapshotView.draw(Canvas(drawnBitmap))
                                            }
                                        } else {
                                            bitmap = Bitmap.createBitmap(drawingCache)
                                        }
                                        snapshotView.destroyDrawingCache()
                                        snapshotView.setWillNotCacheDrawing(willNotCacheDrawing)
                                        snapshotView.isDrawingCacheEnabled = drawingCacheEnabled
                                    }
                                    blurAnimator.snapshot = bitmap
                                }
                                // Attach, bubble, part-shadow and position popups run initPopup on
                                // every show. All others run it only before their first creation.
                                if ((popup as Any) !is AttachPopupView &&
                                    (popup as Any) !is BubbleAttachPopupView &&
                                    (popup as Any) !is PartShadowPopupView &&
                                    (popup as Any) !is PositionPopupView
                                ) {
                                    if (!popup.isCreated) {
                                        popup.initPopup()
                                    }
                                } else {
                                    popup.initPopup()
                                }
                                // onCreate and the ON_CREATE lifecycle event fire once per popup
                                // instance.
                                if (!popup.isCreated) {
                                    popup.isCreated = true
                                    popup.onCreate()
                                    popup.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                                }
                                // The remaining initialisation runs from initTask 10 ms later on
                                // the popup's handler, not inside this click.
                                popup.handler.postDelayed(popup.initTask, 10L)
                            }
                        }
                    }
                }
            }
            11 -> {
                val user = owner as UserEntry
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // Opens the profile of the clicked entry's uid.
                UserProfileActivity.start(view.context, user.getUid())
            }
            else -> {
                val panel = owner as QuickReplyPanel
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // Closes quick replies: hides the panel view, deselects its button and brings the
                // keyboard up on the input field.
                panel.getQuickReplyView().visibility = 8
                panel.getQuickReplyButton().isSelected = false
                InputUtils.showSoftInput(panel.getInputEditText())
            }
        }
    }
}
