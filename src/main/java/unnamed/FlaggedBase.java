/*
 * Abstract InterfaceStub subclass whose constructor always passes null to its parent.
 */
package unnamed;

public abstract class FlaggedBase extends InterfaceStub implements StubContract {
   public static final int DEFAULT_FLAGS = 0;

   protected FlaggedBase() {
      super(null);
   }
}
