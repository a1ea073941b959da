/*
 * Zero-argument callback that retargets a shared animation state. When its captured start or end
 * value differs from what the holder last recorded, it copies both values and the spec into the
 * holder. It then builds a new TargetAnimation from them and the holder's type converter, marks
 * the owner as running, clears finished and sets started. Matching values leave the holder
 * untouched, and Unit is returned either way.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class AnimationStateUpdate extends Lambda implements Producer {
  public final Object fromValue;
  public final AnimationStateHolder.ValueState<Object, Object> stateHolder;
  public final Object toValue;
  public final AnimSpec<Object> animationSpec;

  public AnimationStateUpdate(Number fromValue, AnimationStateHolder.ValueState stateHolder, Number toValue, AnimSpec animationSpec) {
    super(0);
    this.fromValue = fromValue;
    this.stateHolder = stateHolder;
    this.toValue = toValue;
    this.animationSpec = animationSpec;
  }

  @Override
  public final Object invoke() {
    if (!ValueChecks.areEqual(this.fromValue, this.stateHolder.fromValue) || !ValueChecks.areEqual(this.toValue, this.stateHolder.toValue)) {
      AnimSpec<Object> spec = this.animationSpec;
      ValueChecks.checkNotNullParameter(spec, "animationSpec");
      AnimationStateHolder.ValueState<Object, Object> state = this.stateHolder;
      state.fromValue = this.fromValue;
      state.toValue = this.toValue;
      state.animationSpec = spec;

      state.animation = new TargetAnimation<>(spec, state.typeConverter, this.fromValue, this.toValue);
      state.owner.runningState.setValue(true);
      state.finished = false;
      state.started = true;
    }

    return Unit.INSTANCE;
  }
}
