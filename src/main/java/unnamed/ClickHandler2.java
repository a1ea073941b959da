/*
 * Click listener for the owning MineFragment that picks its action from actionType, which is fixed
 * at construction. A value of 0 sends a sign-in list request and then reports the entrance. Any
 * other value opens the VIP purchase screen. The owner fragment supplies the activity on both
 * paths.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.common.ReadTracker;

import app.core.HttpClient;

import java.util.HashMap;

import app.moment2.CheckinStatusCallback;

import app.ui.VipPurchaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Set once for each listener. 0 selects the sign-in path and every other value selects the
     * purchase path.
     */
    public final int actionType;
    public final MineFragment owner;

    public ClickHandler2(MineFragment owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MineFragment fragment;
        switch (actionType) {
            case 0:
                MineFragment.Companion companion = MineFragment.Companion;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fragment = this.owner;
                // Throws if owner is null, before any request is sent or any screen is started.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HashMap<String, Object> signInParams = ApiParams.buildActionParams("task.getSignInListV3");
                // The callback gets the fragment's activity cast to BaseActivity. A host activity
                // of another type fails with ClassCastException, and a detached fragment gives
                // null.
                CheckinStatusCallback signInCallback = new CheckinStatusCallback((app.ui.BaseActivity) fragment.getActivity(), true);
                HttpClient.send(signInParams, signInCallback);
                // Runs only after the request has been handed to HttpClient.send.
                MineFragment.reportMineEntrance("签到");
                return;
            default:
                MineFragment.Companion companion2 = MineFragment.Companion;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Any action type other than 0 lands here, not just 1.
                // Read from the row: the shimmering entry of the me page is taken as the VIP card.
                fragment.startActivity(new Intent(fragment.getActivity(), VipPurchaseActivity.class));
        }
    }
}
