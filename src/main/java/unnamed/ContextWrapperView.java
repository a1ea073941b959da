/*
 * Subclass of ag2 that only passes its Context to the ag2 constructor.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public final class ContextWrapperView extends ag2 {
    public ContextWrapperView(Context context) {
        super(context);
    }
}
