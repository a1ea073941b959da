package unnamed;

import app.im.UserInfo2;
import app.visitor.UserProfileActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a loaded profile in the header of app.visitor.UserProfileActivity: avatar, name,
 * signature, fans, follow and visitors counts.
 */
public final class StateFunction extends Lambda implements Function1 {
    public final UserProfileActivity activity;

    public StateFunction(UserProfileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        UserInfo2 user = (UserInfo2) obj;
        UserProfileBinding binding = UserProfileActivity.getBinding(this.activity);
        if (user != null && binding != null) {
            ImageLoader.getInstance().loadInto(user.getAvatar(), binding.currentAvatar);
            binding.title.setText(user.getNick());
            binding.tvSignContent.setText(user.sign);
            binding.tvFans.setText(user.fansNum);
            binding.tvFollow.setText(user.focusNum);
            if (user.viewMe != null) {
                binding.timeGift.setText(user.viewMe.totalViewNum);  // over the Visitors label, the me tab's visitors count
            }
            this.activity.updateFollowState(user.getFriend());
        }
        return Unit.INSTANCE;
    }
}
