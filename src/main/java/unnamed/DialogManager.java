/*
 * Opens, replaces and closes the dialogs, bottom sheets and popup windows of a room screen from
 * one process-wide manager. getInstance creates the shared manager and setHost attaches the screen
 * fragment. The show methods reach the activity through that fragment, and most return early when
 * isInvalid finds it detached, destroyed or finishing. Each window opened is kept in its own field
 * so the next show call can dismiss, replace or reuse it, and dismissAll walks those fields to
 * close and clear them. onDestroy runs that teardown only for the current shared manager, then
 * drops both the host and the shared instance. Many methods also step the shared
 * ReadTracker.readCount value, and no result here depends on it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import faces.FacePanel;
import app.gift.panel.GiftPanelDialog;
import app.moment2.LuckyNumberDialog;
import app.room.ui.ActionMenuDialog;
import app.room.ui.CharmRankFragment;
import room.GatherSheet;
import app.room.ui.HeartbeatDialog;
import room.ModeFragment;
import bpb.RoomFragment;
import app.room.ui.RoomInfoFragment;
import app.room.ui.RoomToolsDialog;
import unnamed.TipDialogFragment;
import app.room.ui.UserCardDialog;
import app.ui.BaseActivity;
import app.ui.WebViewActivity;
import app.faces.FaceDialog;
import app.widget3.WebContainerView;

import java.util.ArrayList;
import app.radio.RadioRoomPresenter;

/**
 * The fields hold the window each show method last opened, so later calls and dismissAll can find,
 * reuse or close it. A null field has nothing to close, and the next show call builds a new window
 * for it.
 */
public final class DialogManager implements PinDialog.DialogCallback {
    /**
     * The shared manager returned by getInstance. onDestroy and resetInstance set it back to null,
     * so the next getInstance builds a fresh manager that has no host until setHost is called.
     */
    public static DialogManager instance;
    public TipDialog progressDialog;
    public TipDialog loadingDialog;
    public GatherSheet gatherSheet;
    /**
     * Never set back to null in this class: dismissPopup only hides the panel, so showPopupWindow
     * reuses the same GiftDrawPopup for the manager's whole life.
     */
    public GiftDrawPopup popupWindow;
    public UserCardDialog userCardSheet;
    public TipDialog settingDialog;
    public BaseDialogFragment confirmDialogG;
    public HeartbeatDialog confirmDialogH;
    public TipDialog messageDialog;
    public BaseDialogFragment chatDialog;
    public BaseDialogFragment chooseDialog;
    public BaseDialogFragment optionDialogL;
    public BaseDialogFragment optionDialogM;
    public CharmRankFragment resourceSheet;
    public BaseDialogFragment bottomSheetO;
    public RoomInfoFragment bottomSheetP;
    public BottomDialog inputDialog;
    public ShieldEffectFragment shieldFragment;
    public ComposeDialogFragment memberSheet;
    /**
     * The screen fragment this manager works for. getActivity casts it to an androidx Fragment, so
     * whatever is passed to setHost must be such a fragment.
     */
    public Host host;
    public ToastPopup toastWindow;
    public TipDialog errorDialog;
    public ActionMenuDialog modeSheet;
    public OverlayPopup overlayWindow;
    public ModeFragment modeFragment;
    public android.widget.PopupWindow noticePopup;
    /**
     * Built together with menuPopupWindow by showMenuPopup. dismissAll hides the window, then
     * clears this presenter's launcher activity before dropping both references.
     */
    public SharePresenter menuPopup;
    public SharePopup menuPopupWindow;
    /** Version B's room menu (MenuPopup), shown by showPopupMenu. */
    public MenuPopup roomMenu;
    public TabbedDialogFragment typeFragment;
    public RoomUserListDialog dialogK;
    public TipDialog banDialog;
    /**
     * A FacePanel whose dismissTask is scheduled on its anchorView. cancelPendingTask makes that
     * task run early and keeps the panel. dismissPendingTask unschedules the task and drops the
     * panel.
     */
    public FacePanel pendingTask;
    public BaseDialogFragment ruleDialog;
    public BaseDialogFragment currentDialog;
    public PinDialog passwordDialog;
    public android.app.Dialog popupP;
    public FaceDialog faceDialog;
    public PkDialog tvFragment;
    public PickerDialogFragment inviteDialog;
    public SelectionFragment confirmDialog;
    public TipDialog settingSheet;
    public TipDialog dialogU;
    public TipDialog operationMenu;
    public SongPlayerFragment walletFragment;
    public TipDialogFragment bhtFragment;
    public unnamed.TipDialogFragment tipDialog;
    public WebViewDialog webFragment;
    public RoomToolsDialog dialogZ;
    public BasePopupDialog collectGuide;

    /**
     * The user card's listener: the manager whose room the card's gift and mention buttons act on.
     */
    public static final class RoomCardCallback implements UserCardDialog.CardCallback {
        /**
         * The manager the card's callbacks act on. It is fixed for the card's whole life, because
         * showUserCard builds a new callback for each card.
         */
        public final DialogManager owner;

        public RoomCardCallback(DialogManager owner) {
            this.owner = owner;
        }
    }

    /**
     * Only touches the application singleton and discards the result. No host is set here, so
     * every show call returns early until setHost attaches a screen.
     */
    public DialogManager() {
        RcApplication.getInstance();
    }

    /**
     * Static route to the host field. accessHost does the same read and also steps the counter.
     */
    public static Host hostOf(DialogManager manager) { return accessHost(manager); }

    public static Host accessHost(DialogManager manager) {
        // Sets the shared counter to the complement of its thirteenth, where Java division
        // truncates toward zero. For example 26 gives 2 and then -3; -3 gives 0 and then -1; -1
        // stays at -1. The returned host does not depend on this value.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return manager.host;
    }

    /**
     * Returns the activity of the current host, or null when there is no host. The host is a
     * fragment (the room screen: bpb.RoomFragment, or version B's LiveRoomFragment).
     */
    public final FragmentActivity getActivity() {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null host means no screen is attached. Callers then see no activity, and isInvalid
        // reports true.
        if (this.host != null) {
            // This cast requires every Host to be an androidx Fragment. Any other implementer
            // makes it throw ClassCastException.
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.host;
            ReadTracker.readCount = ~(count / 13);
            // Fragment.getActivity returns null while the fragment is detached, which isInvalid
            // also treats as invalid.
            return fragment.getActivity();
        }
        return null;
    }

    public final void showSettingAlert(boolean confirm) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        // isInvalid is true for a null activity, so past this point the activity fetched above is
        // present for the lazy creation below.
        if (this.isInvalid()) {
            return;
        }
        // The TipDialog is built once and then reused. Later calls only replace its message and
        // buttons. dismissAll drops it only while it is showing, so a hidden one stays cached for
        // the next call.
        if (this.settingDialog == null && activity != null) {
            this.settingDialog = new TipDialog(activity);
            this.settingDialog.setGravity(Gravity.CENTER);
        }
        // The negative slot carries the action that applies the choice, with confirm passed into
        // it. It is set before the branch, so both messages share the same kind of action.
        this.settingDialog.setNegativeButton(
            RcApplication.getStringRes(R.string.kl),
            new MicModeConfirmAction(confirm)
        );
        // confirm selects the message and the positive button. true pairs the aie text with a new
        // CancelAction. false pairs the k1 text with the shared DismissAction instance.
        if (confirm) {
            this.settingDialog.setMessage(RcApplication.getStringRes(R.string.aie));
            this.settingDialog.setPositiveButton(
                RcApplication.getStringRes(R.string.i0),
                new CancelAction()
            );
        } else {
            this.settingDialog.setMessage(RcApplication.getStringRes(R.string.k1));
            this.settingDialog.setPositiveButton(
                RcApplication.getStringRes(R.string.i0),
                DismissAction.INSTANCE
            );
        }
        this.settingDialog.show();
    }

    public final void showLoadingDialog() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Any fragment from an earlier call is dismissed with state loss allowed and dropped.
        // After this block the field is null in both cases, so the check below always creates a
        // fresh ShieldEffectFragment.
        if (this.shieldFragment != null) {
            this.shieldFragment.dismissAllowingStateLoss();
            this.shieldFragment = null;
        }

        if (this.shieldFragment == null) {
            this.shieldFragment = new ShieldEffectFragment();
        }

        // The empty tag means the fragment is found only through this field, never by tag.
        this.shieldFragment.show(activity.getSupportFragmentManager(), "");
    }

    public final void showTypeSheet(int type) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.isInvalid()) {
            return;
        }
        // Any earlier type sheet is closed and dropped first, so at most one TabbedDialogFragment
        // is held at a time.
        this.dismissTypeSheet();
        int defaultType = TabbedDialogFragment.TYPE_DEFAULT;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The requested type reaches the fragment as the int argument "type".
        Bundle bundle = BundleUtils.ofInt("type", type);
        TabbedDialogFragment fragment = new TabbedDialogFragment();
        fragment.setArguments(bundle);
        this.typeFragment = fragment;
        // The cast assumes the host's activity is an AppCompatActivity.
        fragment.show(((AppCompatActivity) this.getActivity()).getSupportFragmentManager(), "");
    }

    public final void showMemberSheet() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Same replace pattern as showLoadingDialog: the old ComposeDialogFragment is closed with
        // state loss allowed, and a new one is shown under the tag "member".
        if (this.memberSheet != null) {
            this.memberSheet.dismissAllowingStateLoss();
            this.memberSheet = null;
        }

        if (this.memberSheet == null) {
            this.memberSheet = new ComposeDialogFragment();
        }

        this.memberSheet.show(activity.getSupportFragmentManager(), "member");
    }

    public final void showAlertDialog(boolean confirm) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!this.isInvalid()) {
            // dialogU is built lazily and kept. dismissOverlay and dismissAll close it only while
            // it is showing. Otherwise it is reused here, with its buttons and message reset on
            // each call.
            if (this.dialogU == null && this.getActivity() != null) {
                this.dialogU = new TipDialog(this.getActivity());
                this.dialogU.setGravity(Gravity.CENTER);
            }
            // RoomTypeConfirmAction on the negative kl button receives confirm. The message and
            // positive button depend on confirm below.
            this.dialogU.setNegativeButton(
                RcApplication.getStringRes(R.string.kl),
                new RoomTypeConfirmAction(confirm)
            );
            // true shows the aif text with a cancel action on the i0 button. false shows the k0
            // text with a close action on the v5 button.
            if (confirm) {
                this.dialogU.setMessage(RcApplication.getStringRes(R.string.aif));
                this.dialogU.setPositiveButton(
                    RcApplication.getStringRes(R.string.i0),
                    new CancelDialogAction()
                );
            } else {
                this.dialogU.setMessage(RcApplication.getStringRes(R.string.k0));
                this.dialogU.setPositiveButton(
                    RcApplication.getStringRes(R.string.v5),
                    new CloseDialogAction()
                );
            }

            this.dialogU.show();
        }
    }

    public final void dismissPopup() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only hides the gift panel. The field still holds it, so the next showPopupWindow refills
        // and reopens the same instance.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    /** Version B's name (ChatListFragment2: a tap on a seat's charm count). */
    public final void showResultFragment(int uid) {
        // Same as showResourceSheet for the given uid.
        showResourceSheet(uid);
    }

    public final void showResourceSheet(int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // An earlier charm sheet is closed with state loss allowed and dropped, so the new sheet
        // for uid replaces it.
        if (this.resourceSheet != null) {
            this.resourceSheet.dismissAllowingStateLoss();
            this.resourceSheet = null;
        }

        int zero = CharmRankFragment.ZERO;
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // uid reaches CharmRankFragment as the int argument "param_uid". The sheet is shown under
        // the tag "res" and kept for dismissAll.
        Bundle bundle = BundleUtils.ofInt("param_uid", uid);
        CharmRankFragment fragment = new CharmRankFragment();
        fragment.setArguments(bundle);
        this.resourceSheet = fragment;
        fragment.show(activity.getSupportFragmentManager(), "res");
    }

    public final void showTvFragment() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null activity passes the cast, and the isInvalid check below then returns before it is
        // used.
        AppCompatActivity activity = (AppCompatActivity) this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.tvFragment != null) {
            this.tvFragment.dismissAllowingStateLoss();
            this.tvFragment = null;
        }
        // The earlier PkDialog is already dropped above. A new one starts with an empty argument
        // bundle.
        if (activity != null) {
            int defaultFlag = PkDialog.DEFAULT_FLAG;
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            Bundle bundle = new Bundle();
            PkDialog dialog = new PkDialog();
            dialog.setArguments(bundle);
            this.tvFragment = dialog;
            dialog.show(activity.getSupportFragmentManager(), "");
        }

    }

    public final void showBhtSheet() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!this.isInvalid()) {
            FragmentActivity activity = this.getActivity();
            // The sheet opens only when the activity is a BaseView that reports itself active. Any
            // other activity type gets nothing and leaves bhtFragment untouched.
            if (activity != null && activity instanceof BaseView) {
                if (!((BaseView) this.getActivity()).isActive()) {
                    return;
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Only a visible earlier sheet is dismissed. One that is not visible is simply
                // replaced in the field below.
                if (this.bhtFragment != null && this.bhtFragment.isVisible()) {
                    this.bhtFragment.dismissAllowingStateLoss();
                    this.bhtFragment = null;
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Bundle bundle = new Bundle();
                TipDialogFragment fragment = new TipDialogFragment();
                fragment.setArguments(bundle);
                this.bhtFragment = fragment;
                fragment.show(activity.getSupportFragmentManager(), "");
            }
        }
    }

    public final void dismissAll() {
        // Nothing here checks isInvalid, so teardown still runs after the activity is finishing or
        // destroyed. Each step is guarded by its own null check. If any dismiss throws, the catch
        // below prints the error and every later step is skipped, which leaves those fields set.
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            ReadTracker.readCount = ~(count / 13);
            // The toast, mode sheet and user card are cleared even while the activity is
            // finishing, so their windows do not outlive it.
            if (this.toastWindow != null) {
                this.toastWindow.dismiss();
                this.toastWindow = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // errorDialog, like several fields below, is cleared whether or not it was showing, so
            // the next show call builds a fresh one.
            if (this.errorDialog != null) {
                this.errorDialog.dismiss();
            }

            this.errorDialog = null;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // confirmDialog is dismissed only while it still has an activity. The field is cleared
            // in both cases.
            if (this.confirmDialog != null && this.confirmDialog.getActivity() != null) {
                this.confirmDialog.dismiss();
            }

            this.confirmDialog = null;
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            if (this.modeSheet != null) {
                this.modeSheet.dismiss();
            }

            this.modeSheet = null;

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.overlayWindow != null) {
                this.overlayWindow.dismiss();
            }

            this.overlayWindow = null;
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            if (this.modeFragment != null) {
                this.modeFragment.dismissAllowingStateLoss();
                this.modeFragment = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.noticePopup != null) {
                this.noticePopup.dismiss();
                this.noticePopup = null;
            }

            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            if (this.menuPopupWindow != null) {
                this.menuPopupWindow.dismiss();
                this.menuPopupWindow = null;
            }

            // The presenter itself has no dismiss. Clearing its launcher's activity drops its
            // reference to the screen before the presenter is released.
            if (this.menuPopup != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                this.menuPopup.shareLauncher.activity = null;
                this.menuPopup = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // These helpers close the type sheet and dialogK, and each nulls its own field.
            this.dismissTypeSheet();
            this.dismissDialogK();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.banDialog != null) {
                this.banDialog.dismiss();
                this.banDialog = null;
            }

            // dismissPendingTask also removes the panel's scheduled dismissTask, so that task
            // cannot run after teardown.
            this.dismissPendingTask();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.passwordDialog != null) {
                this.passwordDialog.dismissAllowingStateLoss();
                this.passwordDialog = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.popupP != null) {
                this.popupP.dismiss();
                this.popupP = null;
            }

            // dismissDialogQ closes and drops faceDialog.
            this.dismissDialogQ();
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            if (this.tvFragment != null) {
                this.tvFragment.dismissAllowingStateLoss();
                this.tvFragment = null;
            }

            ReadTracker.readCount = ~((ReadTracker.readCount = ~((ReadTracker.readCount = ~((ReadTracker.readCount
                    = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13)) / 13)) / 13)) / 13);
            // Closes and drops the seat operation menu built by showOperationMenu.
            this.dismissOperationMenu();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.walletFragment != null) {
                this.walletFragment.dismissAllowingStateLoss();
                this.walletFragment = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (shieldFragment != null) {
                shieldFragment.dismissAllowingStateLoss();
                shieldFragment = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // As in showBhtSheet, a bhtFragment that is not visible is left in its field.
            if (this.bhtFragment != null && this.bhtFragment.isVisible()) {
                this.bhtFragment.dismissAllowingStateLoss();
                this.bhtFragment = null;
            }

            // dismissOverlay closes dialogU, the alert from showAlertDialog, and only while it is
            // showing. overlayWindow was already handled above.
            this.dismissOverlay();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.webFragment != null) {
                this.webFragment.dismissAllowingStateLoss();
                this.webFragment = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.dialogZ != null) {
                this.dialogZ.dismissAllowingStateLoss();
                this.dialogZ = null;
            }

            // dismissProgress dismisses progressDialog if it is showing and clears the field
            // either way.
            this.dismissProgress();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            loadingDialog = null;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.ruleDialog != null) {
                this.ruleDialog.dismissAllowingStateLoss();
                this.ruleDialog = null;
            }

            // dismissPopup hides the gift panel but leaves popupWindow set, so it is reused later.
            this.dismissPopup();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (userCardSheet != null) {
                userCardSheet.dismissAllowingStateLoss();
            }

            userCardSheet = null;

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // settingDialog is cleared only while it is showing, and so is messageDialog below. A
            // hidden one stays cached and is reused by showSettingAlert or showMessageDialog.
            if (settingDialog != null && settingDialog.isShowing()) {
                settingDialog.dismiss();
                settingDialog = null;
            }

            if (settingSheet != null) {
                settingSheet.dismiss();
                settingSheet = null;
            }

            // The room menu from showPopupMenu is closed through its inner popup window.
            if (roomMenu != null) {
                roomMenu.popup.dismiss();
                roomMenu = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (confirmDialogG != null) {
                confirmDialogG.dismissAllowingStateLoss();
                confirmDialogG = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (confirmDialogH != null) {
                confirmDialogH.dismissAllowingStateLoss();
                confirmDialogH = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
                messageDialog = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (chatDialog != null) {
                chatDialog.dismissAllowingStateLoss();
                chatDialog = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (chooseDialog != null) {
                chooseDialog.dismissAllowingStateLoss();
                chooseDialog = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // inputDialog is dismissed but never nulled; showInputDialog replaces it on its next
            // call.
            if (this.inputDialog != null) {
                this.inputDialog.dismiss();
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (optionDialogL != null) {
                optionDialogL.dismissAllowingStateLoss();
                optionDialogL = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (optionDialogM != null) {
                optionDialogM.dismissAllowingStateLoss();
                optionDialogM = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.resourceSheet != null) {
                this.resourceSheet.dismissAllowingStateLoss();
                this.resourceSheet = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (bottomSheetO != null) {
                bottomSheetO.dismiss();
                bottomSheetO = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (bottomSheetP != null) {
                bottomSheetP.dismissAllowingStateLoss();
                bottomSheetP = null;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.memberSheet != null) {
                this.memberSheet.dismissAllowingStateLoss();
                this.memberSheet = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showWallet() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The earlier song fragment is closed even when the room check below fails, so such a call
        // ends with no fragment open.
        if (this.walletFragment != null) {
            this.walletFragment.dismissAllowingStateLoss();
            this.walletFragment = null;
        }

        // A new SongPlayerFragment is shown only when a current room exists and reports itself
        // ready.
        GameRoomSource room = PackedMath.getCurrentRoom();
        if (room != null && room.isReady()) {
            int modeOff = SongPlayerFragment.MODE_OFF;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Bundle bundle = new Bundle();
            SongPlayerFragment fragment = new SongPlayerFragment();
            fragment.setArguments(bundle);
            this.walletFragment = fragment;
            fragment.show(activity.getSupportFragmentManager(), "");
        }

    }

    public final void showWebPage(Bundle args) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        // A missing or non-positive "height_width_ration" opens the full WebViewActivity with the
        // same extras. For example, openUrl's bundle carries only the URL, so it always takes this
        // path.
        if (args.getFloat("height_width_ration", 0.0F) <= 0.0F) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtras(args);
            JumpUtils.safeStartActivity(activity, intent);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // A positive ratio opens the page as a dialog instead, and any earlier web dialog is
            // replaced.
            if (this.webFragment != null) {
                this.webFragment.dismissAllowingStateLoss();
                this.webFragment = null;
            }

            int initialValue = WebViewDialog.DEFAULT_CODE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The arguments are copied into a new Bundle, so the keys set below do not change the
            // caller's bundle.
            Bundle dialogArgs = new Bundle(args);
            if (dialogArgs.getFloat("height_width_ration", 0.0F) <= 0.0F) {
                dialogArgs.putFloat("height_width_ration", 1.36F);
            }
            // The dialog variant is marked transparent through the "web_isTransparent" argument.
            dialogArgs.putBoolean("web_isTransparent", true);
            WebViewDialog dialog = new WebViewDialog();
            dialog.setArguments(dialogArgs);
            this.webFragment = dialog;
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    public final void showComingSoon() {
        // Shows a short toast with the gift coming-soon text on the host's activity.
        ToastUtil.show(getActivity(), R.string.w5_gift_coming_soon);
    }

    public final void showRadioSheet(View anchor) {
        // Opens the share menu popup at the bottom of the given view's window.
        showMenuPopup(anchor);
    }

    public final void showToolPanel() {
        FragmentActivity activity = this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        // Each call shows a new RoomToolsDialog under the tag "tools". The old one is dismissed
        // and then replaced in the field.
        if (this.dialogZ != null) {
            this.dialogZ.dismissAllowingStateLoss();
        }
        this.dialogZ = new RoomToolsDialog();
        this.dialogZ.show(activity.getSupportFragmentManager(), "tools");
    }

    public final void openUrl(String url) {
        Bundle bundle = new Bundle();
        // Only the URL is set and there is no ratio, so showWebPage starts the full-screen
        // WebViewActivity.
        bundle.putString("base_webview_url", url);
        this.showWebPage(bundle);
    }

    public final void showUserCard(int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The earlier card is dismissed with state loss allowed and dropped before the new one is
        // built.
        if (!this.isInvalid()) {
            if (userCardSheet != null) {
                userCardSheet.dismissAllowingStateLoss();
            }

            userCardSheet = null;
        }

        RoomCardCallback callback = new RoomCardCallback(this);
        int headerHeight = UserCardDialog.headerHeight;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // uid goes in as the int argument "uid". The listener is set before show, so the card has
        // it from its first frame, and the card is shown under the tag "usercard".
        Bundle bundle = BundleUtils.ofInt("uid", uid);
        UserCardDialog dialog = new UserCardDialog();
        dialog.setArguments(bundle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.listener = callback;
        userCardSheet = dialog;
        dialog.show(activity.getSupportFragmentManager(), "usercard");
    }

    /**
     * Same as showUserCard.
     */
    public final void openUserCard(int uid) { showUserCard(uid); }

    public final void dismissProgress() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only a showing dialog is dismissed, but the field is cleared either way, so a hidden one
        // is simply dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = null;
    }

    /**
     * Always builds a new TipDialog after dismissing the one held before. The message depends
     * on the room status, with status 0 selecting one string and any other status the other. The
     * room returned by getRoom must not be null here.
     */
    public final void showSettingDialog() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        if (this.settingSheet != null) {
            this.settingSheet.dismiss();
        }
        this.settingSheet = new TipDialog(activity);
        this.settingSheet.setGravity(Gravity.CENTER);
        // The positive i0 button only dismisses. The negative kl button, set after the message,
        // toggles the room status through ToggleRoomStatusAction.
        this.settingSheet.setPositiveButton(
            RcApplication.getStringRes(R.string.i0),
            new DismissDialogAction()
        );
        GameRoomSource room = PackedMath.getCurrentRoom();
        // A room with no room info falls to the ip message, the same as any non-zero status.
        if (room.getRoomInfo() != null && room.getRoomInfo().getStatus() == 0) {
            this.settingSheet.setMessage(RcApplication.getStringRes(R.string.iq));
        } else {
            this.settingSheet.setMessage(RcApplication.getStringRes(R.string.ip));
        }

        this.settingSheet.setNegativeButton(
            RcApplication.getStringRes(R.string.kl),
            new ToggleRoomStatusAction()
        );
        this.settingSheet.show();
    }

    public final void showModeSheet() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AppCompatActivity activity = (AppCompatActivity) this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        // ModeFragment is built once and shown again under the tag "mode" on later calls. Only
        // dismissAll clears it.
        if (this.modeFragment == null) {
            int defaultMode = ModeFragment.DEFAULT_MODE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Bundle bundle = new Bundle();
            ModeFragment fragment = new ModeFragment();
            fragment.setArguments(bundle);
            this.modeFragment = fragment;
        }
        this.modeFragment.show(activity.getSupportFragmentManager(), "mode");
    }

    public final void showMessageDialog(String message, OnSelectionListener negativeCallback, OnSelectionListener positiveCallback) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only a showing message dialog is replaced. A hidden one is reused, with its message and
        // both buttons overwritten below.
        if (this.messageDialog != null && this.messageDialog.isShowing()) {
            this.messageDialog.dismiss();
            this.messageDialog = null;
        }
        if (this.messageDialog == null && activity != null) {
            this.messageDialog = new TipDialog(activity);
            this.messageDialog.setGravity(Gravity.CENTER);
        }
        this.messageDialog.setMessage(message);
        // negativeCallback is wrapped for the kl button and positiveCallback for the i0 button, so
        // each listener runs only from its own button.
        this.messageDialog.setNegativeButton(
            RcApplication.getStringRes(R.string.kl),
            new NegativeClickAction(negativeCallback)
        );
        this.messageDialog.setPositiveButton(
            RcApplication.getStringRes(R.string.i0),
            new PositiveClickAction(positiveCallback)
        );
        this.messageDialog.show();
    }

    /**
     * Always creates a new ToastPopup, centred on the decor view. Any earlier popup is
     * dismissed first.
     */
    public final void showToastWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This first result is discarded, because isInvalid fetches the activity again itself.
        this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        // An empty listener, so the popup's callbacks do nothing here.
        ToastPopup.Listener listener = new ToastPopup.Listener() {
        };
        FragmentActivity activity = this.getActivity();
        int defaultStyle = ToastPopup.DEFAULT_STYLE;
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // The earlier popup is dismissed and replaced by a new one rather than shown again.
        if (this.toastWindow != null) {
            this.toastWindow.dismiss();
        }
        ToastPopup popup = new ToastPopup(activity);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        popup.listener = listener;
        this.toastWindow = popup;
        popup.showAtLocation(this.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public final void showOverlayWindow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.isInvalid()) {
            return;
        }
        // The OverlayPopup is created once and shown again on later calls until dismissAll clears
        // it.
        if (this.overlayWindow == null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.overlayWindow = new OverlayPopup(this.getActivity());
        }
        this.overlayWindow.showAtLocation(this.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Each call dismisses any earlier dialog and shows a new one with the given text.
     */
    public final void showInputDialog(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        if (this.inputDialog != null) {
            this.inputDialog.dismiss();
        }
        this.inputDialog = new BottomDialog(activity, text);
        // Only a negative v4 button is set, wired to SilentDialogAction.
        this.inputDialog.setNegativeButton(
            RcApplication.getStringRes(R.string.v4),
            new SilentDialogAction()
        );
        this.inputDialog.show();
    }

    public final void showGatherSheet() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        if (this.isInvalid()) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!this.isInvalid()) {
            // The old gather sheet is dismissed with state loss allowed and dropped. A new
            // GatherSheet is then shown under the tag "gather".
            if (this.gatherSheet != null) {
                this.gatherSheet.dismissAllowingStateLoss();
            }

            this.gatherSheet = null;
        }
        this.gatherSheet = new GatherSheet();
        this.gatherSheet.show(activity.getSupportFragmentManager(), "gather");
    }

    public final void showOperationMenu(int index, boolean flag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The earlier menu is closed before the validity check, so an invalid screen ends with no
        // menu open.
        dismissOperationMenu();
        if (!this.isInvalid()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ArrayList items = new ArrayList<>();
            ArrayList userIds = new ArrayList<>();
            // userIds first gets the uid of each non-null seat, in seat order. selfSeat records
            // the index of the seat holding the current user, or stays -1.
            AccountState[] seats = RadioRoomPresenter.Companion.getPresenter().seats;
            boolean isSelfOnMic = false;
            int selfSeat = -1;

            for (int i = 0; i < seats.length; ++i) {
                AccountState seat = seats[i];
                if (seat != null) {
                    userIds.add(Long.valueOf(seat.getUid()));
                    if (seat.getUid() == RcApplication.getInstance().getUid()) {
                        selfSeat = i;
                        isSelfOnMic = true;
                    }
                }
            }

            // On-mic users are read from a copy of the presenter's list and appended after the
            // seat uids, so a user in both lists appears twice. Finding the current user here
            // marks them on mic but resets selfSeat to -1. For example, self on seat 2 and also on
            // mic gives selfSeat -1 with isSelfOnMic true.
            for (AccountState user : new ArrayList<AccountState>(RadioRoomPresenter.Companion.getPresenter().getOnMicUsers())) {
                if (user != null) {
                    userIds.add(Long.valueOf(user.getUid()));
                    if (user.getUid() == RcApplication.getInstance().getUid()) {
                        selfSeat = -1;
                        isSelfOnMic = true;
                    }
                }
            }

            // An occupied slot for index and flag gets a single zn item. A free slot gets vw, y0
            // and a third label chosen by whether the current user is on mic, numbered 0, 1 and 2
            // by the third argument.
            if (RadioRoomPresenter.Companion.getPresenter().isSeatOccupied(index, flag)) {
                items.add(new MenuDialogBuilder.MenuItem2(R.string.zn, 2, 1));
            } else {
                items.add(new MenuDialogBuilder.MenuItem2(R.string.vw, 2, 0));
                items.add(new MenuDialogBuilder.MenuItem2(R.string.y0, 2, 1));
                int label;
                if (isSelfOnMic) {
                    label = R.string.yh;
                } else {
                    label = R.string.a7f;
                }

                items.add(new MenuDialogBuilder.MenuItem2(label, 2, 2));
            }

            // The click listener receives the collected uids, the requested slot and the current
            // user's state, and resolves menu picks there. The dialog is kept so
            // dismissOperationMenu can close it.
            this.operationMenu = MenuDialogBuilder.create(
                this.getActivity(),
                items,
                new RoomMemberClickListener(this, userIds, index, flag, isSelfOnMic, selfSeat)
            );
            this.operationMenu.show();
        }
    }

    /**
     * Same as showOperationMenu.
     */
    public final void showSeatMenu(int index, boolean flag) { showOperationMenu(index, flag); }

    public final void showPopupWindow(int seat, int giftId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        if (!this.isInvalid()) {
            // A showing panel is dismissed first, so it can be reopened with fresh data below.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            ChatRoom roomInfo = RadioRoomPresenter.Companion.getPresenter().getRoomInfo();
            // The panel is created only once, and only when the presenter has room info. Without
            // room info nothing is shown.
            if (popupWindow == null && roomInfo != null) {
                popupWindow = new GiftDrawPopup(activity);
            }

            if (popupWindow != null && roomInfo != null) {
                // The room type sets the panel's kind, with 0 as its type. The gift list is filled
                // from the users of the given seat.
                popupWindow.setKindAndType(roomInfo.getRoomType(), 0);
                popupWindow.setGiftList(RadioRoomPresenter.Companion.getPresenter().getSeatUsers(seat));
                // The panel opens at the bottom centre of the decor view only when it is not
                // already showing, and gift selection runs only on that opening.
                if (!popupWindow.isShowing()) {
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // giftId -1, as passed by showGift, leaves the tab selection unchanged.
                    if (giftId != -1) {
                        // popupWindow is read through its GiftPanelDialog supertype to reach the
                        // pager adapter and the tab layout.
                        GiftPanelDialog panel = popupWindow;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                        // Select every tab whose gift matches the requested one.
                        for (int i = 0; i < panel.pagerAdapter.getItemCount(); ++i) {
                            if (panel.pagerAdapter.items.get(i).id == giftId) {
                                panel.tabLayout.getTab(i).select();
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Same as cancelPendingTask.
     */
    public final void cancelCpDialog() { cancelPendingTask(); }

    public final void cancelPendingTask() {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Unlike dismissPendingTask, this keeps the panel in pendingTask.
        FacePanel panel = this.pendingTask;
        if (panel != null) {
            ReadTracker.readCount = ~(count / 13);
            View anchor = panel.anchorView;
            if (anchor != null) {
                Runnable task = panel.dismissTask;
                // The scheduled dismissTask is removed and posted again on the same anchor, so it
                // runs on the next pass of the view's message queue instead of at its original
                // time.
                anchor.removeCallbacks(task);
                panel.anchorView.post(task);
            }

        }
    }

    public final void dismissPendingTask() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.pendingTask != null) {
            // The panel is dismissed first. Its scheduled dismissTask is then removed from the
            // anchor so it does not fire later, and the field is cleared.
            this.pendingTask.dismissAllowingStateLoss();
            FacePanel panel = this.pendingTask;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            View anchor = panel.anchorView;
            if (anchor != null) {
                anchor.removeCallbacks(panel.dismissTask);
            }

            this.pendingTask = null;
        }
    }

    public final void showMenuPopup(View anchor) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!this.isInvalid()) {
            // The share popup and its presenter are created together once, while an activity
            // exists, and reused on later calls until dismissAll drops them.
            if (this.menuPopupWindow == null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String title = RcApplication.getStringRes(R.string.vq);
                if (this.getActivity() != null) {
                    this.menuPopupWindow = new SharePopup(this.getActivity(), title, 0);
                    FragmentActivity activity = this.getActivity();
                    SharePopup popup = this.menuPopupWindow;
                    // The event code is passed to the presenter unchanged.
                    EventBus.Event event = new EventBus.Event(-530);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    RoomData roomInfo = RadioRoomPresenter.getInstance().getRoom();
                    this.menuPopup = new SharePresenter(activity, roomInfo, popup, event);
                }
            }

            // The anchor supplies the window, and the popup sits at its bottom centre.
            this.menuPopupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public final void showRankDialog(int rank) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {

            // Only a BaseActivity host gets the bottom dialog. rank comes in as 1 from
            // showLeftRank or 2 from showRightRank, with Integer.MAX_VALUE as the second number.
            if (activity instanceof BaseActivity) {
                BalanceDialog.showBottom((BaseActivity) activity, rank, Integer.MAX_VALUE, new NullResultCallback());
            }
        }
    }

    public final void dismissOverlay() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Closes dialogU, the alert from showAlertDialog, only while it is showing. A hidden one
        // stays cached for reuse.
        if (this.dialogU != null && this.dialogU.isShowing()) {
            this.dialogU.dismiss();
            this.dialogU = null;
        }
        // Seven chained steps of the counter; starting from -1, the value stays -1.
        ReadTracker.readCount = ~((ReadTracker.readCount = ~((ReadTracker.readCount = ~((ReadTracker.readCount
                = ~((ReadTracker.readCount = ~((ReadTracker.readCount = ~((ReadTracker.readCount
                = ~(ReadTracker.readCount / 13)) / 13)) / 13)) / 13)) / 13)) / 13)) / 13);
    }

    public final void dismissOperationMenu() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Clearing the field makes showOperationMenu build a new menu on every call.
        if (this.operationMenu != null) {
            this.operationMenu.dismiss();
            this.operationMenu = null;
        }

    }

    public final void dismissTypeSheet() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.typeFragment != null) {
            this.typeFragment.dismissAllowingStateLoss();
            this.typeFragment = null;
        }

    }

    /**
     * Closes any held type sheet, the same as dismissTypeSheet.
     */
    public final void prepareTabbedDialog() { dismissTypeSheet(); }

    public final void dismissDialogQ() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.faceDialog != null) {
            this.faceDialog.dismissAllowingStateLoss();
            this.faceDialog = null;
        }
    }

    /**
     * Closes any held face dialog, the same as dismissDialogQ.
     */
    public final void prepareFaceDialog() { dismissDialogQ(); }

    public final void dismissDialogK() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.dialogK != null) {
            this.dialogK.dismissAllowingStateLoss();
            this.dialogK = null;
        }
    }

    public final void dismissWebSheet() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        WebViewDialog dialog = this.webFragment;
        // Nothing is dismissed here. An active web dialog only has refreshHome called on its
        // page's container, and a missing page or container makes this a no-op.
        if (dialog != null && dialog.isActive()) {
            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WebPageFragment page = dialog.webFragment;
            if (page != null) {
                ReadTracker.readCount = ~(count / 13);
                WebContainerView container = page.webContainer;
                if (container != null) {
                    container.refreshHome();
                }
            }
        }
    }

    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only the current shared manager tears down. One that is no longer shared, for example
        // after resetInstance, only logs.
        if (this == instance) {
            this.dismissAll();
            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // dismissAll only hides the gift panel, so the panel's count popup is closed here as
            // well.
            GiftPanelDialog panel = popupWindow;
            if (panel != null) {
                ReadTracker.readCount = ~(count / 13);
                if (panel.countPopup != null) {
                    panel.countPopup.dismiss();
                }
            }
            // Clearing host and instance makes the next getInstance build a fresh manager that
            // needs setHost again.
            this.host = null;
            instance = null;
        }
        Logger4.debug("VW:", "onDestroy");
    }

    public static DialogManager getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Checked again inside the class lock, so concurrent first calls still create only one
        // manager.
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }

        return instance;
    }

    public final boolean isInvalid() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // getActivity is called again for each check. The result is true for a missing host, a
        // detached fragment, or a destroyed or finishing activity.
        return this.getActivity() == null
            || this.getActivity().isDestroyed()
            || this.getActivity().isFinishing();
    }

    /**
     * isFinishing, isActivityGone and isActivityInvalid all return isInvalid's result.
     */
    public final boolean isFinishing() { return isInvalid(); }

    public final boolean isActivityGone() { return isInvalid(); }

    public final boolean isActivityInvalid() { return isInvalid(); }

    public final Host getHost() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.host;
    }

    /** Version B's forms (its room screen, LiveRoomFragment). A new manager, with no host of an earlier screen. */
    public static void resetInstance() {
        // Drops the shared reference without any teardown. Windows held by the old manager stay
        // open unless dismissAll was called, and its onDestroy then only logs.
        instance = null;
    }

    public final void setHost(Host host) {
        // No type check happens here; getActivity's cast enforces the Fragment requirement on
        // first use.
        this.host = host;
    }

    public final void onDestroyView() {
        // Same teardown as onDestroy.
        onDestroy();
    }

    public final void showMore() {
        // Opens the room tools dialog through showToolPanel.
        showToolPanel();
    }

    public final void showLeftRank() {
        // Rank 1 for the left; showRightRank below passes 2.
        showRankDialog(1);
    }

    public final void showRightRank() {
        showRankDialog(2);
    }

    public final void showMenuDialog(int groupId, boolean like) {
        // Same as showOperationMenu with groupId as the slot index and like as its flag.
        showOperationMenu(groupId, like);
    }

    /** The gift panel for the room's seated users (showPopupWindow with no seat and no gift chosen). */
    public final void showGift(boolean tablet) {
        // Seat 0 supplies the gift list, and -1 leaves the gift tab unchanged.
        showPopupWindow(0, -1);
    }

    /** The loading tip with its message while show is true; closed when false. */
    public final void showLoading(String message, boolean show) {
        // A false show or an invalid screen closes and drops the loading tip, so a later show
        // builds a new one.
        if (!show || isInvalid()) {
            if (loadingDialog != null) loadingDialog.dismiss();
            loadingDialog = null;
            return;
        }
        // Built lazily and reused while shown, with only the message replaced on each call.
        if (loadingDialog == null) loadingDialog = new TipDialog(getActivity());
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /** The room's notice in a popup under the view that asked for it. */
    public final void showTooltip(String notice, View anchor) {
        // A missing anchor or an invalid screen makes this do nothing.
        if (isInvalid() || anchor == null) return;
        // An earlier notice popup is dismissed, then replaced below.
        if (noticePopup != null) noticePopup.dismiss();
        TextView text = new TextView(getActivity());
        text.setText(notice);
        // -2 is wrap_content for both width and height. The true flag makes the popup focusable,
        // and it opens below the anchor.
        noticePopup = new android.widget.PopupWindow(text, -2, -2, true);
        noticePopup.showAsDropDown(anchor);
    }

    /** Version B's forms: a confirmation (its first listener is the confirming button, showMessageDialog's OK), the web sheet. */
    public final void showConfirm(String message, OnSelectionListener confirm, OnSelectionListener cancel) {
        // confirm becomes showMessageDialog's negativeCallback on the kl button, and cancel goes
        // to the i0 button.
        showMessageDialog(message, confirm, cancel);
    }

    public final void showDialogSheet(Bundle args) {
        // Same as showWebPage: a positive ratio argument opens the web dialog, otherwise the
        // activity starts.
        showWebPage(args);
    }

    /** Version B's room menu (MenuPopup) at the foot of the room screen. */
    public final void showPopupMenu() {
        if (isInvalid()) {
            return;
        }
        // Each call replaces the earlier MenuPopup with a new one at the bottom of the decor view.
        if (roomMenu != null) {
            roomMenu.popup.dismiss();
        }
        roomMenu = new MenuPopup(getActivity());
        roomMenu.popup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Version B's dialogs (vote, level-up and room level reward, invitations, seat emojis, couple, progress,
     * bind, bomb reward, courting, banner detail): no class in the tree shows them. The dialogs that nothing shows show
     * other things (AvatarInfoDialog a seat's account, PrizeDialog a prize list, LevelGiftDialog and GiftDialogFragment
     * a gift's level progress, ProductDialog a shop item, ToastDialog a fixed tip), so nothing is shown here.
     */

    public final void showVote(int type) {
    }

    /**
     * Returns at once; upgrade, level and type are not read.
     */
    public final void showLevelUpgrade(int upgrade, int level, int type) {
    }

    /**
     * Shows nothing for the invitee, family id or level.
     */
    public final void showInvited(AccountState invitee, int familyId, int level) {
    }

    public final void showInvite(String inviter, String room) {
    }

    /**
     * The emoji popup methods here have empty bodies, so setEmojiSource keeps no source and
     * dismissEmojiPopup has nothing to close.
     */
    public final void showEmojiPopup(int uid) {
    }

    public final void dismissEmojiPopup() {
    }

    public final void enableEmojiPopup() {
    }

    public final void setEmojiSource(EmojiSource source) {
    }

    /**
     * No level-up or reward view is shown.
     */
    public final void showRoomLvUp(int level) {
    }

    public final void showRoomLvReward(int level, String reward, String svgaPath) {
    }

    /**
     * The listener is not kept or called.
     */
    public final void showCp(room.CpView.Listener listener) {
    }

    /**
     * No progress view is shown for the given position.
     */
    public final void showProgress(int x, int y) {
    }

    public final void showLoadingAt(View view) {
    }

    public final void showBindDialog(String name) {
    }

    /**
     * No reward is shown, and picture is not read.
     */
    public final void showBombReward(int type, String picture) {
    }

    public final void showCourting(int start, String key, String endKey, int count) {
    }


    /**
     * Returns without showing anything for type.
     */
    public final void showDetail(int type) {
    }

    /**
     * Marker interface with no methods. getActivity casts every host to an androidx Fragment.
     */
    public interface Host {
    }
}
