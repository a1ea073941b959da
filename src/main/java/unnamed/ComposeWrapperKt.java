/*
 * Runs composable content inside a restartable group, passing it a ContentHolder. The holder is
 * remembered and saved against the registry read from a composition local, then provided back
 * through that same local. ContentLambda runs when the group is not skipped: it refreshes the
 * holder's state and then calls content. RestartLambda re-enters wrap when the composer restarts
 * the group.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScope;
import kotlin.jvm.internal.Lambda;

public final class ComposeWrapperKt {
    /**
     * changed_1 carries the caller's change bits; the low bits describe content.
     */
    public static final void wrap(final Function3<? super HolderScope, ? super Composer, ? super Integer, Unit> content, Composer composer_1, final int changed_1) {
        Intrinsics.checkNotNullParameter(content, "content");
        int unchanged_1 = 674185128;
        ComposerImpl composer_2 = composer_1.startRestartGroup(unchanged_1);
        int int_1 = changed_1;
        int dirty;
        // If the caller left the content bits unset, the composer is asked directly: 4 means
        // content changed, 2 means it did not. Example: changed_1 = 0 with unchanged content gives
        // dirty = 2.
        if ((int_1 & 0xE) == 0) {
            dirty = (composer_2.changed(content) ? 4 : 2) | int_1;
        } else {
            dirty = int_1;
        }
        // With dirty = 2, (2 & 0xB) is 2, so while the composer is skipping the whole body is
        // skipped. dirty = 4 gives 0, so the body always runs.
        if (((dirty & 0xB) == 2 && composer_2.getSkipping())) {
            composer_2.skipToGroupEnd();
        } else {
            final int dirty_2 = dirty;
            EmptyMarker empty = ComposerDefaults.EMPTY;
            CompositionLocal compositionLocal_1 = SharedHolder3.lazyNull;
            // The registry is read before the holder is remembered, because it is both the
            // remember key and the input of the saver and of the factory.
            SaveableRegistry viewLifecycleOwner = (SaveableRegistry) composer_2.consume(compositionLocal_1);
            final Object[] objArr = {viewLifecycleOwner};
            HolderSaver stateSaver_1 = new HolderSaver(viewLifecycleOwner);
            // When the registry changes, the key array changes, and a new ContentHolder is built
            // by HolderFactory or restored through the saver.
            ContentHolder container_2 = (ContentHolder) Saveables.remember(objArr, SaverFactory.createSaver(HolderSaveFunction.INSTANCE, stateSaver_1), new HolderFactory(viewLifecycleOwner), composer_2, 4);
            ContentLambda get2_1 = new ContentLambda(dirty_2, content, container_2);
            int $dirty_3 = 56;
            // Children see container_2 under the same local that was just read, and the content
            // lambda is remembered under a fixed key.
            LocalProviders.provide(new ProvidedValue[]{compositionLocal_1.provides(container_2)}, ComposableLambdas.rememberLambda(composer_2, 1863926504, get2_1), composer_2, $dirty_3);
        }

        // A restart block is attached only when endRestartGroup returns a scope.
        RecomposeScope scope = composer_2.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(changed_1, content);
        }
    }
    /**
     * Builds a fresh ContentHolder from the captured registry with EmptyState as its starting
     * state.
     */
    public static final class HolderFactory extends Lambda implements Function0 {
        public final SaveableRegistry content;

        public HolderFactory(SaveableRegistry registry) {
            super(0);
            this.content = registry;
        }

        @Override
        public final Object invoke() {
            return new ContentHolder(this.content, EmptyState.INSTANCE);
        }
    }
    /**
     * Holds the content, the holder and the dirty bits of the outer call, and runs the content
     * once per recomposition of the provided scope.
     */
    public static final class ContentLambda extends Lambda implements Function2 {
        public final Function3<? super HolderScope, ? super Composer, ? super Integer, Unit> content;
        public final ContentHolder content2;
        public final int content3;

        public ContentLambda(int i, Function3<? super HolderScope, ? super Composer, ? super Integer, Unit> function3, ContentHolder holder) {
            super(2);
            this.content = function3;
            this.content2 = holder;
            this.content3 = i;
        }

        @Override
        public final Object invoke(Object obj, Object num) {
            Composer composer2 = (Composer) obj;
            // The same skip rule as in wrap: it skips only when the bits masked with 11 equal 2
            // and the composer is skipping.
            if ((((Number) num).intValue() & 11) != 2 || !composer2.getSkipping()) {
                EmptyMarker empty = ComposerDefaults.EMPTY;
                StateSnapshot state = PackedMath.currentState(composer2);
                ContentHolder holder = this.content2;
                // The holder's state is refreshed before content runs, so content never reads a
                // stale value on a pass that is not skipped.
                holder.holder.setValue(state);
                // The flags move the outer bits three places left and set bit 8. Example: dirty 4
                // gives (4 << 3) & 112 = 32, and 32 | 8 = 40.
                content.invoke(holder, composer2, Integer.valueOf((this.content3 << 3) & 112 | 8));
            } else {
                composer2.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
    /**
     * Stored on the restart scope; it re-calls wrap with the original flags.
     */
    public static final class RestartLambda extends Lambda implements Function2 {
        public final int content;
        public final Function3<? super HolderScope, ? super Composer, ? super Integer, Unit> content2;

        @Override
        public final Object invoke(Object obj, Object num) {
            Composer composer2 = (Composer) obj;
            ((Number) num).intValue();

            // Bit 1 is set on the original flags before they pass through ChangedFlags.update; the
            // int argument of the call itself is ignored.
            ComposeWrapperKt.wrap(content2, composer2, ChangedFlags.update(content | 1));
            return Unit.INSTANCE;
        }

        public RestartLambda(int i, Function3<? super HolderScope, ? super Composer, ? super Integer, Unit> function3) {
            super(2);
            this.content = i;
            this.content2 = function3;
        }
    }
}
