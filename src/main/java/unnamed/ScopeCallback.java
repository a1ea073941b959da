/*
 * Producer that runs its Function1 block against the static LayoutCoordinator.layerScope and
 * returns Unit, so every instance works on the same scope object.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScopeCallback extends Lambda implements Producer {
    public final Function1<LayerScope, Unit> block;

    public ScopeCallback(Function1<? super LayerScope, Unit> action) {
        super(0);
        this.block = (Function1<LayerScope, Unit>) action;
    }

    @Override
    public final Object invoke() {
        LayerScopeImpl scope = LayoutCoordinator.layerScope;

        block.invoke(scope);

        return Unit.INSTANCE;
    }
}
