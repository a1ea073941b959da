/*
 * A user-info callback that styles the title, number, animation and status views of a
 * TalkCategoryFragment by the user's pretty-number level. Without pretty-number info it shows the
 * current app uid at level 0. Levels 1 to 3 each pick their own colors, SVGA animation and status
 * background; any other level keeps the grey defaults and hides the animation. Null user info
 * leaves the views untouched, and the success flag is not read.
 */
package unnamed;

import app.bottle.StringUtils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.ysl.talk.R;

import app.im.UserInfo2;
import app.svga.ImageLoader;
import app.moment2.TalkCategoryFragment;

import app.common.RcApplication;
import app.common.ReadTracker;

public final class LevelBadgeBinder implements UserCache.UserInfoListener {
    public final TalkCategoryFragment holder;

    public LevelBadgeBinder(TalkCategoryFragment ucTitleViewHolder) {
        this.holder = ucTitleViewHolder;
    }

    @Override
    public final void onUserInfo(boolean success, final UserInfo2 userinfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (userinfo == null) {
            return;
        }
        // The uid comes from the app, not from userinfo, so the shown number belongs to the
        // signed-in user unless a pretty number is present.
        int uid = RcApplication.getInstance().getUid();
        String svgaPath = "";
        String uidText = "" + uid;
        int level;
        if (userinfo.prettyUidInfo != null) {
            // A pretty number replaces the plain uid as the shown text, and its level drives the
            // styling below.
            uidText = StringUtils.appendAll(new StringBuilder(), userinfo.prettyUidInfo.uid, "");
            level = userinfo.prettyUidInfo.level;
        } else {
            level = 0;
        }
        int flag = TalkCategoryFragment.defaultIndex;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TalkCategoryFragment viewHolder = this.holder;
        viewHolder.tvSubmit.setText(uidText);
        // These defaults apply to level 0 and to any level outside 1 to 3. Colors use the
        // #AARRGGBB form, so the 80 prefix on each level's title color gives a half-opaque version
        // of its number color.
        int titleColor = Color.parseColor("#668C8995");
        int uidColor = Color.parseColor("#73040404");
        int backgroundRes;
        switch (level) {
            case 1:
                titleColor = Color.parseColor("#80F17231");
                uidColor = Color.parseColor("#F17231");
                svgaPath = "svga/uid/hel_goodNum1.svga";
                backgroundRes = R.drawable.np;
                break;
            case 2:
                titleColor = Color.parseColor("#80CC25F3");
                uidColor = Color.parseColor("#CC25F3");
                svgaPath = "svga/uid/hel_goodNum2.svga";
                backgroundRes = R.drawable.nq;
                break;
            case 3:
                titleColor = Color.parseColor("#80F92D32");
                uidColor = Color.parseColor("#F92D32");
                svgaPath = "svga/uid/hel_goodNum3.svga";
                backgroundRes = R.drawable.nr;
                break;
            default:
                backgroundRes = R.drawable.no;
                break;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.tvTitle.setTextColor(titleColor);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.tvSubmit.setTextColor(uidColor);
        // An empty path means the level has no animation, which is only the default case, so the
        // player is hidden.
        if (!TextUtils.isEmpty(svgaPath)) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.svgaPlayerView.setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.svgaPlayerView.play(svgaPath, ImageLoader.ResType.SVGA, null);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            viewHolder.svgaPlayerView.setVisibility(View.GONE);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.statusView.setBackgroundResource(backgroundRes);
    }
}
