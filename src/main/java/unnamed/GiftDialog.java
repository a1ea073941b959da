package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Map;

import app.common.RcApplication;
import app.gift.panel.GiftPanelDialog;

/**
 * Asks for the comment (or the reply to the user named) sent with a gift, then lets the gift be picked on the gift panel (read from gift.GiftPopup);
 * the pick goes to listener, which sends it.
 */
public class GiftDialog extends DialogFragment {
    public OnGiftSelectListener listener;
    public GiftInfo info;

    public static GiftDialog create() {
        return new GiftDialog();
    }

    public void setInfo(GiftInfo info) {
        this.info = info;
    }

    @Override
    public void dismiss() {  // the detail dismisses it in onStop, after its state is saved
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        if (info == null) {  // recreated by the system without its info: nothing to ask for
            dismissAllowingStateLoss();
            return super.onCreateDialog(bundle);
        }
        EditText input = new EditText(requireContext());
        input.setHint(com.ysl.talk.R.string.moment_comment_hint);
        Activity activity = requireActivity();
        AlertDialog comment = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(info.nick) ? getString(com.ysl.talk.R.string.moment_comment)
                        : getString(com.ysl.talk.R.string.moment_comment_reply, info.nick))
                .setView(input)
                .setPositiveButton(com.ysl.talk.R.string.a4q, (dialog, which) -> {
                    info.message = input.getText().toString();
                    new Picker(activity, this).showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Next goes on only with some words: an empty comment is not sent
        comment.setOnShowListener(shown -> {
            Button next = comment.getButton(DialogInterface.BUTTON_POSITIVE);
            next.setEnabled(false);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    next.setEnabled(s.toString().trim().length() > 0);
                }
            });
        });
        return comment;
    }

    public interface OnGiftSelectListener {
        void onGiftSelected(GiftInfo giftInfo);
    }

    public static final class GiftInfo {
        public final long uid;
        public final long commentId;
        public final String nick;
        public long giftId;
        public String message = "";

        public GiftInfo(long uid, long commentId, String nick) {
            this.uid = uid;
            this.commentId = commentId;
            this.nick = nick;
        }
    }

    static final class Picker extends GiftPanelDialog {
        final GiftDialog owner;

        Picker(Activity activity, GiftDialog owner) {
            super(activity);
            this.owner = owner;
            setKindAndType(0, 5);  // the moment's gift tabs (gift.getClientGiftTabs, type moment), as gift2.GiftSendDialog loads them
            AccountState target = new AccountState();
            target.setUid((int) owner.info.uid);
            giftAdapter.selected.add(target);
            quantityView.setVisibility(android.view.View.GONE);  // GiftInfo carries no count: a comment's gift is one
            packButton.setVisibility(android.view.View.GONE);  // nor more receivers: "All" (the room's users) has none to add
        }

        @Override
        public void sendSingleGift(AccountState user, LiveItem li, LuckyBoxData bundle, int quantity, Map<String, Object> params) {
            if (li != null && owner.listener != null) {
                owner.info.giftId = li.id;
                owner.listener.onGiftSelected(owner.info);
            }
            dismiss();
        }

        @Override
        public ArrayList defaultTabs() {
            ArrayList items = new ArrayList<>();
            items.add(new ChannelItem(RcApplication.getStringRes(com.ysl.talk.R.string.xd), 0, true));
            return items;
        }

        @Override
        public void prepareRecharge() {
        }
    }
}
