package app.room.ui;

import unnamed.BaseDialogFragment;

/**
 * The rules of the room's current activity.
 */
public class ActivityRuleDialog extends BaseDialogFragment {
}
