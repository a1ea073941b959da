/*
 * Declares a Modifier2.Element that exposes a ContextHolder through getContext.
 */
package unnamed;

public interface ContextProvider2 extends Modifier2.Element {
  ContextHolder getContext();
}
