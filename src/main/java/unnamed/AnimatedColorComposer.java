/*
 * Builds a composed modifier whose offset animates toward the latest value from a producer. Each
 * composition remembers a derived state of the producer and an Animatable seeded with that state's
 * current offset. It also launches a one-time effect that drives the Animatable. A producer
 * wrapping the Animatable's internal state is then passed to the composer function, which returns
 * the final modifier. Replaceable groups must open and close in the same order on every
 * composition, or the remembered slots would no longer line up.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.jvm.internal.Lambda;

public final class AnimatedColorComposer extends Lambda implements Function3 {
   public final Producer<Offset> state;
   public final Function1<Producer<Offset>, Modifier2> composer;

   public AnimatedColorComposer(OffsetProducer producer, Function1 composer) {
      super(3);
      this.state = producer;
      this.composer = composer;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      Modifier2 modifier = (Modifier2) p1;
      Composer currentComposer = (Composer) p2;
      ComposeUtil.startComposed((Number) p3, modifier, "$this$composed", currentComposer, 759876635);
      ComposerConstants.Marker marker = ComposerConstants.marker;
      currentComposer.startReplaceableGroup(-1589795249);
      currentComposer.startReplaceableGroup(-492369756);
      Object obj = currentComposer.rememberedValue();
      Composer.Companion.Empty empty = Composer.Companion.EMPTY;
      // The EMPTY sentinel means nothing is remembered yet, so the derived state is created on the
      // first composition only and reused after that.
      if (obj == empty) {
         obj = StateUtil.derivedStateOf(this.state);
         currentComposer.updateRememberedValue(obj);
      }
      currentComposer.endReplaceableGroup();
      State animatedState = (State) obj;
      currentComposer.startReplaceableGroup(-492369756);
      Object remembered = currentComposer.rememberedValue();
      // The Animatable is created once, starting at the current derived offset, so the first frame
      // does not jump. The visibility threshold sets how close counts as arrived.
      if (remembered == empty) {
         long packedValue = ((Offset) animatedState.getValue()).packedValue;
         Offset offset = new Offset(packedValue);
         VectorConverter converter = SizeConstants.offsetConverter;
         long threshold = SizeConstants.visibilityThreshold;
         Offset thresholdOffset = new Offset(threshold);
         remembered = new Animatable<>(offset, converter, thresholdOffset);
         currentComposer.updateRememberedValue(remembered);
      }
      currentComposer.endReplaceableGroup();
      Animatable animatable = (Animatable) remembered;
      // With Unit as the key, the effect starts once and is not restarted on recomposition. It
      // receives both the derived state and the Animatable it drives.
      Effects.launchedEffect(Unit.INSTANCE, new AnimateOffsetEffect(animatedState, animatable, null), currentComposer);
      AnimationState3 internalState = animatable.internalState;
      currentComposer.endReplaceableGroup();
      currentComposer.startReplaceableGroup(1157296644);
      boolean changed = currentComposer.changed(internalState);
      Object producer = currentComposer.rememberedValue();
      // The producer is rebuilt when the internal state object differs from the previous
      // composition, or when none has been remembered yet.
      if (changed || producer == empty) {
         producer = new AnimatedOffsetProducer(internalState);
         currentComposer.updateRememberedValue(producer);
      }
      currentComposer.endReplaceableGroup();
      Modifier2 result = (Modifier2) ((Function1) this.composer).invoke(producer);
      currentComposer.endReplaceableGroup();
      return result;
   }
}
