/*
 * Configures a popup menu for a UserProfileActivity through the PopupConfig callbacks: fixed
 * offsets and margin, a gravity chosen by a feature flag, and an inflated view with up to three
 * actions whose listeners receive this factory. Which actions appear depends on whether the
 * signed-in user is the owner of the profile being viewed, read from the host's presenter.
 */
package app.gift.rank;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ysl.talk.R;

import unnamed.PopupHelper.PopupConfig;

import app.bottle2.BottleInfoPresenter;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UrlConfig;

public final class HeaderViewFactory implements PopupConfig {
    public final UserProfileActivity host;

    public HeaderViewFactory(UserProfileActivity userProfileActivity) {
        this.host = userProfileActivity;
    }

    @Override
    public final int getGravity() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns 3 when UrlConfig.isFeatureEnabled() is true and 1 otherwise. The flag is read
        // again on every call.
        return UrlConfig.isFeatureEnabled() ? 3 : 1;
    }

    @Override
    public final int getOffsetX() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 10;
    }

    @Override
    public final int getOffsetY() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 25;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Inflated with no parent, so the root's layout parameters are not resolved against any
        // container.
        View inflate = layoutInflater.inflate(R.layout.rj, null);
        int uid = RcApplication.getInstance().getUid();
        int i = UserProfileActivity.DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The first two actions are only offered on another user's profile
        if (uid != ((BottleInfoPresenter) this.host.presenter).current.getValue().getUid()) {
            TextView textView = (TextView) inflate.findViewById(R.id.aqu);
            textView.setText(RcApplication.getStringRes(R.string.abl));
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new WebViewClickListener(this));
            TextView textView2 = (TextView) inflate.findViewById(R.id.arj);
            textView2.setText(RcApplication.getStringRes(R.string.agh));
            textView2.setOnClickListener(new ShareClickListener(this));
            textView2.setVisibility(View.VISIBLE);
        }
        // Unlike the two actions above, this one is set up on every profile, including the
        // viewer's own.
        TextView textView3 = (TextView) inflate.findViewById(R.id.ari);
        textView3.setText(RcApplication.getStringRes(R.string.ag2));
        textView3.setOnClickListener(new FinishClickListener(this));
        return inflate;
    }

    @Override
    public final int getMargin() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 16;
    }
}
