/*
 * When the session reports initialization, looks up RegisteredComponent through ComponentHub and
 * discards the result.
 */
package unnamed;

public final class SdkInitializer implements SessionCallbacks.Listener {
    @Override
    public final void onInitialized() {
        ComponentKey key = RegisteredComponent.KEY;
        ComponentHub.getInstance().get(RegisteredComponent.class);
    }
}
