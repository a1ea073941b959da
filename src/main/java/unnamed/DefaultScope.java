/*
 * MessageBuilder that starts from the message returned by EmptyMessage2.getInstance().
 */
package unnamed;

public final class DefaultScope extends MessageBuilder {
    public DefaultScope() {
        super(EmptyMessage2.getInstance());
    }
}
