package app.widget4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import unnamed.ImageLoader;

/**
 * A user's round avatar in a chat row; the frame around it is the view's background.
 */
public class UserAvatarView extends CircleBorderImageView {
    public UserAvatarView(Context context) {
        super(context);
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatarUrl(String url) {
        ImageLoader.getInstance().loadInto(url, this);
    }

    public void setAvatarResource(int resId) {
        setImageResource(resId);
    }

    public void setFrameVisible(boolean visible) {
        Drawable frame = getBackground();
        if (frame != null) {
            frame.setAlpha(visible ? 255 : 0);
        }
    }
}
