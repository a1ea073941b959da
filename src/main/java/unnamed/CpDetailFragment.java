/*
 * Builds its view in code, a ring image above a text block, and fills both from the partner's
 * cached user info. The partner uid comes from the arguments. The fragment passes itself as the
 * cache's listener, and both the info returned at once and a successful onUserInfo answer are
 * drawn by show.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.im.UserInfo2;

/**
 * The couple page's detail tab: the ring and the couple figures (intimacy, days, month rank) of
 * the partner in "extra_cp_uid", from their cached cpInfo.
 */
public class CpDetailFragment extends BaseFragment3 implements UserCache.UserInfoListener {
    public static final int INDEX = 1;

    public ImageView ringImage;
    public TextView detailText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp padding on every side; the ring image is a fixed 96dp square.
        int padding = Dimens.dpToPx(16f);
        layout.setPadding(padding, padding, padding, padding);
        ringImage = new ImageView(inflater.getContext());
        layout.addView(ringImage, new LinearLayout.LayoutParams(Dimens.dpToPx(96f), Dimens.dpToPx(96f)));
        detailText = new TextView(inflater.getContext());
        layout.addView(detailText);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a missing key give uid 0.
        int uid = getArguments() != null ? getArguments().getInt("extra_cp_uid", 0) : 0;
        UserInfo2 info = UserCache.getInstance().getUserInfo(uid, this, null);
        if (info != null) {
            show(info);
        }
    }

    @Override
    public void onUserInfo(boolean success, UserInfo2 info) {
        // detailText is checked so an answer that arrives before the view exists is ignored.
        if (success && info != null && detailText != null) {
            show(info);
        }
    }

    /**
     * Needs the views to exist; it is only called from onViewCreated and from onUserInfo once
     * detailText is set. With ringTitle "Gold", sweetValue 120, wearDays 30 and cpMonthRank 5, the
     * text has four lines: Gold, then 120, 30 and 5, each after its string label.
     */
    public void show(UserInfo2 info) {
        UserInfo2.CpInfo cp = info.cpInfo;
        ringImage.setVisibility(cp != null && cp.ringTitle != null ? View.VISIBLE : View.GONE);  // no ring: no empty ring slot
        // A null cpInfo or a cpUid of 0 means there is no partner, so only the couple description
        // is shown and no ring image is loaded.
        if (cp == null || cp.cpUid == 0) {
            detailText.setText(RcApplication.getStringRes(R.string.hel_cp_description));
            return;
        }
        // The image loads even when the ring title is null, though the view is hidden in that
        // case.
        ImageLoader.getInstance().loadInto(cp.animationImgUrl, ringImage);
        detailText.setText((cp.ringTitle == null ? "" : cp.ringTitle + "\n")  // a couple with no ring: no ring line
                + RcApplication.getStringRes(R.string.hel_cp_intimacy) + ": " + cp.sweetValue
                + "\n" + RcApplication.getStringRes(R.string.hel_cp_days_text) + ": " + cp.wearDays
                + "\n" + RcApplication.getStringRes(R.string.hel_cp_rank_text) + ": " + cp.cpMonthRank);
    }
}
