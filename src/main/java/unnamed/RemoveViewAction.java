/*
 * A deferred action that detaches a holder view from the compose view's layout and from the two
 * maps held by S().
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.HashMap;
import java.util.WeakHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveViewAction extends Lambda implements Function0 {
    public final AndroidComposeView composeView;
    public final StateHolder holder;

    public RemoveViewAction(AndroidComposeView androidComposeView, StateHolder viewLayer) {
        super(0);
        this.composeView = androidComposeView;
        this.holder = viewLayer;
    }

    @Override
    public final Object invoke() {
        // The holder is removed from the layout without a layout request.
        this.composeView.S().removeViewInLayout(this.holder);
        HashMap<UiNode, StateHolder> holderMap = this.composeView.S().b;
        // The value removed under the holder is the key that is then removed from holderMap, so
        // a.remove has to run first.
        Object removed = this.composeView.S().a.remove(this.holder);
        TypeCasts.asMutableMap(holderMap).remove(removed);
        // Mode 0 puts the view back to automatic accessibility importance.
        ViewCompat.setImportantForAccessibility(this.holder, 0);
        return Unit.INSTANCE;
    }
}
