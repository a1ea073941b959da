package uidview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.im.UserInfo2.CpInfo;

/** Version B's couple tag of a user's sheet: the partner's name and the ring. */
public class CpTagView extends AppCompatTextView {
    public CpTagView(Context context) {
        super(context);
    }

    public CpTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCpInfo(CpInfo info) {
        setText(info.ringTitle == null ? info.cpNick : info.cpNick + " · " + info.ringTitle);
    }
}
