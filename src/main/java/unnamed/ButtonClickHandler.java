/*
 * Dispatches a click to one of many screen actions, chosen by the integer action code given at
 * construction. target is the object that action works on. Each case casts target to the type it
 * expects, so a code paired with the wrong kind of target throws ClassCastException. The actions
 * include opening seat menus or user cards in a room, undoing the last stroke of a gift drawing,
 * dismissing various dialogs, bumping a quantity field, opening a shop link, switching search
 * result pages and opening profiles. Any code outside 0 to 17 falls to the default branch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.collection.ArrayMap;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.gift.GiftDrawPanel;
import app.gift.panel.GiftDrawView;
import app.gift.rank.GiftRankActivity;
import app.im.UserInfo2;
import app.mine.ShopFragment;
import app.moment2.RechargeTipDialog;
import bpb.RoomFragment;
import app.room4.UserSearchViewModel;
import kotlin.jvm.internal.Intrinsics;
import search.SearchActivity;
import app.ui.BaseActivity;
import app.ui.WebViewActivity;
import app.visitor.UserProfileActivity;

import com.facebook.login.DeviceAuthDialog;
import com.ysl.talk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.radio.RadioRoomPresenter;

public final class ButtonClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 17 each have their own case, and every other
     * value takes the default, which opens the current user's profile.
     */
    public final int action;

    /**
     * Object the chosen action works on; its required type depends on action.
     */
    public final Object target;

    public ButtonClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Stays null unless case 11 finds a StatsSnapshot payload on the chat message.
        ConnectionStatsPresenter.StatsSnapshot snapshot = null;
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                // Case 0, seat click: with no self user nothing happens. If the seat's account uid
                // is 0, an operator gets the operation menu for this seat and anyone else gets a
                // toast, whose text depends on whether the seat index is 0. If the uid is
                // non-zero, the user card for that uid opens.
                ReportController fragment = (ReportController) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RadioRoomPresenter.getInstance().getClass();
                AccountState self = RadioRoomPresenter.getSelfUser();
                if (self != null) {
                    if (RadioRoomPresenter.getInstance().hasSeatState(0, 1)) {
                        // This toast appears when seat state (0, 1) holds, but the method still
                        // goes on to the menu, toast or card logic below.
                        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.z4));
                    }
                    AccountState memberInfoModel = fragment.account;
                    // A null account is treated as uid 0, the same as an empty seat.
                    int userId = memberInfoModel != null ? memberInfoModel.getUid() : 0;
                    if (userId == 0) {
                        if (self.canOperate()) {
                            DialogManager.getInstance().showOperationMenu(fragment.seatIndex(), true);
                        } else {
                            int seatType = fragment.seatIndex();
                            ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(seatType == 0 ? R.string.a6f : R.string.a85));
                        }
                    } else {
                        DialogManager.getInstance().showUserCard(userId);
                    }
                }
                return;
            case 1:
                // Case 1 removes the last drawn stroke from the gift drawing view, refreshes the
                // panel count and builds a report map.
                GiftDrawPanel panel = (GiftDrawPanel) target;
                DecimalFormat decimalFormat = GiftDrawPanel.priceFormat;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(panel, "this$0");
                GiftDrawView drawView = panel.getDrawView();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                drawView.pendingStroke.clear();
                // Mode 1 is reset to 0, and any other mode is kept.
                int mode = drawView.mode;
                if (mode == 1) {
                    drawView.mode = 0;
                }
                // strokeStarts holds, for each stroke, the index in points where that stroke
                // begins, so its last entry marks the start of the last stroke.
                ArrayList strokeStarts = drawView.strokeStarts;
                if (!strokeStarts.isEmpty()) {
                    int size = strokeStarts.size() - 1;
                    ArrayList points = drawView.points;
                    int intValue = (Integer) strokeStarts.get(size);
                    // Example: with 10 points and a last start of 7, indices 9, 8 and 7 are
                    // removed in that order, leaving 7 points. If the last start lies past the end
                    // of points, no point is removed.
                    int pointIndex = points.size() - 1;
                    // drop every point of the last stroke
                    if (pointIndex >= intValue) {
                        while (true) {
                            points.remove(pointIndex);
                            if (pointIndex == intValue) {
                                break;
                            }
                            pointIndex--;
                        }
                    }
                    // The start entry is removed even when its stroke had no points, and the view
                    // is then redrawn with postInvalidate.
                    strokeStarts.remove(strokeStarts.size() - 1);
                    drawView.postInvalidate();
                }
                panel.refreshCount();
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                Map map = new ArrayMap<>();
                try {
                    map.put("type", "撤回");
                } catch (Exception e) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                new JSONObject(map);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String appName = ReportManager.appName;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReportManager.started.get();
                return;
            case 2:
                // Case 2: only for an account with a positive uid, and only when a dialog host is
                // set, the host is cast to RoomFragment and receives this seat's index and item
                // view as a seat click.
                ReportController controller = (ReportController) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(controller, "this$0");
                AccountState controllerMember = controller.account;
                int memberId = controllerMember != null ? controllerMember.getUid() : 0;
                if (memberId > 0) {
                    DialogManager.Host host = DialogManager.getInstance().getHost();
                    if (host != null) {
                        RoomFragment roomFragment = (RoomFragment) host;
                        roomFragment.getRoomFragment();
                        roomFragment.onSeatClick(controller.seatIndex(), controller.itemView);
                    }
                }
                return;
            case 3:
                // Case 3 closes the profile activity.
                BaseActivity profileActivity = (UserProfileActivity) target;
                int profileState = UserProfileActivity.STATE_DEFAULT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                profileActivity.finish();
                return;
            case 4:
                // Case 4 dismisses the fragment first and then calls the listener's onConfirm, if
                // a listener is set.
                SelectionFragment selectionFragment = (SelectionFragment) target;
                int selectionMode = SelectionFragment.DEFAULT_MODE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(selectionFragment, "this$0");
                selectionFragment.dismissAllowingStateLoss();
                SelectionFragment.SelectionListener selectionListener = selectionFragment.listener;
                if (selectionListener != null) {
                    selectionListener.onConfirm();
                }
                return;
            case 5:
                // Case 5 sends the dialog's current input text to WordFilter.fetchSensitiveWords
                // with a callback bound to this dialog; the outcome is handled in that callback,
                // not here.
                EditTextDialog tipDialog = (EditTextDialog) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(tipDialog, "this$0");
                String input = tipDialog.getInputView().getText().toString();
                EditTextDialog.Callback callback = new EditTextDialog.Callback(tipDialog);
                WordFilter.fetchSensitiveWords(input, callback);
                return;
            case 6:
                // Case 6 selects the PK mode tied to the dialog's time view.
                PkDialog pkDialog = (PkDialog) target;
                int pkFlag = PkDialog.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(pkDialog, "this$0");
                pkDialog.selectPkMode(pkDialog.getIvPkTime());
                return;
            case 7:
                // Case 7 flips the check view's selected state.
                InputDialogFragment inputDialog = (InputDialogFragment) target;
                int inputMode = InputDialogFragment.STATE_DEFAULT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(inputDialog, "this$0");
                inputDialog.getCheckView().setSelected(!inputDialog.getCheckView().isSelected());
                return;
            case 8:
                // Case 8 dismisses the dialog, allowing state loss.
                BaseDialogFragment noticeDialog = (ProfileDialogFragment) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
                noticeDialog.dismissAllowingStateLoss();
                return;
            case 9:
                // Case 9 increments the quantity field: a parsed value of 4 becomes the text "5".
                // A negative parsed value leaves the text unchanged, and a null field does
                // nothing.
                QuantityDialogFragment quantityDialog = (QuantityDialogFragment) target;
                int quantityDefault = QuantityDialogFragment.viewType;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(quantityDialog, "this$0");
                EditText editText = quantityDialog.quantityInput;
                if (editText != null) {
                    int count = StringUtils.parseIntOrZero(editText.getText().toString());
                    if (count >= 0) {
                        editText.setText(String.valueOf(count + 1));
                        return;
                    }
                    return;
                }
                return;
            case 10:
                ((DeviceAuthDialog) target).dismiss();
                return;
            case 11:
                // Case 11 opens the PK result dialog with the tag "pkRes", but only when the
                // holder's chat message carries a StatsSnapshot extra and the dialog manager is
                // not invalid.
                PromoViewHolder holder = (PromoViewHolder) target;
                int holderMode = PromoViewHolder.VIEW_TYPE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ChatMessage chatMessage = holder.item;
                Object payload = chatMessage != null ? chatMessage.extra : null;
                if (payload instanceof ConnectionStatsPresenter.StatsSnapshot) {
                    snapshot = (ConnectionStatsPresenter.StatsSnapshot) payload;
                }
                if (snapshot != null) {
                    FragmentActivity activity = DialogManager.getInstance().getActivity();
                    if (!DialogManager.getInstance().isInvalid()) {
                        int pkMode = PkDialog2.DEFAULT_MODE;
                        ((PkDialog2.Factory) null).newInstance(snapshot).show(activity.getSupportFragmentManager(), "pkRes");
                    }
                }
                return;
            case 12:
                // Case 12 passes position 0 and the clicked view to openProfile, after checking
                // that the view is non-null.
                CpRankFragment rankFragment = (CpRankFragment) target;
                int rankIndex = CpRankFragment.DEFAULT_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(rankFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                rankFragment.openProfile(0, v);
                return;
            case 13:
                // Cases 13 and 14 each dismiss their tip dialog, allowing state loss.
                BaseDialogFragment rechargeDialog = (RechargeTipDialog) target;
                int rechargePosition = RechargeTipDialog.defaultPosition;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(rechargeDialog, "this$0");
                rechargeDialog.dismissAllowingStateLoss();
                return;
            case 14:
                BaseDialogFragment areaDialog = (BirthdayTipDialog) target;
                int areaMode = BirthdayTipDialog.STABILITY;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(areaDialog, "this$0");
                areaDialog.dismissAllowingStateLoss();
                return;
            case 15:
                // Case 15 launches the profile for the feed item's uid, using the clicked view's
                // context.
                UserInfo2 userInfo = (FeedItem) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int launchState = UserProfileActivity.STATE_DEFAULT;
                UserProfileActivity.Launcher.launch(v.getContext(), userInfo.getUid());
                return;
            case 16:
                // Case 16 opens the selected product's link in WebViewActivity, under the extra
                // key base_webview_url. A null or empty link shows a toast instead, and no
                // selected product does nothing.
                ShopFragment shopFragment = (ShopFragment) target;
                int shopMode = ShopFragment.DEFAULT_VALUE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(shopFragment, "this$0");
                PurchaseState purchaseState = (PurchaseState) shopFragment.binding;
                purchaseState.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MallProduct product = purchaseState.selectedProduct;
                if (product != null) {
                    String url = product.getLinkUrl();
                    if (url == null || url.length() == 0) {
                        ToastUtil.show(shopFragment.getContext(), ResourceHelper.getString(R.string.eg));
                    } else {
                        ReportManager.noop();
                        Intent webIntent = new Intent(shopFragment.getContext(), WebViewActivity.class);
                        webIntent.putExtra("base_webview_url", url);
                        shopFragment.startActivity(webIntent);
                    }
                }
                return;
            case 17:
                // Case 17 hides the search history, shows the results and then routes the current
                // keyword by the view model's page index. Page 1 switches the result pager to tab
                // 0 and posts the keyword to the tab fragment; any other index switches to tab 1
                // and posts it to the list fragment.
                SearchActivity searchActivity = (SearchActivity) target;
                int searchMode = SearchActivity.DEFAULT_MODE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                SearchBinding binding = searchActivity.viewBinding;
                // viewBinding is read fresh before each use and a null value throws through
                // Intrinsics.throwUninitializedPropertyAccessException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                binding.layoutHistory.setVisibility(View.GONE);
                SearchBinding shownBinding = searchActivity.viewBinding;
                if (shownBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                shownBinding.layoutResult.setVisibility(View.VISIBLE);
                String keyword = searchActivity.getKeyword();
                UserSearchViewModel viewModel = searchActivity.getViewModel();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int pageIndex = viewModel.getPageIndex();
                if (pageIndex == 1) {
                    SearchBinding pageBinding = searchActivity.viewBinding;
                    if (pageBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    pageBinding.resultPager.switchTo(0);
                    SearchTabFragment tabFragment = searchActivity.tabFragment;
                    if (tabFragment != null) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Intrinsics.checkNotNullParameter(keyword, "keyword");
                        // The keyword reaches the fragment 100 ms after the pager switch, through
                        // the main-thread executor; if the fragment is null, nothing is posted.
                        MainThreadExecutor.postDelayed(new TextChangeTask(tabFragment, 13, keyword), 100L);
                    }
                } else {
                    SearchBinding pageBinding = searchActivity.viewBinding;
                    if (pageBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    pageBinding.resultPager.switchTo(1);
                    SearchListFragment listFragment = searchActivity.listFragment;
                    if (listFragment != null) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Intrinsics.checkNotNullParameter(keyword, "keyword");
                        MainThreadExecutor.postDelayed(new EventDispatchTask2(listFragment, 12, keyword), 100L);
                    }
                }
                return;
            default:
                // Default: opens UserProfileActivity for the app's current uid, passed as the
                // extra key_uid, through safeStartActivity.
                BaseActivity rankActivity = (GiftRankActivity) target;
                int rankMode = GiftRankActivity.DEFAULT_MODE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(rankActivity, "this$0");
                rankActivity.getActivity();
                int uid = RcApplication.getInstance().getUid();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intent intent = new Intent(rankActivity, UserProfileActivity.class);
                intent.putExtra("key_uid", uid);
                JumpUtils.safeStartActivity(rankActivity, intent);
                return;
        }
    }
}
