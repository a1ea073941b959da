/*
 * Composable helpers that give a saveable-state holder a key backed by a view model.
 * provideSaveableState exposes the ComposeHost as the LocalViewModelStoreOwner and under two
 * further composition locals, then runs a content lambda that calls bindViewModel. bindViewModel
 * fetches the StateViewModel from that owner, points it weakly at the holder and renders the
 * caller's content under the view model's key, so the key lasts as long as the owner's store keeps
 * that view model. Both functions register a restart lambda so the composer can re-run them with
 * the same arguments.
 */
package unnamed;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidedValue;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;

public final class ComposeStateHolders {
    /**
     * i carries the caller's changed flags; only the bits under mask 112 are forwarded to render,
     * combined with 520.
     */
    public static final void bindViewModel(SaveableStateHolder saveableStateHolder, Function2 function2, Composer composer, int i) {
        ViewModelStoreOwner owner;
        ComposerImpl startRestartGroup = composer.startRestartGroup(1211832233);
        startRestartGroup.startReplaceableGroup(1729797275);
        owner = CompositionLocals.current(startRestartGroup);
        // Throws when no owner is in scope; provideSaveableState prevents this by providing the
        // ComposeHost first.
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
        }
        CreationExtras extras = CreationExtras.Empty.INSTANCE;
        // Owners of type androidx.lifecycle.e supply their own default creation extras; any other
        // owner gets the empty extras.
        if (owner instanceof androidx.lifecycle.e) {
            CreationExtras defaultCreationExtras = ((androidx.lifecycle.e) owner).getDefaultViewModelCreationExtras();
            extras = defaultCreationExtras;
        }
        Object obtainViewModel = androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(StateViewModel.class, owner, null, null, extras, startRestartGroup, 0, 0);
        startRestartGroup.endReplaceableGroup(false);
        StateViewModel stateViewModel = (StateViewModel) obtainViewModel;
        // The reference is weak, so the view model does not by itself keep the holder reachable.
        // It is reassigned on every composition of this function.
        stateViewModel.holderRef = new WeakReference<>(saveableStateHolder);
        saveableStateHolder.render(stateViewModel.key, function2, startRestartGroup, (i & 112) | 520);
        Invalidatable recomposeScope = startRestartGroup.endRestartGroup();
        // A null scope means nothing can trigger a restart, so no restart lambda is stored.
        if (recomposeScope == null) {
            return;
        }
        recomposeScope.content = new ComposableInvoker(saveableStateHolder, function2, i);
    }

    public static final void provideSaveableState(ComposeHost composeHost, SaveableStateHolder saveableStateHolder, Function2<? super Composer, ? super Integer, Unit> function2, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(composeHost, "<this>");
        Intrinsics.checkNotNullParameter(saveableStateHolder, "saveableStateHolder");
        Intrinsics.checkNotNullParameter(function2, "content");
        ComposerImpl startRestartGroup = composer.startRestartGroup(-1579360880);

        final class ContentLambda extends Lambda implements Function2 {
            public ContentLambda() {
                super(2);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                Composer item = (Composer) obj;
                // When the flags masked by 11 equal 2 and the composer is skipping, the whole
                // content group is skipped. Otherwise bindViewModel runs with the outer flags
                // shifted right by 3, masked to 112 and marked with 8; for example i = 128 gives
                // (16 & 112) | 8 = 24.
                if ((((Number) obj2).intValue() & 11) == 2 && item.getSkipping()) {
                    item.skipToGroupEnd();
                } else {
                    ComposeStateHolders.bindViewModel(saveableStateHolder, function2, item, (i >> 3 & 112) | 8);
                }
                return Unit.INSTANCE;
            }
        }

        // The host is provided under three locals; LocalViewModelStoreOwner must be among them for
        // bindViewModel's lookup to succeed.
        ProvidedValue[] providedValueArr = {CompositionLocals.LocalViewModelStoreOwner.provides(composeHost), androidx.compose.ui.platform.d.d_3.provides(composeHost), androidx.compose.ui.platform.d.e_3.provides(composeHost)};
        LocalProviders.provide(providedValueArr, ComposableLambdas.composableLambda(startRestartGroup, -52928304, new ContentLambda()), startRestartGroup, 56);
        Invalidatable recomposeScope = startRestartGroup.endRestartGroup();
        if (recomposeScope != null) {
            final class RestartLambda extends Lambda implements Function2 {
                public RestartLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    // The restart sets bit 0 of the flags and calls provideSaveableState again
                    // with the captured host, holder and content.
                    int i2 = i | 1;
                    SaveableStateHolder holder = saveableStateHolder;
                    Function2<? super Composer, ? super Integer, Unit> content = function2;
                    ComposeStateHolders.provideSaveableState(composeHost, holder, content, composer2, i2);
                    return Unit.INSTANCE;
                }
            }
            recomposeScope.content = new RestartLambda();
        }
    }
}
