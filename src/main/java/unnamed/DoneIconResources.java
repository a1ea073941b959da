/*
 * Exposes one integer resource identifier, set once in the static initializer.
 */
package unnamed;

public final class DoneIconResources {
  public static final int ic_action_done;

  static {
    ic_action_done = 2131232550;
  }
}
