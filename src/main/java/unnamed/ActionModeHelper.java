package unnamed;

import android.view.ActionMode;
import android.view.View;

public final class ActionModeHelper {

    public static final ActionModeHelper INSTANCE = new ActionModeHelper();

    public final void invalidateContentRect(ActionMode actionMode) {
        NullChecks.checkParameter(actionMode, "actionMode");
        actionMode.invalidateContentRect();
    }

    public final ActionMode startContextMode(View view, ActionMode.Callback callback, int type) {
        NullChecks.checkParameter(view, "view");
        NullChecks.checkParameter(callback, "actionModeCallback");
        return view.startActionMode(callback, type);
    }
}
