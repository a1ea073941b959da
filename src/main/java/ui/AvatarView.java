package ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.ImageLoader;

/** Version B's avatar of a user's sheet: the avatar picture under its frame (a decoration picture, when worn). */
public class AvatarView extends FrameLayout {
    public final ImageView avatar;
    public final ImageView frame;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame = new ImageView(context);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAvatar(String url) {
        ImageLoader.getInstance().loadInto(url, avatar);
    }

    public void setFrame(String url) {
        frame.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadInto(url, frame);
        }
    }

    /** The avatar's size inside the frame (1: the whole view). */
    public void setScale(float scale) {
        avatar.setScaleX(scale);
        avatar.setScaleY(scale);
    }
}
