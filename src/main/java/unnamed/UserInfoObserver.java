/*
 * A one-argument Kotlin function that takes a UserInfo2, loads its avatar and nick into the
 * ranking header, and shows the second avatar only when the profile has CP info.
 */
package unnamed;

import android.view.View;

import app.im.UserInfo2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the signed-in user, and the CP partner when there is one, in the ranking screen's header.
 */
public final class UserInfoObserver extends Lambda implements Function1 {
    public final RankingFragment fragment;

    public UserInfoObserver(RankingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a UserInfo2; anything else throws ClassCastException here.
        UserInfo2 info = (UserInfo2) object;
        RankingTopBinding header = RankingFragment.bindingOf(fragment).header;
        ImageLoader.getInstance().loadInto(info.avatar, header.firstAvatar);
        header.titleView.setText(info.nick);
        UserInfo2.CpInfo cp = info.cpInfo;
        // GONE removes the second avatar from layout when there is no CP, so a header rebound for
        // a user without a partner hides an earlier partner's avatar.
        header.secondAvatar.setVisibility(cp != null ? View.VISIBLE : View.GONE);
        if (cp != null) {
            ImageLoader.getInstance().loadInto(cp.cpAvatar, header.secondAvatar);
        }
        return Unit.INSTANCE;
    }
}
