/*
 * Loading dialog shown while a song is fetched. showLoading displays it and records the song id,
 * the layout starts at 0%, and its cancel button dismisses it. On dismissal the dialog cancels the
 * matching download task through DownloadManager and clears the id, so the id is the state that
 * links showing to cancelling.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.widget3.SvgaPlayerView;

public class LoadingDialogFragment extends BaseDialogFragment {
    public String songId;
    public TextView percentText;
    public ImageView cancelButton;

    @Override
    public final boolean isCancelable() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return true;
    }

    public final void showLoading(androidx.fragment.app.FragmentManager manager, String songId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.show(manager, "loadSong");
        // The id is stored after show is requested, and onDismiss reads it to learn which download
        // to cancel.
        this.songId = songId;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog loadingDialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog do not close it.
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View rootView = inflater.inflate(R.layout.l7, container, false);
        SvgaPlayerView loadingView = rootView.findViewById(R.id.zs);
        percentText = rootView.findViewById(R.id.aov);
        cancelButton = rootView.findViewById(R.id.vz);
        // Progress text starts at 0%, and pressing cancel dismisses the dialog, which runs
        // onDismiss and cancels the song's download.
        percentText.setText("0%");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                LoadingDialogFragment.this.dismiss();
            }
        });
        return rootView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDismiss(dialog);
        // A null or empty id means no download is tied to this dialog, so nothing is cancelled.
        if (!TextUtils.isEmpty(songId)) {
            DownloadManager2 instance = DownloadManager2.getInstance();
            String id = songId;
            instance.getClass();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            DownloadManager.cancelTask(id);
            // Clearing the id makes any later dismissal skip the cancel call.
            songId = "";
        }
    }
}
