/*
 * Handles a tap on a profile-screen avatar by reading the current user from the profile activity's
 * view model and acting on kind: kind 0 opens a photo viewer on the user's avatar, kind 1 opens
 * the cp partner's profile.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.im.UserInfo2;
import app.ui.PhotoViewActivity;
import app.visitor.UserProfileActivity;

/**
 * Click on one of the profile screen's avatars: kind 0 shows the user's avatar full size, kind 1
 * opens the profile of the user's cp partner.
 */
public final class ActionClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ActionClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		// target must be a UserProfileActivity, or this cast throws ClassCastException.
		UserProfileActivity activity = (UserProfileActivity) target;
		UserInfo2 user = UserProfileActivity.getViewModelOf(activity).getUserInfo();
		// The tap is ignored until the view model holds user info.
		if (user == null) {
			return;
		}
		// Kinds other than 0 and 1 do nothing.
		switch (kind) {
			case 0:
				// The viewer takes a list, so the single avatar is wrapped in a one-item list and
				// shown at position 0.
				MediaFileEntity avatar = new MediaFileEntity();
				avatar.filePath = user.getAvatar();
				ArrayList<MediaFileEntity> photos = new ArrayList<>();
				photos.add(avatar);
				Intent intent = new Intent(activity, PhotoViewActivity.class);
				intent.putExtra("photo_list", photos);
				intent.putExtra("photo_position", 0);
				JumpUtils.safeStartActivity(activity, intent);
				break;
			case 1:
				// A missing cp record or a cpUid of 0 counts as no partner, so nothing opens.
				if (user.cpInfo != null && user.cpInfo.cpUid != 0) {
					UserProfileActivity.openProfile(activity, user.cpInfo.cpUid);
				}
				break;
		}
	}
}
