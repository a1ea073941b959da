/*
 * Stateless singleton that forwards action-mode calls to the framework view APIs after
 * Kotlin-style non-null checks on every argument.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ActionModeHelper {

    public static final ActionModeHelper INSTANCE = new ActionModeHelper();

    public final void invalidateContentRect(ActionMode actionMode) {
        Intrinsics.checkNotNullParameter(actionMode, "actionMode");
        actionMode.invalidateContentRect();
    }

    /**
     * type selects the action mode kind, e.g. ActionMode.TYPE_FLOATING; the result is whatever
     * View.startActionMode returns, which may be null.
     */
    public final ActionMode startContextMode(View view, ActionMode.Callback callback, int type) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(callback, "actionModeCallback");
        return view.startActionMode(callback, type);
    }
}
