/*
 * A no-argument lambda that runs the owner's onAction and then always returns true.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class OwnerInvokeAction extends Lambda implements Producer {
  public OwnerInvokeAction(ActionOwner owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    this.owner.onAction();
    return Boolean.TRUE;
  }

  public final ActionOwner owner;
}
