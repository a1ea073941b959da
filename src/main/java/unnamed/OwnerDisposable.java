/*
 * Disposable whose dispose simply calls k on the Owner it was given.
 */
package unnamed;

import androidx.compose.ui.node.Owner;

public final class OwnerDisposable implements Disposable {
    public final Owner target;

    public OwnerDisposable(Owner owner) {
        this.target = owner;
    }

    @Override
    public final void dispose() {
        this.target.k();
    }
}
