/*
 * A single click listener class serves thirteen different screens and view holders. The action
 * code chosen at construction picks a branch in onClick, and that branch casts target to the type
 * it expects, so a mismatched pair ends in ClassCastException. Branches open a web page from a
 * banner, show a user's resource sheet, dismiss dialogs and notify their listener or callback,
 * request a mic slot, send a rookie gift from a chat message, start a room, open a profile, clear
 * a search box, or push an action event to a view model.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;


import java.util.Map;

import app.ktv.RoomActivity;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import app.gift.rank.GiftRankActivity;


import search.SearchActivity;
import kotlin.jvm.functions.Function1;
import app.bottle.ReportManager;
import androidx.collection.ArrayMap;

public final class FragmentClickListener implements View.OnClickListener {

    /**
     * Selects the branch onClick runs: 0 to 11 each have their own branch, and every other value
     * falls to the gift-rank branch.
     */
    public final int action;
    /**
     * The object the chosen branch casts to its own type; it must match action, or the cast
     * throws.
     */
    public final Object target;

    /**
     * Arguments come target first, then action.
     */
    public FragmentClickListener(Object obj, int i) {
        action = i;
        target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i;
        boolean z;
        float f;
        int i2 = 0;
        // Each branch first rejects a null target through checkNotNullParameter, then works only
        // with that target, the clicked view and app-wide singletons.
        switch (action) {
            case 0:
                PromoBannerHolder tipViewHolder = (PromoBannerHolder) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(tipViewHolder, "this$0");
                BannerInfo tipInfo = tipViewHolder.item;
                // Nothing opens unless the holder has an item and that item has a jumpUrl. The
                // item is read a second time for its ratio, and 0.0f is used if it is gone by
                // then.
                if (tipInfo != null) {
                    String url = tipInfo.jumpUrl;
                    if (url != null) {
                        Bundle bundle = new Bundle();
                        BannerInfo tipInfo2 = tipViewHolder.item;
                        if (tipInfo2 != null) {
                            f = tipInfo2.ratio;
                        } else {
                            f = 0.0f;
                        }
                        bundle.putFloat("height_width_ration", f);
                        bundle.putString("base_webview_url", url);
                        DialogManager.getInstance().showWebPage(bundle);
                    }
                }
                return;
            case 1:
                ReportController chatRoomFragment = (ReportController) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(chatRoomFragment, "this$0");
                AccountState accountState = chatRoomFragment.account;
                if (accountState != null) {
                    i2 = accountState.getUid();
                }
                // i2 starts at 0, so a missing account leaves it at 0; only a positive uid opens
                // the sheet, so a uid of 0 or -1 does nothing.
                if (i2 > 0) {
                    DialogManager.getInstance().showResourceSheet(i2);
                }
                return;
            case 2:
                SelectionFragment selectionFragment = (SelectionFragment) target;
                int i3 = SelectionFragment.stable;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(selectionFragment, "this$0");
                // Dismissing with state loss allowed lets this run even after the host has saved
                // its state. The listener, which may be null, is told of the cancel only after the
                // dismiss.
                selectionFragment.dismissAllowingStateLoss();
                SelectionFragment.SelectionListener selectionListener = selectionFragment.listener;
                if (selectionListener != null) {
                    selectionListener.onCancel();
                    return;
                }
                return;
            case 3:
                RewardDialogFragment tipDialogFragment = (RewardDialogFragment) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(tipDialogFragment, "this$0");
                tipDialogFragment.dismiss();
                return;
            case 4:
                PkDialog pkDialog = (PkDialog) target;
                int defaultFlag = PkDialog.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(pkDialog, "this$0");
                // Selects the PK mode tied to the dialog's own PK icon view.
                pkDialog.selectPkMode(pkDialog.getIvPk());
                return;
            case 5:
                InputDialogFragment inputDialogFragment = (InputDialogFragment) target;
                int i5 = InputDialogFragment.STATE_DEFAULT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(inputDialogFragment, "this$0");
                Function1 callback = inputDialogFragment.callback;
                // The callback gets true when the check view is selected and false otherwise. The
                // dialog is dismissed afterwards whether or not a callback is set.
                if (callback != null) {
                    if (inputDialogFragment.getCheckView().isSelected()) {
                        z = true;
                    } else {
                        z = false;
                    }
                    callback.invoke(Boolean.valueOf(z));
                }
                inputDialogFragment.dismissAllowingStateLoss();
                return;
            case 6:
                PickerDialogFragment pickerDialogFragment = (PickerDialogFragment) target;
                int i6 = PickerDialogFragment.stable;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(pickerDialogFragment, "this$0");
                pickerDialogFragment.dismissAllowingStateLoss();
                int uid = RcApplication.getInstance().getUid();
                // Missing arguments fall back to pos -1 and type 0. For example, arguments holding
                // only pos 3 give requestMic(uid, 3, 1, 0). The dialog is already dismissed before
                // the request is made.
                Bundle arguments = pickerDialogFragment.getArguments();
                if (arguments != null) {
                    i = arguments.getInt("pos", -1);
                } else {
                    i = -1;
                }
                Bundle arguments2 = pickerDialogFragment.getArguments();
                if (arguments2 != null) {
                    i2 = arguments2.getInt("type", 0);
                }
                PackedMath.requestMic(uid, i, 1, i2);
                return;
            case 7:
                QuantityDialogFragment quantityDialogFragment = (QuantityDialogFragment) target;
                int i7 = QuantityDialogFragment.viewType;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(quantityDialogFragment, "this$0");
                quantityDialogFragment.dismiss();
                return;
            case 8:
                ItemViewHolder itemViewHolder = (ItemViewHolder) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                ChatMessage chatMessage = itemViewHolder.message;
                // The branch goes on only when the message is null or isClick() is false;
                // everything after this also needs a positive rookie gift id from the sender.
                if (!(chatMessage != null && chatMessage.isClick())) {
                    ChatMessage chatMessage2 = itemViewHolder.message;
                    AccountState accountState2;
                    AccountState.RoomSummary summary;
                    // Any null link in the chain of message, sender and summary gives an id of 0,
                    // and an id of 0 skips the gift entirely.
                    if (chatMessage2 != null && (accountState2 = chatMessage2.fromUser) != null && (summary = accountState2.getSummary()) != null) {
                        i = summary.rookieGiftId;
                    } else {
                        i = 0;
                    }
                    if (i > 0) {
                        ChatMessage chatMessage3 = itemViewHolder.message;
                        if (chatMessage3 != null) {
                            // The message is marked handled before the gift is sent.
                            chatMessage3.setHandled(true);
                        }
                        ChatMessage chatMessage4 = itemViewHolder.message;
                        AccountState accountState3;
                        Integer num;
                        if (chatMessage4 != null && (accountState3 = chatMessage4.fromUser) != null) {
                            num = accountState3.getUid();
                        } else {
                            num = null;
                        }
                        // String.valueOf turns a missing uid into the text "null", not a null
                        // reference.
                        String valueOf = String.valueOf(num);
                        ChatMessage chatMessage5 = itemViewHolder.message;
                        if (chatMessage5 != null) {
                            AccountState accountState4 = chatMessage5.fromUser;
                            if (accountState4 != null) {
                                AccountState.RoomSummary summary2 = accountState4.getSummary();
                                if (summary2 != null) {
                                    i2 = summary2.rookieGiftId;
                                }
                            }
                        }
                        PackedMath.sendGift(valueOf, i2, 4, 1, 0, 0, 0, null);
                        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                        Map map = new ArrayMap<>();
                        try {
                            map.put("systemnotice_type", "\u623f\u4e3b\u9f13\u52b1\u65b0\u7528\u6237");
                        } catch (Exception unused) {
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        new JSONObject(map);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        String appName = ReportManager.appName;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReportManager.started.get();
                        // After the gift, the user sees a toast. The amy view is narrowed to wrap
                        // its content with weight 0, but only when its layout params are
                        // LinearLayout params.
                        ToastUtil.show(RcApplication.getInstance(), R.string.x8);
                        View targetView = itemViewHolder.findView(R.id.amy);
                        ViewGroup.LayoutParams layoutParams = null;
                        if (targetView != null) {
                            layoutParams = targetView.getLayoutParams();
                        }
                        LinearLayout.LayoutParams layoutParams2 = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
                        if (layoutParams2 != null) {
                            layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams2.weight = 0.0f;
                            View targetView2 = itemViewHolder.findView(R.id.amy);
                            if (targetView2 != null) {
                                targetView2.setLayoutParams(layoutParams2);
                            }
                            // The adapter rebinds this holder's position so the row is redrawn.
                            // Without LinearLayout params, neither the resize nor the rebind
                            // happens.
                            RecyclerView.Adapter<?> bindingAdapter = itemViewHolder.getBindingAdapter();
                            if (bindingAdapter != null) {
                                bindingAdapter.notifyItemChanged(itemViewHolder.getBindingAdapterPosition());
                            }
                        }
                    }
                }
                return;
            case 9:
                RewardViewHolder rewardViewHolder = (RewardViewHolder) target;
                int i9 = RewardViewHolder.stable;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(rewardViewHolder, "this$0");
                ChatMessage chatMessage7 = rewardViewHolder.message;
                if (chatMessage7 != null) {
                    int i10 = RoomActivity.defaultValue;
                    // Opens a room screen for the current radio room id and the sender's uid,
                    // tagged "manage". The uid stays 0 if the sender is missing, and nothing
                    // happens without a message.
                    int roomId = RadioRoomPresenter.getInstance().getRoomId();
                    AccountState accountState6 = chatMessage7.fromUser;
                    if (accountState6 != null) {
                        i2 = accountState6.getUid();
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    RoomActivity.Launcher.start(roomId, i2, "manage");
                    return;
                }
                return;
            case 10:
                CpRankFragment cpRankFragment = (CpRankFragment) target;
                int i11 = CpRankFragment.DEFAULT_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(cpRankFragment, "this$0");
                // The clicked view must be non-null; it is passed along with 1 to openProfile.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                cpRankFragment.openProfile(1, view);
                return;
            case 11:
                SearchActivity searchActivity = (SearchActivity) target;
                int i12 = SearchActivity.DEFAULT_MODE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                TextView textView = searchActivity.edtSearch;
                // edtSearch is a late-initialised view. If it was never set, Kotlin's
                // uninitialised-property exception is thrown instead of clearing the text.
                if (textView != null) {
                    textView.setText((CharSequence) null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("edtSearch");
                    throw null;
                }
            default:
                GiftRankActivity giftRankActivity = (GiftRankActivity) target;
                int i13 = GiftRankActivity.DEFAULT_MODE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(giftRankActivity, "this$0");
                // Any action outside 0 to 11 lands here, so the target must be a GiftRankActivity
                // whose viewModel is a GiftRankViewModel, or the casts throw.
                GiftRankViewModel rankViewModel = (GiftRankViewModel) giftRankActivity.viewModel;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                rankViewModel.actionEvent.setValue(Boolean.TRUE);
                return;
        }
    }
}
