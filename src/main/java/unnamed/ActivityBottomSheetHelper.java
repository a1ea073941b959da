/*
 * Adds no behaviour of its own; it only forwards the activity and event to the ShareHelper
 * constructor.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ActivityBottomSheetHelper extends ShareHelper {
    public ActivityBottomSheetHelper(FragmentActivity activity, EventBus.Event event) {
        super(activity, event);
    }
}
