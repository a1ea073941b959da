/*
 * Four-argument Compose lambda that renders the content held by a ContentState, skipping when
 * recomposition allows.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class ContentLambda extends Lambda implements QuadFunction {

    public final ContentState state;

    public ContentLambda(ContentState state) {
        super(4);
        this.state = state;
    }

    @Override
    public final Object invokeContent(Object p1, Object p2, Object p3, Object p4) {
        ((Number) p1).floatValue();
        ((Number) p2).floatValue();
        Composer composer = (Composer) p3;
        int intValue = ((Number) p4).intValue();
        // With p4 = 2, 2 & 11 = 2, so a skipping composer jumps to the group end; p4 = 3 gives 3
        // and always renders.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposerConstants.Companion companion = ComposerConstants.COMPANION;
            GroupRenderer.renderGroup(this.state.content, null, composer, 0, 2);
        }
        return Unit.INSTANCE;
    }
}
