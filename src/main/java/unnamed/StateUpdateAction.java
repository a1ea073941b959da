package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves a dimension rule against the layout state and stores the result as the
 * horizontal behaviour of the referenced element.
 */
public final class StateUpdateAction extends Lambda implements Function1 {
    /**
     * The reference whose constraints are updated.
     */
    public final LayoutRef id;
    /**
     * The rule that produces the new dimension.
     */
    public final DimensionSpec reference;

    /**
     * The rule is stored in a field declared as DimensionSpec and cast back to DimensionRule in
     * invoke.
     */
    public StateUpdateAction(LayoutRef id, DimensionRule reference) {
        super(1);
        this.id = id;
        this.reference = reference;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a StatePositionAdapter, and the rule's resolver a Function1
        // returning ConstraintDimension; otherwise a cast throws ClassCastException.
        PositionAdapter state = (StatePositionAdapter) o;
        final ConstraintRef referenceFor = state.getReference(id.key);
        DimensionRule rule = (DimensionRule) reference;
        final Function1 resolver = (Function1) rule.resolver;
        // Only the horizontal behaviour is set here.
        referenceFor.horizontalBehaviour = (ConstraintDimension) resolver.invoke(state);
        return UnitResult.INSTANCE;
    }
}
