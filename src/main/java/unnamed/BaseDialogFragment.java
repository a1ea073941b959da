package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that the app's dialogs extend.
 */
public class BaseDialogFragment extends DialogFragment {
}
