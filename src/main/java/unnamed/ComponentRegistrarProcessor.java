/*
 * Rewrites the components of a Firebase component registrar into a new list in the same order.
 * Each component with a non-null name is rebuilt with its factory replaced by a
 * NamedComponentFactory that wraps the original component. Components with a null name are added
 * unchanged.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class ComponentRegistrarProcessor implements ComponentInterceptor {
    @Override
    public final List<ComponentDefinition<?>> processComponents(ComponentRegistrar container) {
        List<ComponentDefinition<?>> updatedList = new ArrayList<>();
        for (ComponentDefinition<?> component : container.getComponents()) {
            String name = component.name;
            if (name != null) {
                NamedComponentFactory interceptedFactory = new NamedComponentFactory(name, component);
                // Every other field is copied as is, so the rebuilt component differs only in its
                // factory.
                component = new ComponentDefinition<>(name,
                        component.interfaces,
                        component.dependencies,
                        component.instantiation,
                        component.type,
                        interceptedFactory,
                        component.events);
            }
            updatedList.add(component);
        }
        return updatedList;
    }
}
