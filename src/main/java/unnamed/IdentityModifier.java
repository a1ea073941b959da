/*
 * Modifier that returns the given node unchanged.
 */
package unnamed;

import unnamed.Modifier;

public final class IdentityModifier implements Modifier {
    @Override // unnamed.Modifier
    public ModifierNode modify(ModifierNode node) {
        return node;
    }
}
