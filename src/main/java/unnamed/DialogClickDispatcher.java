/*
 * Serves as one click listener for many screens: each instance pairs a target object with an
 * integer code, and onClick casts the target to the class that code stands for and performs that
 * screen's action. Codes 0 to 11 each have their own case, and any other code, negatives included,
 * falls to the default, which finishes a search activity. A target of the wrong class for its code
 * fails with a ClassCastException at the cast, and a null target is rejected by the Kotlin
 * parameter check that follows it. Several cases close the dialog or activity they belong to,
 * while others act only when some state is present.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui.UserMedalActivity;

import app.bottle.ReportManager;

import app.room.ui.HeartbeatDialog;
import app.room.ui.RoomInfoFragment;
import app.room.ui.AnnouncementUpdater;

import com.ysl.talk.R;

import app.visitor2.GiftViewModel;

import app.moment2.NewUserGiftDialog;

import app.ui.BaseActivity;

import app.mine.MineActivity;
import app.mine.ShopFragment;

import kotlin.jvm.internal.Intrinsics;
import search.SearchActivity;

import unnamed.MallProduct;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.functions.Function1;

public final class DialogClickDispatcher implements View.OnClickListener {
    /**
     * Code choosing which branch of onClick runs, and so which class target must be.
     */
    public final int type;
    /**
     * Dialog, fragment or activity the chosen branch acts on; its class must match type.
     */
    public final Object target;

    public DialogClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                // Forwards the click to the controller's optional clickListener, passing the
                // controller itself; with no listener the click is ignored.
                ReportController reportController = (ReportController) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(reportController, "");
                Function1 callback = reportController.clickListener;
                if (callback != null) {
                    callback.invoke(reportController);
                    return;
                }
                return;
            case 1:
                PkDialog pkDialog = (PkDialog) target;
                int pkReadCount = PkDialog.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(pkDialog, "");
                // The game holder's mode and stage decide below whether the action needs a
                // confirmation dialog first.
                GameHolder gameHolder = app.radio.RadioRoomPresenter.getInstance().getGameHolder();
                // A selected time icon means a timed match, and both teams must be filled before
                // anything starts.
                if (pkDialog.getIvPkTime().isSelected()) {
                    RecyclerAdapter redAdapter = pkDialog.redUsersAdapter;
                    // Fewer than 2 entries on either side shows a toast and returns early, leaving
                    // the dialog open.
                    if (redAdapter.getItemTotal() < 2) {
                        ToastUtil.show(pkDialog.requireContext(), R.string.yz);
                        return;
                    }
                    RecyclerAdapter blueAdapter = pkDialog.blueUsersAdapter;
                    if (blueAdapter.getItemTotal() < 2) {
                        ToastUtil.show(pkDialog.requireContext(), R.string.yz);
                        return;
                    }
                    // Adapter data is copied so the team lists sent onward are separate lists;
                    // ArrayList.remove(null) drops only the first null entry.
                    ArrayList redUsers = new ArrayList();
                    List redData = redAdapter.getData();
                    Intrinsics.checkNotNullExpressionValue(redData, "redAdapter.data");
                    redUsers.addAll(redData);
                    redUsers.remove(null);
                    ArrayList blueUsers = new ArrayList();
                    List blueData = blueAdapter.getData();
                    Intrinsics.checkNotNullExpressionValue(blueData, "blueAdapter.data");
                    blueUsers.addAll(blueData);
                    blueUsers.remove(null);
                    // The duration sits in a mutable holder so the confirm listener created below
                    // reads the value chosen here; as4 gives 1800, as5 gives 3600, and any other
                    // choice, including none, keeps 600.
                    IntHolder duration = new IntHolder();
                    duration.value = 600;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Object value = pkDialog.rgPkTime$delegate.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "<get-rgGroup>(...)");
                    int checkedRadioButtonId = ((RadioGroup) value).getCheckedRadioButtonId();
                    if (checkedRadioButtonId == R.id.as4) {
                        duration.value = 1800;
                    } else if (checkedRadioButtonId == R.id.as5) {
                        duration.value = 3600;
                    } else {
                        duration.value = 600;
                    }
                    // In mode 0 at stage 1 the start waits on a confirmation dialog whose positive
                    // listener carries the duration and both teams; otherwise the match starts at
                    // once with the description text.
                    if (gameHolder.getMode() == 0 && gameHolder.getStage() == 1) {
                        DialogManager.getInstance().showMessageDialog(RcApplication.getStringRes(R.string.za), new ColorSubmitListener(duration, redUsers, blueUsers, pkDialog), new ActionDispatcher2(1));
                    } else {
                        PackedMath.startPk(duration.value, redUsers, blueUsers, ((TextView) pkDialog.editDesc$delegate.getValue()).getText().toString());
                    }
                } else if (gameHolder.getMode() == 0 && gameHolder.getStage() == 1) {
                    // Untimed, at mode 0 stage 1, the same confirmation dialog is shown, with
                    // ClickHandler5 handling the confirm.
                    DialogManager.getInstance().showMessageDialog(RcApplication.getStringRes(R.string.za), new ClickHandler5(pkDialog, 1), new ActionDispatcherDefault(1));
                } else {
                    // Without the timed option the mode radio group maps to a mode code: aoa gives
                    // 4, aob gives 2, anything else 0.
                    int checkedModeId = pkDialog.getRgPkGroup().getCheckedRadioButtonId();
                    int pkMode;
                    if (checkedModeId == R.id.aoa) {
                        pkMode = 4;
                    } else if (checkedModeId == R.id.aob) {
                        pkMode = 2;
                    } else {
                        pkMode = 0;
                    }
                    PackedMath.setPkMode(pkMode);
                }
                // Reached on every path except the two early returns for short teams, so the
                // dialog is dismissed right after any confirmation dialog has been shown.
                pkDialog.dismissAllowingStateLoss();
                return;
            case 2:
                HeartbeatDialog heartbeatDialog = (HeartbeatDialog) target;
                int heartbeatReadCount = HeartbeatDialog.defaultIndex;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(heartbeatDialog, "");
                // Dismissing with state loss allowed means no exception is thrown if the fragment
                // state was already saved.
                heartbeatDialog.dismissAllowingStateLoss();
                return;
            case 3:
                SongTypeFragment calculatorDialog = (SongTypeFragment) target;
                int calculatorReadCount = SongTypeFragment.DEFAULT_VALUE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(calculatorDialog, "");
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // calculatorLayout and calculatorIcon act as late-initialized fields: reading
                // either while null throws UninitializedPropertyAccessException naming it.
                View calculatorLayout = calculatorDialog.calculatorLayout;
                if (calculatorLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rlCalulator");
                    throw null;
                } else if (calculatorLayout.getVisibility() == View.VISIBLE) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    View calculatorIcon = calculatorDialog.calculatorIcon;
                    if (calculatorIcon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivCalulator");
                        throw null;
                    } else if (calculatorIcon.isSelected()) {
                        // Only a visible calculator whose icon is selected has its state set to 1
                        // with an empty string before the dialog closes.
                        PackedMath.setCalculatorState(1, "");
                        ReportManager.noop();
                    }
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A shared gift view model, when present, gets a refresh launched; either way the
                // dialog is dismissed afterwards.
                SendGiftViewModel giftViewModel = PackedMath.chatPresenter;
                if (giftViewModel != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    SendGiftViewModel.Companion.launchRefresh(giftViewModel);
                }
                calculatorDialog.dismissAllowingStateLoss();
                return;
            case 4:
                RoomInfoFragment roomInfoFragment = (RoomInfoFragment) target;
                int roomIndex = RoomInfoFragment.ZERO_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(roomInfoFragment, "");
                // Opens an edit dialog prefilled with the current notice text under the "txt"
                // argument, in the fragment's child manager with tag "edit".
                FragmentManager childFragmentManager = roomInfoFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                String announcement = roomInfoFragment.getTvNotice().getText().toString();
                AnnouncementUpdater updater = new AnnouncementUpdater(roomInfoFragment);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(announcement, "txt");
                Bundle bundle = new Bundle();
                EditTextDialog editDialog = new EditTextDialog();
                bundle.putString("txt", announcement);
                editDialog.setArguments(bundle);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The updater is attached before show, so the listener is in place from the
                // dialog's first interaction.
                editDialog.listener = updater;
                editDialog.show(childFragmentManager, "edit");
                return;
            case 5:
                BadgeRideFragment badgeRideFragment = (BadgeRideFragment) target;
                int defaultUid = BadgeRideFragment.DEFAULT_UID;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(badgeRideFragment, "");
                // Starts the medal screen with the view model's gift type as the "extra_uid"
                // extra, through JumpUtils.safeStartActivity rather than a direct startActivity
                // call.
                Intent intent = new Intent(badgeRideFragment.getContext(), UserMedalActivity.class);
                GiftViewModel badgeViewModel = badgeRideFragment.getViewModel();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                intent.putExtra("extra_uid", badgeViewModel.getGiftType());
                JumpUtils.safeStartActivity(badgeRideFragment.getContext(), intent);
                return;
            case 6:
                NewUserGiftDialog dialogFragment = (NewUserGiftDialog) target;
                int startIndex = NewUserGiftDialog.START_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(dialogFragment, "");
                dialogFragment.dismissAllowingStateLoss();
                return;
            case 7:
                PrizeDialog prizeDialog = (PrizeDialog) target;
                int prizeState = PrizeDialog.STABLE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(prizeDialog, "");
                // An inactive dialog ignores the click; an active one is dismissed when hideCancel
                // is set, and otherwise stays open while a PrizeEvent with code 2 is handed to the
                // background runner.
                if (prizeDialog.isActive()) {
                    if (prizeDialog.hideCancel) {
                        prizeDialog.dismissAllowingStateLoss();
                        return;
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    BackgroundRunner.run(new PrizeEvent(2));
                    return;
                }
                return;
            case 8:
                GiftDialogFragment giftDialogFragment = (GiftDialogFragment) target;
                int giftDefault = GiftDialogFragment.STABILITY;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(giftDialogFragment, "");
                giftDialogFragment.dismissAllowingStateLoss();
                return;
            case 9:
                RoomTabsFragment roomTabsFragment = (RoomTabsFragment) target;
                int defaultTab = RoomTabsFragment.DEFAULT_TAB;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(roomTabsFragment, "");
                // Reopens the room by id from the view model's current room data; with no room
                // loaded the click does nothing.
                ChatRoom chatRoom = roomTabsFragment.getRoomViewModel().getRoomData().getValue();
                if (chatRoom != null) {
                    KroomHelperKt.openRoom(chatRoom.getRoomId());
                    return;
                }
                return;
            case 10:
                BaseActivity mineActivity = (MineActivity) target;
                int mineMode = MineActivity.DEFAULT_MODE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(mineActivity, "");
                mineActivity.finish();
                return;
            case 11:
                ShopFragment shopFragment = (ShopFragment) target;
                int shopMode = ShopFragment.DEFAULT_VALUE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(shopFragment, "");
                // binding is cast to PurchaseState; the buy dialog opens for its selected product
                // with false as the second argument, and no selection means no dialog.
                PurchaseState purchaseState = (PurchaseState) shopFragment.binding;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MallProduct mallProduct = purchaseState.selectedProduct;
                if (mallProduct != null) {
                    shopFragment.showBuyProductDialog(mallProduct, false);
                    return;
                }
                return;
            default:
                // Any code outside 0 to 11 lands here, so such a dispatcher must be built with a
                // SearchActivity target.
                BaseActivity searchActivity = (SearchActivity) target;
                int searchReadCount = SearchActivity.DEFAULT_MODE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(searchActivity, "");
                searchActivity.finish();
                return;
        }
    }
}
