/*
 * Shows a sign-in popup in a dialog fragment, then swaps in a reward view once the user signs in.
 * The companion's show fetches sign-in data, and SignInCallback decides whether to open a dialog,
 * tracked through the shared instance so a second one is not stacked while one is showing. The
 * dialog hosts SignInPopups in container l5; its sign-in button sends a request whose
 * RewardCallback calls showRewards, which replaces that child with SignInRewardFragment. When a
 * fetched popup is skipped, and whenever the dialog is dismissed, today's date is saved and a
 * RoomUpdateEvent is posted.
 */
package unnamed

import app.core.HttpClient

import unnamed.EventBus as EventBus3
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter
import app.ui.WebViewActivity

class SignInDialog : BuyProductDialog() {

    /**
     * Set by SignInCallback before show and kept only in this field, not in arguments or saved
     * state, so a dialog the system recreates sees null and dismisses itself in onViewCreated.
     */
    var signInData: SignInData? = null
        set(value) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            field = value
        }

    companion object {
        /**
         * Backing store for currentInstance; onDismiss clears it so a later fetch can open a fresh
         * dialog.
         */
        private var instance: SignInDialog? = null
            get() {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                return field
            }
            set(value) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                field = value
            }

        /**
         * Opens nothing directly: the fetchSignInData result goes to SignInCallback, and forceShow
         * true bypasses the skip check there.
         */
        fun show(forceShow: Boolean, baseView: BaseView) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            HttpClient.request(SignInApi.fetchSignInData(), SignInCallback(baseView, forceShow))
        }

        var currentInstance: SignInDialog?
            get() {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                return instance
            }
            set(value) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                instance = value
            }

        class SignInCallback(
            private val baseView: BaseView,
            private val forceShow: Boolean
        ) : GameCallback() {
            override fun onSuccess(
                what: Int,
                obj: Any?,
                arg1: Int,
                arg2: Any?
            ) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                handleSignInResult(
                    what,
                    obj as ApiResponse<SignInData>?,
                    arg1,
                    arg2
                )
            }

            override fun onFailure(
                what: Int,
                message: String,
                arg1: Int,
                arg2: Any?
            ) {
                // A failed fetch shows nothing and saves no date, so a later show call fetches
                // again.
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
            }

            fun handleSignInResult(
                what: Int,
                result: ApiResponse<SignInData>?,
                arg1: Int,
                arg2: Any?
            ) {
                CallCounter.readCount = (CallCounter.readCount / 13).inv()
                // Nothing happens without data or once baseView is no longer active.
                if (result?.data != null && baseView.isActive) {
                    val data = result.data!!
                    val isHasNotShown = SpUtils.getInstance().hasShownPopupToday()
                    // Unless forced, the popup is skipped (date saved, event posted) when
                    // hasShownPopupToday() returns false or alwaysShow is true; e.g. forceShow
                    // false, call returns true, alwaysShow false goes on to show the dialog.
                    if (!forceShow && (!isHasNotShown || data.alwaysShow)) {
                        SpUtils.getInstance().saveShownDate(TimeFormatter.formatDate(System.currentTimeMillis()))
                        EventBus3.getDefault().post(EventBus3.RoomUpdateEvent(-631))
                        return
                    }
                    val activity = baseView.activity
                    if (baseView.isActive) {
                        // A null instance or one whose dialog is not showing counts as not
                        // showing; only then is a new dialog created and given the data before
                        // show.
                        val isCurrentInstanceShowing = currentInstance?.dialog?.isShowing ?: false
                        if (!isCurrentInstanceShowing) {
                            currentInstance = SignInDialog()
                            currentInstance?.signInData = data
                            currentInstance?.show(activity.supportFragmentManager, "task")
                        }
                    }
                }
            }
        }
    }

    class RewardCallback(private val owner: SignInDialog) : GameCallback() {
        override fun onSuccess(
            what: Int,
            obj: Any?,
            arg1: Int,
            arg2: Any?
        ) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            handleRewardResult(what, obj as ApiResponse<RewardData>?, arg1, arg2)
        }

        override fun onFailure(
            what: Int,
            message: String,
            arg1: Int,
            arg2: Any?
        ) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            // The error text is toasted only while the dialog is still visible.
            if (owner.dialog?.isShowing == true) {
                ToastHelper.showText(AppRuntime.getInstance(), message)
            }
        }

        fun handleRewardResult(
            what: Int,
            result: ApiResponse<RewardData>?, arg1: Int, arg2: Any?
        ) {
            CallCounter.readCount = (CallCounter.readCount / 13).inv()
            // Rewards are shown only if the owning dialog is still active and the response carries
            // data.
            if (owner.isActive && result?.data != null) {
                owner.showRewards(result.data!!)
            }
        }
    }

    fun showRewards(rewardData: RewardData?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val items = rewardData?.items
        // Null data or an empty item list leaves nothing to display, so the dialog closes instead.
        if (items.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // If the dialog is no longer showing, the reward view is not swapped in and no display
        // event is sent.
        if (dialog?.isShowing != true) {
            return
        }
        Analytics.AnalyticsEvent("app_signinPopup_display")
            .addParam("popup_type", "奖励展示弹窗")
            .build()
            .send()
        childFragmentManager.beginTransaction()
            .replace(R.id.l5, SignInRewardFragment.create(rewardData) {
                dismissAllowingStateLoss()
                val activity = activity
                when (activity) {
                    is WebViewActivity -> activity.refreshWebView()
                    else -> {
                        if (!it) {
                            val intent = Intent(activity, WebViewActivity::class.java)
                            intent.putExtra("base_webview_url", ApiConfig.webViewUrl)
                            startActivitySafely(activity, intent)
                        }
                    }
                }
            }).commit()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the width is changed, so the window shrinks to the inflated content instead of the
        // default dialog width.
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return inflater.inflate(R.layout.lr, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        super.onDismiss(dialog)
        // Cleared here so SignInCallback's showing check sees no instance and can create a new
        // one.
        instance = null
        SpUtils.getInstance().saveShownDate(TimeFormatter.formatDate(System.currentTimeMillis()))
        EventBus3.getDefault().post(EventBus3.RoomUpdateEvent(-631))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        super.onViewCreated(view, savedInstanceState)
        // Without data there is nothing to render, so the dialog closes and no display event is
        // sent.
        val data = signInData ?: run {
            dismissAllowingStateLoss()
            return
        }
        Analytics.AnalyticsEvent("app_signinPopup_display")
            .addParam("popup_type", "签到弹窗")
            .build()
            .send()
        // The first lambda handles the sign-in button and the second closes the dialog.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.l5,
                SignInPopups.create(
                    data,
                    {
                        Analytics.AnalyticsEvent("app_signinPopup_click")
                            .addParam("signinPopup_event", "签到弹窗-签到按钮")
                            .build()
                            .send()
                        // The reward response comes back through RewardCallback, which calls
                        // showRewards on this dialog to replace the sign-in view.
                        HttpClient.request(SignInApi.signIn(), RewardCallback(this))
                    },
                    { dismissAllowingStateLoss() }
                )
            ).commit()
    }
}
