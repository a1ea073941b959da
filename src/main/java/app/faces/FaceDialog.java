package app.faces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseDialogFragment;

/**
 * Dialog holding the face panel; a picked face goes to listener and closes the dialog.
 */
public class FaceDialog extends BaseDialogFragment {
    public FacePanel.FaceSelectListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FacePanel panel = new FacePanel(inflater.getContext());
        panel.selectListener = (groupId, face) -> {
            boolean handled = listener != null && listener.onFaceSelected(groupId, face);
            dismissAllowingStateLoss();
            return handled;
        };
        return panel;
    }
}
