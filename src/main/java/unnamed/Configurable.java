package unnamed;

/**
 * An interface that exposes an active flag, a MessageInfo3 configuration and a count.
 */
public interface Configurable {
    boolean isActive();

    MessageInfo3 getConfig();

    int getCount();
}
