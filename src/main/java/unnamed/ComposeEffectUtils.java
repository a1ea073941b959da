package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectScope;

/**
 * Each helper keeps an effect object in the composition and replaces it only when a key changed or
 * nothing is stored yet. Every method opens two replaceable groups and closes both, and that
 * pairing must be kept.
 */
public final class ComposeEffectUtils
{
    public static final void updateEffect(Object obj, Function1 effect, Composer composer)
    {
        Intrinsics.checkNotNullParameter(effect, "effect");
        composer.startReplaceableGroup(-1371986847);
        CompositionMarkers.KEY key = CompositionMarkers.DEFAULT;
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(obj);
        Object rememberedValue = composer.rememberedValue();
        // EMPTY means this slot has no stored value yet, as on the first composition.
        if (changed || rememberedValue == Composer.Companion.EMPTY) {
            composer.updateRememberedValue(new EffectObserver(effect));
        }
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    public static final void updateEffectWithKeys(Object obj, Object obj2, Function1 effect, Composer composer)
    {
        composer.startReplaceableGroup(1429097729);
        CompositionMarkers.KEY key = CompositionMarkers.DEFAULT;
        composer.startReplaceableGroup(511388516);
        // A single | is used instead of ||, so changed() runs for both keys every time. Each call
        // consumes a slot, and skipping one would shift later comparisons.
        boolean changed = composer.changed(obj) | composer.changed(obj2);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.EMPTY) {
            composer.updateRememberedValue(new EffectObserver(effect));
        }
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    public static final void updateRememberedBlock(Object obj, Function2 block, Composer composer)
    {
        Intrinsics.checkNotNullParameter(block, "block");
        composer.startReplaceableGroup(1179185413);
        CompositionMarkers.KEY key = CompositionMarkers.DEFAULT;
        // The apply context is read before the inner group, so the stored CoroutineEffect runs
        // block in the composer's coroutine context.
        CoroutineContext applyCoroutineContext = composer.applyCoroutineContext();
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(obj);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.EMPTY) {
            composer.updateRememberedValue(new CoroutineEffect(applyCoroutineContext, block));
        }
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    public static final void updateRememberedBlockWithKeys(Object obj, Object obj2, Function2 block, Composer composer)
    {
        composer.startReplaceableGroup(590241125);
        CompositionMarkers.KEY key = CompositionMarkers.DEFAULT;
        CoroutineContext applyCoroutineContext = composer.applyCoroutineContext();
        composer.startReplaceableGroup(511388516);
        boolean changed = composer.changed(obj) | composer.changed(obj2);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.EMPTY) {
            composer.updateRememberedValue(new CoroutineEffect(applyCoroutineContext, block));
        }
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    public static final void updateRememberedBlockWithKeyArray(Object[] keys, Function2 block, Composer composer)
    {
        Intrinsics.checkNotNullParameter(keys, "keys");
        composer.startReplaceableGroup(-139560008);
        CompositionMarkers.KEY key = CompositionMarkers.DEFAULT;
        CoroutineContext applyCoroutineContext = composer.applyCoroutineContext();
        // Every key goes through changed() in order, so the number and order of keys must stay the
        // same between compositions.
        Object[] copyOf = Arrays.copyOf(keys, keys.length);
        composer.startReplaceableGroup(-568225417);
        boolean z = false;
        for (Object obj : copyOf) {
            z |= composer.changed(obj);
        }
        Object rememberedValue = composer.rememberedValue();
        if (z || rememberedValue == Composer.Companion.EMPTY) {
            composer.updateRememberedValue(new CoroutineEffect(applyCoroutineContext, block));
        }
        composer.endReplaceableGroup();
        CompositionMarkers.KEY key2 = CompositionMarkers.DEFAULT;
        composer.endReplaceableGroup();
    }

    /**
     * The effect is recorded with the composer, which runs it after the composition is applied,
     * not while composing.
     */
    public static final void recordSideEffect(Producer effect, Composer composer)
    {
        Intrinsics.checkNotNullParameter(effect, "effect");
        composer.startReplaceableGroup(-1288466761);
        CompositionMarkers.KEY key = CompositionMarkers.DEFAULT;
        composer.recordSideEffect(effect);
        composer.endReplaceableGroup();
    }

    /**
     * Builds a scope from the composer's apply context, with its Job (null when the context has
     * none) wrapped in LeafNode and EmptyContext2 added.
     */
    public static final ContextScope currentCoroutineScope(Composer composer)
    {
        EmptyContext2 getContext = EmptyContext2.INSTANCE;
        Intrinsics.checkNotNullParameter(composer, "composer");
        Job.Key jobKey = Job.Key.KEY;
        CoroutineContext applyCoroutineContext = composer.applyCoroutineContext();
        Job job = applyCoroutineContext.get(jobKey);
        return ShaderMath.createContextScope(applyCoroutineContext.plus(new LeafNode(job)).plus(getContext));
    }

    public static final DisposableEffectScope defaultValue = new DisposableEffectScope();
}
