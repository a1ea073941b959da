/*
 * Attaches a nested-scroll connection to a modifier through a composed modifier, so the real
 * modifier is built during composition. Each composition remembers a scope holder and, when the
 * caller passes no dispatcher, a dispatcher of its own. It then remembers a
 * ScrollConnectionModifier, which is rebuilt only when the connection, dispatcher or scope
 * changes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposedConnectionKt {
    public static final UiModifier withScrollConnection(UiModifier modifier, ScrollConnection connection, ScrollDispatcher nestedScrollDispatcher) {
        Intrinsics.checkNotNull(modifier, "<this>");
        Intrinsics.checkNotNull(connection, "connection");
        // Factory invoked with (modifier, composer, changed flags)
        final class ComposedFactory extends Lambda implements Callback3 {
            public ComposedFactory() {
                super(3);
            }

            @Override
            public final Object invoke(Object obj, Object obj2, Object obj3) {
                UiModifier composedModifier = (UiModifier) obj;
                UiComposer composer = (UiComposer) obj2;
                ComposeHelpers.beginComposed((Number) obj3, composedModifier, "$this$composed", composer, 410346167);
                CompositionTrace$Marker marker = CompositionTrace.marker;
                composer.startGroup(773894976);
                composer.startGroup(-492369756);
                Object scopeHolder = composer.rememberedValue();
                UiComposer$Companion$Empty empty = UiComposer.companion.empty;
                // The empty sentinel means nothing is remembered at this position yet, so the
                // scope holder is created on the first composition and reused afterwards.
                if (scopeHolder == empty) {
                    CompositionScope compositionScope = EffectScopes.createCompositionScope(composer);
                    ScopeHolder holder = new ScopeHolder(compositionScope);
                    composer.updateRememberedValue(holder);
                    scopeHolder = holder;
                }
                composer.endGroup();
                TaskScope scope = ((ScopeHolder) scopeHolder).scope;
                composer.endGroup();
                composer.startGroup(100475956);
                ScrollDispatcher dispatcher = nestedScrollDispatcher;
                // A dispatcher passed by the caller is used as it is; otherwise one is created
                // once and remembered across recompositions.
                if (dispatcher == null) {
                    composer.startGroup(-492369756);
                    Object storedDispatcher = composer.rememberedValue();
                    if (storedDispatcher == empty) {
                        storedDispatcher = new ScrollDispatcher();
                        composer.updateRememberedValue(storedDispatcher);
                    }
                    composer.endGroup();
                    dispatcher = (ScrollDispatcher) storedDispatcher;
                }
                composer.endGroup();
                composer.startGroup(1618982084);
                ScrollConnection scrollConnection = connection;
                // Uses | instead of ||, so changed() runs for all three values on every pass and
                // the composer records each current value.
                boolean changed = composer.changed(scrollConnection) | composer.changed(dispatcher) | composer.changed(scope);
                Object storedModifier = composer.rememberedValue();
                if (changed || storedModifier == empty) {
                    // The dispatcher gets its scope only when a new modifier is built, which keeps
                    // it paired with that modifier.
                    dispatcher.scope = scope;
                    storedModifier = new ScrollConnectionModifier(scrollConnection, dispatcher);
                    composer.updateRememberedValue(storedModifier);
                }
                composer.endGroup();
                ScrollConnectionModifier result = (ScrollConnectionModifier) storedModifier;
                composer.endGroup();
                return result;
            }
        }
        return ComposedModifiers.composed(modifier, InspectorInfos.noInfo, new ComposedFactory());
    }
}
