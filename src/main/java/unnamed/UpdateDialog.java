package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ysl.talk.R;

import app.common.RcApplication;

/**
 * Version B's update offer (its home screen's app.checkAppVersion answer): the program's prompt as
 * VersionCheckCallback shows it, the changelog as its message, "update now" opening the store page or jumpUrl.
 */
public class UpdateDialog extends DialogFragment {
    public int result;
    public String url;
    public String changeLog = "";

    public void setUpdateParams(int result, String url) {
        this.result = result;
        this.url = url;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TipDialog dialog = new TipDialog(requireContext());
        dialog.setMessage(RcApplication.getStringRes(R.string.hel_has_update) + "\n" + changeLog);
        dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new DialogCancelAction());
        dialog.setPositiveButton(RcApplication.getStringRes(R.string.hel_now_update), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 d, int which) {
                d.dismiss();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        return dialog;
    }
}
