package unnamed;

import android.view.View;

import app.visitor.UserProfileActivity;

/**
 * Opens the profile of the first user of the rank entry that the tapped view carries under tag id pa, unless the
 * entry is hidden.
 */
public final class FirstItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Object tag = view.getTag(com.ysl.talk.R.id.pa);
        if (tag instanceof RankResponse.RankEntry) {
            RankResponse.RankEntry entry = (RankResponse.RankEntry) tag;
            if (entry.hiddenInfo == null && entry.userInfo0 != null) {
                UserProfileActivity.Launcher.launch(view.getContext(), entry.userInfo0.uid);
            }
        }
    }
}
