/*
 * Subclass of ArityLambda whose constructor passes 0 and that adds nothing else.
 */
package unnamed;

public final class ToolbarLambda extends ArityLambda {
    public ToolbarLambda() {
        super(0);
    }
}
