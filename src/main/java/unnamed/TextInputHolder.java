package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the platform text input service and the active session reference. */
public final class TextInputHolder {
  public final PlatformInputService platformService;

  /**
   * Starts empty; an atomic reference lets the active session be swapped from any thread.
   */
  public final AtomicReference<InputSession> activeSession;

  public TextInputHolder(PlatformInputService platformTextInputService) {
    this.platformService = platformTextInputService;
    this.activeSession = new AtomicReference<>(null);
  }
}
