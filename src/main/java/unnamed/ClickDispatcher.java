/*
 * Serves many screens through one click listener: the constructor stores a target object and a
 * case number, and onClick casts the target to the type that case expects and runs that screen's
 * action, such as closing a dialog, opening a profile, room, banner or web page, or changing a
 * quantity. The target must match the case, or the cast throws ClassCastException. Several cases
 * also rewrite the shared ReadTracker.readCount value and read fields of ReportManager along the
 * way.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.gift.GiftDrawPanel;
import app.mine.MineActivity;
import app.mine.ShopFragment;
import app.radio.LocalMusicPlayer;
import app.moment2.NewUserGiftDialog;
import app.moment2.RechargeTipDialog;
import app.gift.rank.GiftRankActivity;
import app.gift.rank.TopicActivity;
import app.room.ui.SvgaDialogFragment;
import app.widget3.UserBadgeView;

import com.ysl.talk.R;

import java.util.Map;

import org.json.JSONObject;

/**
 * Cases 0 to 13 and 18 have their own branch; any other number, for example 14 or 20, runs the
 * default TopicActivity branch.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    // switchId selects which screen's click handling runs on target.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.switchId) {
            case 0: {
                // Case 0: clears the drawing on the gift panel and refreshes its count, then
                // builds a one-entry map under the key "type" and wraps it in a JSONObject.
                GiftDrawPanel panel = (GiftDrawPanel) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                panel.getDrawView().clear();
                panel.refreshCount();
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                Map map = new ArrayMap<>();
                try {
                    map.put("type", "\u6e05\u7a7a");
                } catch (Exception e) {
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                new JSONObject(map);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String eventTag = ReportManager.appName;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReportManager.started.get();
                return;
            }
            case 1: {
                ReportController controller = (ReportController) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Case 1: a missing account leaves id at 0, and only a positive id opens the user
                // card through the DialogManager instance.
                AccountState reportTarget = controller.account;
                int id = 0;
                if (reportTarget != null) {
                    id = reportTarget.getUid();
                }
                if (id > 0) {
                    DialogManager.getInstance().showUserCard(id);
                }
                return;
            }
            case 2: {
                SvgaDialogFragment fragment = (SvgaDialogFragment) target;
                int marker = SvgaDialogFragment.INITIAL_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Case 2: the dismiss listener is cleared before closing; a cancel listener, if
                // set, is called with the fragment's dialog, and then the fragment is dismissed.
                fragment.setDismissListener(null);
                DialogInterface.OnCancelListener cancelListener = fragment.getCancelListener();
                if (cancelListener != null) {
                    cancelListener.onCancel(fragment.getDialog());
                }
                // dismissAllowingStateLoss lets the close go through even after the host has saved
                // its state, where plain dismiss would throw.
                fragment.dismissAllowingStateLoss();
                return;
            }
            case 3: {
                // Cases 3 and 8 only close their dialog, without the state-loss check.
                BaseDialogFragment dialog = (PkDialog) target;
                int marker = PkDialog.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 4: {
                SongTypeFragment fragment = (SongTypeFragment) target;
                int marker = SongTypeFragment.DEFAULT_VALUE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Case 4: the first checked song type wins; with types [A unchecked, B checked, C
                // checked], selectedType becomes B's type and the loop returns. The adapter's list
                // is fetched again on each lookup.
                int size = fragment.getSongTypeAdapter().getSongTypes().size();
                for (int index = 0; index < size; index++) {
                    if (!fragment.getSongTypeAdapter().getSongTypes().get(index).checked) {
                        continue;
                    }
                    fragment.selectedType = fragment.getSongTypeAdapter().getSongTypes().get(index).getType();
                    LocalMusicPlayer.pauseMixing();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    View rlCalulator = fragment.calculatorLayout;
                    // The calculator state is reset only when its layout is visible and its icon
                    // is selected.
                    if (rlCalulator.getVisibility() == View.VISIBLE) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        View ivCalulator = fragment.calculatorIcon;
                        if (ivCalulator.isSelected()) {
                            PackedMath.setCalculatorState(1, "");
                            ReportManager.noop();
                        }
                    }
                    fragment.dismissAllowingStateLoss();
                    return;
                }
                // Reached only when no type is checked, including an empty list; the fragment
                // stays open.
                ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.no_type_selected));
                return;
            }
            case 5: {
                QuantityDialogFragment fragment = (QuantityDialogFragment) target;
                int marker = QuantityDialogFragment.viewType;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                EditText input = fragment.quantityInput;
                if (input != null) {
                    // Case 5: lowers the typed quantity but never below 1; "5" becomes "4", "1"
                    // stays, and text that parses to 0 is left as it is.
                    int quantity = StringUtils.parseIntOrZero(input.getText().toString());
                    if (quantity > 1) {
                        input.setText(String.valueOf(quantity - 1));
                    }
                }
                return;
            }
            case 6: {
                ItemViewHolder2 holder = (ItemViewHolder2) target;
                int marker = ItemViewHolder2.VIEW_TYPE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ChatMessage item = holder.item;
                // Case 6: only a NoticeInfo payload is handled; a null item or any other extra
                // type does nothing.
                Object data = item != null ? item.extra : null;
                if (data instanceof NoticeInfo) {
                    NoticeInfo notice = (NoticeInfo) data;
                    // jumpUrl takes priority; webUrl opens in the web page dialog, with the
                    // notice's height/width ratio, only when jumpUrl is empty.
                    if (!StringUtils.isEmpty(notice.jumpUrl)) {
                        JumpUtils.openLink(view.getContext(), notice.jumpUrl);
                    } else if (!StringUtils.isEmpty(notice.webUrl)) {
                        Bundle bundle = new Bundle();
                        // The bundle keys are spelled exactly as written here, so whatever reads
                        // them must use the same strings.
                        bundle.putFloat("height_width_ration", notice.heightWidthRatio);
                        bundle.putString("base_webview_url", notice.webUrl);
                        DialogManager.getInstance().showWebPage(bundle);
                    }
                    // The notice type goes into the map even when neither URL was opened.
                    String noticeType = notice.noticeType;
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    Map map = new ArrayMap<>();
                    try {
                        map.put("notice_type", noticeType);
                    } catch (Exception e) {
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    new JSONObject(map);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    String eventTag = ReportManager.appName;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.started.get();
                }
                return;
            }
            case 7: {
                NewUserGiftDialog dialog = (NewUserGiftDialog) target;
                int marker = NewUserGiftDialog.marker;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The root layout gets a new ClickListenerOnce(1), and the animation is set to
                // play once.
                dialog.getRootLayout().setOnClickListener(new ClickListenerOnce(1));
                dialog.getSvgaView().loops = 1;
                // The animation is stepped to 0.5 of its length, and an SvgaPlayCallback for this
                // dialog is attached.
                dialog.getSvgaView().stepToPercentage(0.5, true);
                dialog.getSvgaView().callback = new NewUserGiftDialog.SvgaPlayCallback(dialog);
                return;
            }
            case 8: {
                BaseDialogFragment dialog = (RechargeTipDialog) target;
                int marker = RechargeTipDialog.defaultPosition;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 9: {
                RoomInfo roomInfo = (RoomInfo) target;
                int marker = RankingFragment.INITIAL_PAGE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Case 9: enters the room by the target's room id, passing null as the second
                // argument.
                PackedMath.enterRoom(roomInfo.getRoomId(), null);
                return;
            }
            case 10: {
                Function3 block = (Function3) target;
                int marker = UserBadgeView.DEFAULT_LEVEL;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Object tag = view.getTag();
                // Case 10: hands the block the clicked view, the view's tag as a string (null when
                // untagged) and false.
                block.invoke(view, tag != null ? tag.toString() : null, Boolean.FALSE);
                return;
            }
            case 11: {
                BannerInfo banner = (BannerInfo) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RcApplication app = RcApplication.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Case 11: the banner opens only when the application's env is not 1.
                if (app.env != 1) {
                    JumpUtils.openBanner(view.getContext(), banner);
                }
                return;
            }
            case 12: {
                MineActivity activity = (MineActivity) target;
                int marker = MineActivity.DEFAULT_MODE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Case 12: starts a new MineActivity from the current one, with extra_mine_flag
                // set to true.
                Intent intent = new Intent(activity, MineActivity.class);
                intent.putExtra("extra_mine_flag", true);
                activity.startActivity(intent);
                return;
            }
            case 13: {
                ShopFragment fragment = (ShopFragment) target;
                int marker = ShopFragment.DEFAULT_VALUE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Case 13: the fragment's binding must be a PurchaseState; with no selected
                // product the click does nothing.
                PurchaseState state = (PurchaseState) fragment.binding;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MallProduct selected = state.selectedProduct;
                if (selected != null) {
                    fragment.showPurchase(selected, true);
                }
                return;
            }
            case 18: {
                // The viewer's own rank row avatar (GiftRankActivity's selfRank) opens the viewer's profile.
                app.visitor.UserProfileActivity.startProfile((GiftRankActivity) target, RcApplication.getInstance().getUid());
                return;
            }
            default: {
                // Default: shows a new TopicDialog under the tag "topic" and stores it in
                // activity.topicDialog.
                TopicActivity activity = (TopicActivity) target;
                int marker = TopicActivity.marker;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReportManager.noop();
                int dialogMarker = TopicDialog.marker;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                TopicDialog dialog = new TopicDialog();
                dialog.show(supportFragmentManager, "topic");
                activity.topicDialog = dialog;
                return;
            }
        }
    }

    /**
     * The arguments come target first, then the case number.
     */
    public ClickDispatcher(Object obj, int i) {
        this.switchId = i;
        this.target = obj;
    }
}
