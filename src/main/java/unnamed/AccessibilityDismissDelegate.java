/*
 * Makes a dialog's accessibility node dismissable only while the dialog's g flag is set, and turns
 * the matching action into a cancel call. Every other action goes to the base delegate.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class AccessibilityDismissDelegate extends AccessibilityDelegateBase {
    public final com.google.android.material.bottomsheet.b dialog;

    public AccessibilityDismissDelegate(com.google.android.material.bottomsheet.b dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat nodeInfoCompat) {
        // The wrapped delegate fills in the node first, so the dismiss settings below override
        // whatever it set.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat.node);
        if (this.dialog.g) {
            nodeInfoCompat.addAction(1048576);
            nodeInfoCompat.node.setDismissable(true);
        } else {
            nodeInfoCompat.node.setDismissable(false);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle args) {
        if (action == 1048576) {
            com.google.android.material.bottomsheet.b bVar = this.dialog;
            // g is read again when the action arrives, so if it was cleared after the node was
            // built, the action falls through to the base handler instead of cancelling.
            if (bVar.g) {
                bVar.cancel();
                return true;
            }
        }
        return super.performAccessibilityAction(view, action, args);
    }
}
