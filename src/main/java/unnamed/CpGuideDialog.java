package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.im.UserInfo2;

/**
 * The couple guide of version B's member rank page (MemberRankFragment): the level of the couple of the user it is
 * bound to, or the couple's description where there is none. It may be bound after it is shown.
 */
public class CpGuideDialog extends BaseDialogFragment {
    private TextView text;
    private UserInfo2.CpInfo.CpLevelInfo data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(inflater.getContext());
        int padding = Dimens.dpToPx(16f);
        text.setPadding(padding, padding, padding, padding);
        showData();
        return text;
    }

    public void bind(UserInfo2.CpInfo.CpLevelInfo data, int uid) {
        this.data = data;
        showData();
    }

    private void showData() {
        if (text != null) {
            text.setText(data == null ? RcApplication.getStringRes(R.string.hel_cp_description)
                    : RcApplication.getStringRes(R.string.hel_cp_level_text) + ": " + data.getLv() + " " + data.getName());
        }
    }
}
