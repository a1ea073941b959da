package room;

import unnamed.BaseDialogFragment;

/**
 * The room's gather sheet, opened from the room panel.
 */
public class GatherSheet extends BaseDialogFragment {
}
