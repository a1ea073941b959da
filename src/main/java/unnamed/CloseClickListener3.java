/*
 * On click, opens the album picker with a fixed ratio and request code through the mode sheet's
 * activity, then dismisses the sheet.
 */
package unnamed;

import android.view.View;

import app.bottle.ReportManager;
import app.common.ReadTracker;

public final class CloseClickListener3 implements View.OnClickListener {
    public final ModeDialogFragment sheet;

    public CloseClickListener3(ModeDialogFragment fragment) {
        this.sheet = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ModeDialogFragment fragment = this.sheet;
        ImagePicker.openAlbumWithRatio(1.3333334f, 13765, fragment.getActivity());
        // The activity is read from the fragment before dismissing it, so the picker call gets it
        // in time.
        fragment.dismiss();
        ReportManager.noop();
    }
}
