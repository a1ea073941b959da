/*
 * Zero-argument lambda that holds a Compose Owner. Invoking it calls getClass() on the owner,
 * which throws if the owner is null, and then returns null every time.
 */
package unnamed;

import androidx.compose.ui.node.Owner;
import kotlin.jvm.internal.Lambda;

public final class OwnerReturnsNull extends Lambda implements Producer {
    public final Owner owner;

    public OwnerReturnsNull(Owner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        this.owner.getClass();
        return null;
    }
}
