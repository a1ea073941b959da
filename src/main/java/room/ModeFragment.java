package room;

import unnamed.BaseDialogFragment;

/**
 * The room's mode sheet, opened from the room menu.
 */
public class ModeFragment extends BaseDialogFragment {
    public static final int DEFAULT_MODE = 0;
}
