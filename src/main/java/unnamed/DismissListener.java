/*
 * One click handler shared by many screens: caseId picks the branch in onClick(View), and target
 * is cast to the type that branch expects, so a mismatched pair throws ClassCastException. The
 * branches open a banner's web page, start a private chat, check a search input, dismiss a dialog,
 * open a supporter page, mark a chat message handled and send a gift from its extras, or show a
 * room's join settings dialog. Of the two dialog callbacks, only onSelected looks at caseId.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.visitor.UserProfileActivity;
import app.account.bind.HelSupporterActivity;

import app.bottle.StringUtils;
import app.bottle.ReportManager;

import app.room.ui.DivineDialog;
import app.room.ui.RoomInfoFragment;

import com.ysl.talk.R;

import app.visitor2.GiftViewModel;

import app.im.UserInfo2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.room3.JoinSettingDialog;

import app.ui.PrivateChatActivity;

import app.ktv.RoomActivity;
import androidx.collection.ArrayMap;

public final class DismissListener implements View.OnClickListener, BaseDialog.OnClickListener {
    /**
     * Values 0 to 7 select a branch in onClick(View); any other value, including 14 and 15 used by
     * onSelected, falls to default and treats target as a RoomActivity.
     */
    public final int caseId;
    public final Object target;

    public DismissListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    /** A prompt's button that only closes it (SessionListFragment's cancel, case 7). */
    public DismissListener(int i) {
        // target is null here, so only the dialog callbacks can run; onClick(View) on this
        // instance would throw at the null check in whichever branch it reaches.
        this(null, i);
    }

    @Override
    public final void onClick(BaseDialog dialog, int which) {
        // Delegates to SessionListFragment; caseId and target play no part in this callback.
        SessionListFragment.callDismissDialog(dialog, which);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // f and oppositeUid are shared defaults: case 0 sends a 0.0 ratio when the banner item is
        // gone, and case 1 sends a null uid extra when the user info is gone.
        int i = this.caseId;
        Integer oppositeUid = null;
        float f = 0.0f;
        Object target = this.target;
        switch (i) {
            case 0:
                // Every branch first checks target against null under the this$0 label, throwing
                // NullPointerException before doing any work.
                PromoBannerHolder promoHolder = (PromoBannerHolder) target;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(promoHolder, "this$0");
                BannerInfo promotionInfo = promoHolder.item;
                // Nothing happens without a banner item and a jump URL.
                if (promotionInfo != null) {
                    String url = promotionInfo.jumpUrl;
                    if (url != null) {
                        Bundle bundle = new Bundle();
                        // The item is read a second time for the ratio; if it has become null, the
                        // ratio stays 0.0.
                        BannerInfo currentPromotion = promoHolder.item;
                        if (currentPromotion != null) {
                            f = currentPromotion.ratio;
                        }
                        bundle.putFloat("height_width_ration", f);
                        bundle.putString("base_webview_url", url);
                        DialogManager.getInstance().showWebPage(bundle);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                UserProfileActivity profileActivity = (UserProfileActivity) target;
                int defaultState = UserProfileActivity.STATE_DEFAULT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                // No chat opens until the view model holds user info; the uid goes into the extra
                // as an Integer.
                if (profileActivity.getViewModel().getUserInfo() != null) {
                    Intent intent = new Intent(profileActivity, PrivateChatActivity.class);
                    UserInfo2 userInfo = profileActivity.getViewModel().getUserInfo();
                    if (userInfo != null) {
                        oppositeUid = Integer.valueOf(userInfo.getUid());
                    }
                    intent.putExtra("opposite_uid", oppositeUid);
                    JumpUtils.safeStartActivity(profileActivity, intent);
                    return;
                }
                return;
            case 2:
                EditTextDialog searchDialog = (EditTextDialog) target;
                int searchFlag = EditTextDialog.FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(searchDialog, "this$0");
                // An empty input only shows a toast; otherwise the text goes to
                // fetchSensitiveWords with a callback bound to this dialog, which handles the
                // answer.
                if (StringUtils.isEmpty(searchDialog.getInput().getText().toString())) {
                    ToastUtil.show(RcApplication.getInstance(), R.string.an5);
                    return;
                } else {
                    WordFilter.fetchSensitiveWords(searchDialog.getInputView().getText().toString(), new EditTextDialog.Callback(searchDialog));
                    return;
                }
            case 3:
                PkDialog pkDialog = (PkDialog) target;
                int pkFlag = PkDialog.DEFAULT_FLAG;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(pkDialog, "this$0");
                // Cases 3 to 5 only dismiss their dialog; dismissing with state loss allowed
                // avoids the exception a plain dismiss throws after the host has saved its state.
                pkDialog.dismissAllowingStateLoss();
                return;
            case 4:
                DivineDialog divineDialog = (DivineDialog) target;
                int divinePosition = DivineDialog.defaultPosition;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(divineDialog, "this$0");
                divineDialog.dismissAllowingStateLoss();
                return;
            case 5:
                RoomInfoFragment roomInfoFragment = (RoomInfoFragment) target;
                int zeroIndex = RoomInfoFragment.ZERO_INDEX;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(roomInfoFragment, "this$0");
                roomInfoFragment.dismissAllowingStateLoss();
                return;
            case 6:
                BadgeRideFragment badgeFragment = (BadgeRideFragment) target;
                int defaultUid = BadgeRideFragment.DEFAULT_UID;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(badgeFragment, "this$0");
                FragmentActivity activity = badgeFragment.getActivity();
                // Without an attached activity the click does nothing; otherwise the supporter
                // page opens with the view model's gift type.
                if (activity != null) {
                    GiftViewModel viewModel = badgeFragment.getViewModel();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    HelSupporterActivity.Companion.start(activity, viewModel.getGiftType());
                    return;
                }
                return;
            case 7:
                ItemViewHolder4 itemHolder = (ItemViewHolder4) target;
                int viewType = ItemViewHolder4.VIEW_TYPE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(itemHolder, "this$0");
                ChatMessage chatMessage = itemHolder.item;
                // The toast shows whenever the item exists, even for a deleted message; everything
                // after it runs only for messages that are not deleted.
                if (chatMessage != null) {
                    ToastUtil.show(RcApplication.getInstance(), R.string.ais);
                    if (!chatMessage.isDeleted()) {
                        Object extra = chatMessage.extra;
                        // extra is used only when it is a Map; any other type is treated as
                        // absent.
                        if (!(extra instanceof Map)) {
                            extra = null;
                        }
                        Map map = (Map) extra;
                        if (map != null) {
                            String fromUid = (String) map.get("from");
                            // A missing sender becomes "0", and a missing giftId also becomes "0"
                            // before parseIntOrZero turns it into an int.
                            if (fromUid == null) {
                                fromUid = "0";
                            }
                            String giftId = (String) map.get("giftId");
                            PackedMath.sendGift(fromUid, StringUtils.parseIntOrZero(giftId != null ? giftId : "0"), 5, 1, 0, 0, 0, null);
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ArrayMap eventParams = new ArrayMap();
                        try {
                            eventParams.put("systemnotice_type", "房主感谢收藏");
                        } catch (Exception unused) {
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        new JSONObject(eventParams);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        String appName = ReportManager.appName;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReportManager.started.get();
                        chatMessage.setHandled(true);
                        View targetView = itemHolder.findView(R.id.amy);
                        ViewGroup.LayoutParams layoutParams = targetView != null ? targetView.getLayoutParams() : null;
                        if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
                            layoutParams = null;
                        }
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
                        // When the R.id.amy view sits in a LinearLayout, its width becomes
                        // wrap_content with zero weight, so it no longer stretches to share the
                        // row.
                        if (linearParams != null) {
                            linearParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            linearParams.weight = 0.0f;
                            View targetViewAgain = itemHolder.findView(R.id.amy);
                            if (targetViewAgain != null) {
                                targetViewAgain.setLayoutParams(linearParams);
                            }
                            RecyclerView.Adapter bindingAdapter = itemHolder.getBindingAdapter();
                            if (bindingAdapter != null) {
                                bindingAdapter.notifyItemChanged(itemHolder.getBindingAdapterPosition());
                            }
                        }
                        // notifyItemChanged runs for the holder's current binding position whether
                        // or not the layout params were changed; a holder with no adapter skips
                        // it.
                        RecyclerView.Adapter outerAdapter = itemHolder.getBindingAdapter();
                        if (outerAdapter != null) {
                            outerAdapter.notifyItemChanged(itemHolder.getBindingAdapterPosition());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Default branch: opens a new JoinSettingDialog carrying this activity's roomId,
                // using the activity's support fragment manager.
                RoomActivity roomActivity = (RoomActivity) target;
                int roomDefault = RoomActivity.defaultValue;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(roomActivity, "this$0");
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int joinType = JoinSettingDialog.DEFAULT_TYPE;
                FragmentManager supportFragmentManager = roomActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                int roomId = roomActivity.roomId;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                JoinSettingDialog joinSettingDialog = new JoinSettingDialog();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                joinSettingDialog.roomId = roomId;
                // A fragment's tag is null until it is added, so the dialog is shown with no tag.
                joinSettingDialog.show(supportFragmentManager, joinSettingDialog.getTag());
                return;
        }
    }

    /** Version B's mall page's prompts' close buttons (14 the purchase-succeeded one, 15 the failed one). */
    @Override
    public void onSelected(Dialog3 dialog, int which) {
        // For a BaseDialog, caseId 14 picks dismissDialog, and every other value, 15 included,
        // picks closeDialog; any other dialog type is simply dismissed.
        if (!(dialog instanceof BaseDialog)) {
            dialog.dismiss();
        } else if (caseId == 14) {
            app.gift.MallFragment.dismissDialog((BaseDialog) dialog, which);
        } else {
            app.gift.MallFragment.closeDialog((BaseDialog) dialog, which);
        }
    }
}
