/*
 * A builder started from ProfileMessage2's default instance; the int constructor ignores its
 * argument and behaves the same.
 */
package unnamed;

public final class DefaultHolder extends MessageBuilder {
    public DefaultHolder() {
        super(ProfileMessage2.getDefaultInstance());
    }

    public DefaultHolder(int i) {
        super(ProfileMessage2.getDefaultInstance());
    }
}
