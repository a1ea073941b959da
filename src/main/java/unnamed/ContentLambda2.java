/*
 * Adapts a three-argument content function to a four-argument call: it casts the arguments,
 * ignores the index, settles the change bits for the scope, then skips the group or runs the
 * content.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentLambda2 extends Lambda implements QuadFunction {
    public final TriFunction<ContentScope, NodeComposer, Integer, Unit> content;

    public ContentLambda2(ContentLambda lambda) {
        super(4);
        this.content = lambda;
    }

    @Override // unnamed.QuadFunction
    public final Object apply(Object receiver, Object index, Object composerArg, Object flags) {
        ContentScope scope = (ContentScope) receiver;
        ((Number) index).intValue();
        NodeComposer composer = (NodeComposer) composerArg;
        int changed = ((Number) flags).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$$receiver");
        // When the bits under mask 14 are empty, the composer is asked about the scope: changed
        // sets 4, unchanged sets 2.
        if ((changed & 14) == 0) {
            changed |= composer.hasChanged(scope) ? 4 : 2;
        }
        // Skipping happens only when the flags masked with 651 equal exactly 130 and the composer
        // is skipping; e.g. flags 2 mask to 2, so the content runs.
        if ((changed & 651) == 130 && composer.isSkipping()) {
            composer.skipGroup();
        } else {
            ComposerConstants.Key key = ComposerConstants.KEY;
            this.content.invoke(scope, composer, Integer.valueOf(changed & 14));
        }
        return Unit.INSTANCE;
    }
}
