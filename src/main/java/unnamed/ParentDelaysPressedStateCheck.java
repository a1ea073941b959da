/*
 * Producer that walks up from the view through its ViewGroup ancestors. It returns Boolean true at
 * the first one whose shouldDelayChildPressedState is true, for example a ScrollView. It returns
 * false once it reaches a null or non-ViewGroup parent, such as the root of the view hierarchy.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import kotlin.jvm.internal.Lambda;

public final class ParentDelaysPressedStateCheck extends Lambda implements Producer {
    public final View view;

    public ParentDelaysPressedStateCheck(View view) {
        super(0);
        this.view = view;
    }

    @Override // unnamed.Producer
    public final Object invoke() {
        boolean z;
        ViewParent parent = this.view.getParent();
        while (true) {
            // Reaching a parent that is not a ViewGroup ends the walk, since only ViewGroup
            // declares shouldDelayChildPressedState.
            if (parent == null || !(parent instanceof ViewGroup)) {
                z = false;
                break;
            }
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup.shouldDelayChildPressedState()) {
                z = true;
                break;
            }
            parent = viewGroup.getParent();
        }
        return Boolean.valueOf(z);
    }
}
