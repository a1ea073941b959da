package unnamed;

import androidx.compose.ui.node.Owner;

public final class OwnerReturnsNull extends LambdaBase implements Producer {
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
