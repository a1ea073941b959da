package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class EnableFlagAction extends Lambda implements Producer {
  public final FlagHolder target;

  public EnableFlagAction(FlagHolder target) {
    super(0);
    this.target = target;
  }

  /**
   * Sets the target's enabled flag and always returns Unit.INSTANCE.
   */
  @Override
  public final Object invoke() {
    this.target.enabled = true;
    return Unit.INSTANCE;
  }
}
