/*
 * Wraps a SaveableStateRegistry built from restored values and a CanSaveFilter over the parent
 * registry. canSave, consumeRestored, registerProvider and performSave go to that internal
 * registry. provideContent and registerKey go to a SaveableHolderApi held in a snapshot state that
 * starts out null; it must be set before either call, or they throw IllegalArgumentException. The
 * keys set feeds performSave, and a key shown through provideContent is removed from it while its
 * DisposableEffect is active.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.internal.Lambda;

public final class SaveableHolder implements SaveableRegistry, SaveableHolderApi {
    public final ParcelableSnapshotMutableState holder;
    public final LinkedHashSet keys;
    public final SaveableRegistry registry;

    /**
     * The parent registry is used only inside the filter. this.registry is the new
     * SaveableStateRegistry, so every delegated call sees the restored map.
     */
    public SaveableHolder(SaveableRegistry registry, Map<String, ? extends List<? extends Object>> map) {
        CanSaveFilter canSaveFilter = new CanSaveFilter(registry);
        ProvidableLocal localRegistry = SaveableRegistryLocals.localRegistry;
        SaveableStateRegistry saveableStateRegistry = new SaveableStateRegistry(map, canSaveFilter);
        this.registry = saveableStateRegistry;
        // Starts null, and nothing in this class assigns it, so the owner must set the held API.
        this.holder = SnapshotStates.mutableStateOf(null);
        // Insertion-ordered, so keys reach the held API in the order they were added.
        this.keys = new LinkedHashSet<>();
    }

    @Override
    public final boolean canSave(Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return this.registry.canSave(value);
    }

    @Override
    public final Object consumeRestored(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.registry.consumeRestored(key);
    }

    @Override
    public final SaveableRegistry.Entry registerProvider(String key, Producer<? extends Object> producer) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.registry.registerProvider(key, producer);
    }

    @Override
    public final Map<String, List<Object>> performSave() {
        // Before the registry saves, each tracked key is passed to the held API. With no held API
        // the keys are skipped and only the registry saves.
        SaveableHolderApi saveableHolderApi = (SaveableHolderApi) this.holder.getValue();
        if (saveableHolderApi != null) {
            Iterator it = this.keys.iterator();
            while (it.hasNext()) {
                saveableHolderApi.registerKey(it.next());
            }
        }
        return this.registry.performSave();
    }

    @Override
    public final void provideContent(final Object key, final Function2<? super Composer, ? super Integer, Unit> content, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(content, "content");
        // Opens a restart group so this call can be recomposed on its own. endRestartGroup below
        // closes it.
        RestartComposer restartComposer = composer.startRestartGroup(-697180401);
        ComposerConstants.Marker marker = ComposerConstants.defaultMarker;
        SaveableHolderApi saveableHolderApi = (SaveableHolderApi) this.holder.getValue();
        if (saveableHolderApi == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // Keeps only the bits of changed under 0x70 and adds 0x208. For example, changed 0x35
        // becomes 0x30 | 0x208 = 0x238.
        saveableHolderApi.provideContent(key, content, restartComposer, changed & 0x70 | 0x208);

        // While the content is shown its key is not re-registered; the handle takes care of it on dispose.
        final class KeyEffect extends Lambda implements Function1 {
            public KeyEffect() {
                super(1);
            }

            @Override
            public final Object invoke(Object scope) {
                Intrinsics.checkNotNullParameter((DisposableEffectScope) scope, "$this$DisposableEffect");
                SaveableHolder saveableHolder = SaveableHolder.this;
                Collection activeKeys = saveableHolder.keys;
                Object effectKey = key;
                activeKeys.remove(effectKey);
                return new KeyDisposeHandle(saveableHolder, effectKey);
            }
        }
        // Keyed on key, so the effect is disposed and started again whenever a different key is
        // passed.
        EffectsKt.DisposableEffect(key, new KeyEffect(), restartComposer);
        // Null means no restart block needs to be attached.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object p1, Object p2) {
                    Composer restartedComposer = (Composer) p1;
                    ((Number) p2).intValue();
                    // ORs 1 into the original changed flags and passes them through
                    // updateChangedFlags, then recurses with the captured key and content.
                    int updatedFlags = ComposerKt.updateChangedFlags(changed | 1);
                    SaveableHolder.this.provideContent(key, content, restartedComposer, updatedFlags);
                    return Unit.INSTANCE;
                }
            }
            // Installs the rerun as the scope's restart block.
            endRestartGroup.block = new Restart();
        }
    }

    @Override
    public final void registerKey(Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Unlike performSave, a missing held API is an error here, not a skip.
        SaveableHolderApi saveableHolderApi = (SaveableHolderApi) this.holder.getValue();
        if (saveableHolderApi != null) {
            saveableHolderApi.registerKey(key);
        } else {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
    }
}
