/*
 * Single shared, stateless selection listener that closes whichever dialog reported the selection,
 * ignoring which option was picked.
 */
package unnamed;

import app.common.ReadTracker;

public final class DismissConfirmListener implements OnSelectionListener {

    public static final DismissConfirmListener instance = new DismissConfirmListener();

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }

}
