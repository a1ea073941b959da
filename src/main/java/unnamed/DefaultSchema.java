/*
 * Builder that starts from the shared SchemaRegistry instance and adds nothing else.
 */
package unnamed;

public final class DefaultSchema extends BuilderBase {
    public DefaultSchema() {
        super(SchemaRegistry.getInstance());
    }
}
