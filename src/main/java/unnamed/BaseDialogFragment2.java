package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that the app's sheets and popups extend.
 */
public class BaseDialogFragment2 extends DialogFragment {
}
