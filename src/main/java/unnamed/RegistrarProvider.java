/*
 * Provider that returns the ComponentRegistrar it was built with from every get call.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

public final class RegistrarProvider implements Provider {
    public final ComponentRegistrar registrar;

    public RegistrarProvider(final ComponentRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final Object get() {
        return this.registrar;
    }
}
