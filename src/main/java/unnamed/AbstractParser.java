/*
 * Base for message parsers; loading the class first runs fz1.a().
 */
package unnamed;

public abstract class AbstractParser<MessageType extends ParsedMessage> implements MessageParser<MessageType> {
    public AbstractParser() {
    }

    static {
        fz1.a();
    }
}
