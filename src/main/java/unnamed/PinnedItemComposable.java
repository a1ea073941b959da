/*
 * Makes one list item pinnable by remembering a PinnedItemState for each key and pinnedItemList
 * pair and keeping its index and parent pin host current. The state is provided to content under
 * the pinnable local. If the parent host changes while the item is pinned, the old handle is
 * released and a new pin is taken from the new host inside a nested snapshot. An effect keyed on
 * the state gets a factory for PinnedItemDisposer. The restart scope calls the function again with
 * the same arguments on recomposition.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class PinnedItemComposable {
    public static final void renderPinnedItem(final Object key, final int index, final PinnedItemList pinnedItemList, Function2<? super Composer, ? super Integer, Unit> content, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(pinnedItemList, "pinnedItemList");
        Intrinsics.checkNotNullParameter(content, "content");
        ComposerImpl $composer2 = $composer.startRestartGroup(-2079116560);
        ComposerConstants.Marker marker = ComposerConstants.MARKER;
        $composer2.startReplaceableGroup(511388516);
        // A new state is built when key or pinnedItemList changes, or when the slot still holds
        // Composer.Companion.Empty on first composition. Otherwise the remembered instance, with
        // its pins, is reused.
        boolean invalid$iv = $composer2.changed(key) | $composer2.changed(pinnedItemList);
        Object value$iv = $composer2.rememberedValue();
        Object empty = Composer.Companion.Empty;
        if (invalid$iv || value$iv == empty) {
            value$iv = new PinnedItemState(key, pinnedItemList);
            $composer2.updateRememberedValue(value$iv);
        }
        $composer2.end(false);
        final PinnedItemState wrapper = (PinnedItemState) value$iv;
        MutableStateImpl mutableStateImpl = wrapper.index;
        // The index is written on every composition, so an item that moves updates its existing
        // state instead of getting a new one.
        mutableStateImpl.setValue(index);
        LocalKey localKey = PinnableLocals.LOCAL_PINNABLE;
        PinHost pinHost = (PinHost) $composer2.consume(localKey);
        // The state writes run in a nested snapshot made current for this block. The inner finally
        // restores the previous snapshot and the outer one closes the nested snapshot, even if
        // something throws.
        SnapshotFrame snapshotC = SnapshotManager.takeNested((SnapshotFrame) SnapshotManager.threadSnapshot.get(), null, false);
        try {
            SnapshotFrame snapshotMakeCurrent = snapshotC.makeCurrent();
            try {
                if (pinHost != wrapper.parentPin.getValue()) {
                    wrapper.parentPin.setValue(pinHost);
                    // Only a pinned item (pin count above zero) moves its pin: the old handle is
                    // released first, then the new host is pinned, and with no host the handle
                    // becomes null.
                    if (wrapper.getPinCount() > 0) {
                        MutableStateImpl mutableStateImpl2 = wrapper.pinHandle;
                        PinHost.Handle handle = (PinHost.Handle) mutableStateImpl2.getValue();
                        if (handle != null) {
                            handle.release();
                        }
                        mutableStateImpl2.setValue(pinHost != null ? pinHost.pin() : null);
                    }
                }
                Unit unit = Unit.INSTANCE;
            } finally {
                SnapshotFrame.releaseCurrent(snapshotMakeCurrent);
            }
        } finally {
            snapshotC.close();
        }
        $composer2.startReplaceableGroup(1157296644);
        boolean invalid$iv2 = $composer2.changed(wrapper);
        Object value$iv2 = $composer2.rememberedValue();
        if (invalid$iv2 || value$iv2 == empty) {
            value$iv2 = new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return new PinnedItemDisposer(wrapper);
                }
            };
            $composer2.updateRememberedValue(value$iv2);
        }
        $composer2.end(false);
        ComposeEffectUtils.updateEffect(wrapper, (Function1) value$iv2, $composer2);
        // Inside content, LOCAL_PINNABLE resolves to this wrapper rather than the outer host, so
        // nested pins go through the item's state.
        LocalProviders.provide(new LocalBinding[]{localKey.provides(wrapper)}, content, $composer2, ($changed >> 6) & 112 | 8);
        InvalidatableScope groupScope = $composer2.endRestartGroup();
        if (groupScope != null) {
            groupScope.content = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    ((Number) obj2).intValue();
                    // The restart lambda re-enters with the captured key, index, list and content;
                    // $changed | 1 sets the lowest changed bit before updateChangedFlags adjusts
                    // it.
                    PinnedItemComposable.renderPinnedItem(key, index, pinnedItemList, content, (Composer) obj, ChangedFlags.updateChangedFlags($changed | 1));
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
