package faces;

import android.view.View;

import unnamed.BaseDialogFragment;

/**
 * A face panel shown over an anchor view; dismissTask, posted on the anchor, closes it.
 */
public class FacePanel extends BaseDialogFragment {
    public View anchorView;
    public final Runnable dismissTask = this::dismissAllowingStateLoss;
}
