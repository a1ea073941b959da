/*
 * Composable back handler that remembers one HandlerState per call site and registers it with the
 * OnBackPressedDispatcher of the owner found by OwnerLocals.currentOwner. The handler's handle()
 * calls the newest onBack, and a recorded side effect copies the current enabled flag into it.
 * BackHandler first builds dirty bits from the caller's flags to decide whether the body can be
 * skipped. If it runs, it builds or reuses remembered objects inside replace groups, then installs
 * a restart block that can rerun the call with the same arguments. It must be called during
 * composition, and it throws if no owner is provided.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Lambda;

public final class BackHandlerKt {

    public static final void BackHandler(boolean enabled, Producer<Unit> onBack, Composer composer, int changedFlags, int defaultFlags) {
        int dirty;
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        ActiveComposer startRestartGroup = composer.startRestartGroup(-361453782);
        // Bit 0 of defaultFlags marks enabled as defaulted, which fills its slot with 6.
        // Otherwise, unless the caller already set bits 1–3 (mask 14), the composer is asked
        // whether enabled changed: 4 means changed, 2 means same.
        int defaultEnabled = defaultFlags & 1;
        if (defaultEnabled != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 14) == 0) {
            dirty = (startRestartGroup.changed(enabled) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // onBack gets the same treatment in the next slot (bits 4–6, mask 112). Bit 1 of
        // defaultFlags fills the slot with 48; otherwise the slot is 32 when onBack changed and 16
        // when it is the same.
        if ((defaultFlags & 2) != 0) {
            dirty |= 48;
        } else if ((changedFlags & 112) == 0) {
            dirty |= startRestartGroup.changed(onBack) ? 32 : 16;
        }
        // Mask 91 keeps bit 0 plus the low and high bit of each slot. The result is 18 only when
        // bit 0 is clear and both slots read as 2 and 16, and a defaulted 6 or 48 masks to those
        // same values. Only then, and only if the composer allows skipping, is the previous output
        // kept. For example, dirty 4|16 masks to 20, so the body runs.
        if ((dirty & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // The defaulted value is true, and this is also the value the restart block captures
            // below.
            if (defaultEnabled != 0) {
                enabled = true;
            }
            // Because onBack sits in updated state, the remembered handler reaches the newest
            // lambda on every recomposition without being rebuilt.
            State rememberUpdatedState = StateUtils.rememberUpdatedState(onBack, startRestartGroup);
            startRestartGroup.startReplaceGroup(-3687241);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            // EMPTY marks a slot that was never written, so the handler is created once per call
            // site with the first enabled value. Later changes to enabled reach it only through
            // the side effect below.
            if (rememberedValue == empty) {
                rememberedValue = new HandlerState(enabled) {
                    @Override
                    public final void handle() {
                        ((MutableStateImpl) rememberUpdatedState).getValue().invoke();
                    }
                };
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            startRestartGroup.endReplaceGroup(false);
            HandlerState handlerState = (HandlerState) rememberedValue;
            Boolean valueOf = Boolean.valueOf(enabled);
            startRestartGroup.startReplaceGroup(-3686552);
            // The non-short-circuit | evaluates both changed calls, so both keys are compared each
            // time. The block is rebuilt when the handler or enabled changed, or on the first
            // composition.
            boolean changed = startRestartGroup.changed(handlerState) | startRestartGroup.changed(valueOf);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (changed || rememberedValue2 == empty) {
                boolean enabledValue = enabled;
                // Copies the enabled value captured at composition into the shared handler, then
                // invokes handlerState.onBack if it is non-null.
                final class HandlerBlock extends Lambda implements Producer {
                    public HandlerBlock() {
                        super(0);
                    }

                    @Override
                    public final Object invoke() {
                        handlerState.enabled = enabledValue;
                        Producer<Unit> producer = handlerState.onBack;
                        if (producer != null) {
                            producer.invoke();
                        }
                        return Unit.INSTANCE;
                    }
                }

                rememberedValue2 = new HandlerBlock();

                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            startRestartGroup.endReplaceGroup(false);
            // Passed to ComposeEffectUtils.recordSideEffect on every run of the body, whether the
            // block is new or reused.
            ComposeEffectUtils.recordSideEffect((Producer) rememberedValue2, startRestartGroup);
            OnBackPressedDispatcherOwner currentOwner = OwnerLocals.currentOwner(startRestartGroup);
            if (currentOwner != null) {
                OnBackPressedDispatcher onBackPressedDispatcher = currentOwner.getOnBackPressedDispatcher();
                LifecycleOwner lifecycleOwner = (LifecycleOwner) startRestartGroup.consume(androidx.compose.ui.platform.d.d_3);
                final class DisposeEffectBlock extends Lambda implements Function1 {
                    public DisposeEffectBlock() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object obj) {
                        Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                        // Registers the remembered handler with the dispatcher for lifecycleOwner.
                        // It returns a DisposeAdapter over the same handler, used when the effect
                        // leaves or its keys change.
                        onBackPressedDispatcher.addCallback(lifecycleOwner, handlerState);
                        return new DisposeAdapter(handlerState);
                    }
                }

                // The effect is keyed on lifecycleOwner and the dispatcher. A new owner or
                // dispatcher reruns the block and registers the handler again; a changed enabled
                // or onBack does not.
                ComposeEffectUtils.updateEffectWithKeys(lifecycleOwner, onBackPressedDispatcher, new DisposeEffectBlock(), startRestartGroup);
            } else {
                throw new IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner".toString());
            }
        }
        // endRestartGroup gives null when there is nothing to restart; otherwise the returned
        // scope receives a block that reruns this call.
        InvalidatableScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            boolean enabledValue = enabled;
            final class RecomposeBlock extends Lambda implements Function2 {
                public RecomposeBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    ((Number) obj2).intValue();
                    // Setting bit 0 in changedFlags keeps (dirty & 91) from equalling 18, so a
                    // restarted call runs the body instead of skipping. enabled here is the
                    // possibly defaulted value captured above.
                    BackHandlerKt.BackHandler(enabledValue, onBack, (Composer) obj, changedFlags | 1, defaultFlags);
                    return Unit.INSTANCE;
                }
            }

            endRestartGroup.content = new RecomposeBlock();
        }
    }
}
