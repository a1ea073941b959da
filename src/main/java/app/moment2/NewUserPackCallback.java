/*
 * Decides from a MemberListData of prizes whether to show the new-user gift dialog. A non-empty
 * list builds a NewUserGiftDialog with the prizes and with onResult as its dismiss listener, and
 * shows it under the tag "new_user" while the host is active. An empty list instead calls onResult
 * with false, if the host is active and a callback exists. Null data or a null list does nothing,
 * and neither does a failure.
 */
package app.moment2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.common.ReadTracker;
import app.core.ResponseParser;
import app.ui.BaseActivity;

import java.util.List;

import unnamed.ApiResponse;
import kotlin.jvm.functions.Function1;
import unnamed.MemberListData;
import kotlin.Unit;

public final class NewUserPackCallback extends ResponseParser<ApiResponse<MemberListData<NewUserGiftDialog.UserPrizes>>> {
    public final BaseActivity host;
    public final Function1<Boolean, Unit> onResult;

    public NewUserPackCallback(Function1<Boolean, Unit> resultCallback, BaseActivity host) {
        this.host = host;
        this.onResult = resultCallback;
    }

    @Override
    public final void onSuccess(ApiResponse<MemberListData<NewUserGiftDialog.UserPrizes>> result, int code, int action, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<MemberListData<NewUserGiftDialog.UserPrizes>> content = result;
        // The BaseActivity host serves as a FragmentActivity so its support fragment manager can
        // show the dialog.
        FragmentActivity activity = host;
        MemberListData<NewUserGiftDialog.UserPrizes> listData = content.data;
        if (listData != null) {
            List<NewUserGiftDialog.UserPrizes> prizes = listData.list;
            if (prizes != null) {
                boolean hasPrizes = !prizes.isEmpty();

                if (hasPrizes) {
                    Bundle bundle = new Bundle();
                    NewUserGiftDialog giftDialog = new NewUserGiftDialog();
                    giftDialog.setArguments(bundle);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // onResult goes to the dialog, so in the prizes case the caller hears back
                    // through the dialog's dismiss listener and not from this method.
                    giftDialog.setDismissListener(onResult);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    giftDialog.setPrizes(prizes);
                    // The dialog is built even when the host is inactive, but it is shown only
                    // while the host is active.
                    if (host.isActive()) {
                        giftDialog.show(activity.getSupportFragmentManager(), "new_user");
                    }
                } else if (host.isActive() && onResult != null) {
                    onResult.invoke(Boolean.FALSE);
                }

            }
        }
    }

    @Override
    public final void onFailure(int code, int action, Object extra, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
