/*
 * Creates a component for a dependency container. The stored `kind` selects which of three
 * creation paths receives the stored `target` and the container.
 */
package unnamed;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class RegistrarComponent implements ComponentFactory {

    public final int kind;
    public final Object target;

    public RegistrarComponent(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Kind 0 and kind 1 go to the two helper calls. Any other value casts `target` to
        // `CrashlyticsRegistrar`, so `target` must be one for those kinds.
        switch (this.kind) {
            case 0:
                return ComponentHelper.instantiate(this.target, container);
            case 1:
                return ComponentHelper.instantiateWith(this.target, container);
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.target, container);
        }
    }
}
