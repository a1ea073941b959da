/*
 * Builder for ScopeMessage that starts from the message's default instance.
 */
package unnamed;

public final class DispatchedScope extends MessageBuilder implements ScopeMessageOrBuilder {

    public DispatchedScope() {
        super(ScopeMessage.getDefaultInstance());
    }
}
