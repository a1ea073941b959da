/*
 * Supplies the popup menu opened from the profile toolbar. The popup reads the item count, height
 * and offsets from it, then calls createView to inflate the rows. The rank and watch rows appear
 * only on another user's profile, and the watch row also needs a ready runtime. The share row is
 * always wired. Each row's listener keeps this adapter so it can reach the activity, dismiss its
 * popup and use its presenter.
 */
package app.gift2;

import android.view.LayoutInflater;
import android.view.View;

import com.ysl.talk.R;

import unnamed.PopupHelper.PopupMenuAdapter;

import app.badge.TextView2;
import app.runtime.AppRuntime;

import unnamed.ApiConfig;

public final class MoreMenuItems implements PopupMenuAdapter {

    public final ProfileActivity profileActivity;

    public MoreMenuItems(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public int getItemCount() {
        return ApiConfig.isFullMenuEnabled() ? 3 : 1;
    }

    @Override
    public int getItemHeight() {
        return 25;
    }

    @Override
    public int getOffsetY() {
        return 16;
    }

    @Override
    public int getOffsetX() {
        return 10;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.oj, null);

        // 如果不是自己
        if (AppRuntime.getInstance().getUid() != profileActivity.requirePresenter().userInfo.getValue().getUid()) {
            // 排行按钮
            TextView2 rank = (TextView2) view.findViewById(R.id.ajt);
            rank.setText(AppRuntime.getStringById(R.string.a34));
            rank.setVisibility(View.VISIBLE);
            rank.setOnClickListener(new RankClickListener(this));

            if (AppRuntime.getInstance().isReady()) {
                TextView2 item = (TextView2) view.findViewById(R.id.aka);
                item.setVisibility(View.VISIBLE);
                item.setText(AppRuntime.getStringById(R.string.l0));

                item.setOnClickListener(new WatchClickListener(this));
            }
        }

        // This row is wired on every profile, including one's own.
        TextView2 item = (TextView2) view.findViewById(R.id.ak_);
        item.setText(AppRuntime.getStringById(R.string.a7x));
        item.setOnClickListener(new ReportClickListener(this));
        return view;
    }
}
