package unnamed;

/** How EngineEventRelay.createView shows its video view; no caller in the tree sets one. */
public final class ViewOptions {
}
