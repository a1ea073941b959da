package cp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.im.UserInfo2;

/**
 * The couple of the user that version B's member rank page (unnamed.MemberRankFragment) shows: the partner's nick.
 * A tap gives the partner's uid to the item listener, or, without a partner, asks the cp listener (the couple guide).
 */
public class CpInfoView extends AppCompatTextView {
    public interface OnCpClickListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private OnCpClickListener cpClickListener;
    private OnItemClickListener itemClickListener;
    private UserInfo2.CpInfo cpInfo;

    public CpInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            if (cpInfo != null && cpInfo.isValid()) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(cpInfo.cpUid);
                }
            } else if (cpClickListener != null) {
                cpClickListener.onClick();
            }
        });
    }

    public void setOnCpClickListener(OnCpClickListener listener) {
        cpClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void bind(UserInfo2.CpInfo info) {
        cpInfo = info;
        setText(info != null && info.isValid() ? info.cpNick : RcApplication.getStringRes(R.string.hel_cp_description));
    }
}
