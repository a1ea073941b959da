package ui2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.widget4.UserAvatarView;

/** Version B's avatar of a moment's poster: the program's avatar view, its frame shown where the user has one. */
public class PortraitView extends UserAvatarView {
    public PortraitView(Context context) {
        super(context);
    }

    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatarFrame(String frameUrl) {
        setFrameVisible(!TextUtils.isEmpty(frameUrl));
    }
}
