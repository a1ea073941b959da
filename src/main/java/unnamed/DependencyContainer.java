/*
 * Holds four untyped fields whose meaning depends on the constructor used. Each method casts them
 * to what it expects, so a method only works on an object built by its matching constructor;
 * otherwise the cast throws ClassCastException. Built with a parent and an Evaluator, it is a
 * chain of variable scopes: lookup, isDefined and assign walk up through parent, setLocal touches
 * only this scope, and evaluate runs JsValues against it. The no-argument form serves visit, a
 * depth-first ordering of a dependency map. The provider form builds a ServiceComponent in get.
 * The Throwable form records an exception and its causes.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class DependencyContainer implements FactoryProvider {
    public final Object parent;
    public final Object resolver;
    public final Object variables;
    public final Object lockedNames;

    /**
     * Depth-first post-order walk. arrayList collects finished nodes, each after all of its
     * dependencies, and hashSet holds the nodes on the current path. A node already in arrayList
     * is skipped, and one met again while still on the path means a cycle and throws. Example:
     * with a mapped to [b] and b mapped to nothing, visit(a) adds b and then a, giving [b, a].
     * With a mapped to [b] and b mapped to [a], it throws.
     */
    public final void visit(Object obj, ArrayList arrayList, HashSet hashSet) {
        if (!arrayList.contains(obj)) {
            if (!hashSet.contains(obj)) {
                hashSet.add(obj);
                int i = 0;
                // Dependencies come from the ArrayMap2 in resolver. A node with no entry counts as
                // having none.
                ArrayList list = (ArrayList) ((ArrayMap2) this.resolver).get(obj);
                if (list != null) {
                    int size = list.size();
                    while (i < size) {
                        visit(list.get(i), arrayList, hashSet);
                        i++;
                    }
                }
                // The node leaves the path before it is recorded. A node reached twice by
                // different routes is then skipped rather than reported as a cycle.
                hashSet.remove(obj);
                arrayList.add(obj);
                return;
            }
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
    }

    /**
     * Form used for dependency ordering. visit reads only resolver from it.
     */
    public DependencyContainer() {
        this.parent = new ObjectPool<>(10);
        this.resolver = new ArrayMap2<>();
        this.variables = new ArrayList<>();
        this.lockedNames = new HashSet<>();
    }

    /**
     * Scope form: variables and lockedNames start as empty maps. parent is the enclosing scope, or
     * null for the outermost one.
     */
    public DependencyContainer(DependencyContainer dependencyContainer, Evaluator evaluator) {
        this.variables = new HashMap<>();
        this.lockedNames = new HashMap<>();
        this.parent = dependencyContainer;
        this.resolver = evaluator;
    }

    public DependencyContainer(ValueProvider contextProvider, ValueProvider backendProvider, ComponentProvider storeProvider) {
        ClockProvider clockProvider = ClockProvider.Holder.INSTANCE;
        this.parent = contextProvider;
        this.resolver = backendProvider;
        this.variables = storeProvider;
        this.lockedNames = clockProvider;
    }

    /**
     * Exception form: it records the message, the class name and the trimmed stack. It wraps the
     * cause recursively, so lockedNames holds the next link of the cause chain, or null at its
     * end.
     */
    public DependencyContainer(Throwable th, StackTraceTrimmer trimmer) {
        this.parent = th.getLocalizedMessage();
        this.resolver = th.getClass().getName();
        this.variables = trimmer.trim(th.getStackTrace());
        Throwable cause = th.getCause();
        this.lockedNames = cause != null ? new DependencyContainer(cause, trimmer) : null;
    }

    /**
     * The child shares this scope's evaluator and sees its variables through parent. Names set
     * with setLocal in the child stay in the child.
     */
    public final DependencyContainer createChild() {
        return new DependencyContainer(this, (Evaluator) this.resolver);
    }

    public final JsValue evaluate(JsValue jsValue) {
        return ((Evaluator) this.resolver).evaluate(this, jsValue);
    }

    /**
     * Evaluates entries in index order and returns the last result. A ControlSignal result stops
     * the loop at once and is returned as is. An empty list returns JsValue.UNDEFINED.
     */
    public final JsValue evaluateAll(ValueList values) {
        JsValue jsValue = JsValue.UNDEFINED;
        Iterator indices = values.indexIterator();
        while (indices.hasNext()) {
            jsValue = ((Evaluator) this.resolver).evaluate(this, values.get(((Integer) indices.next()).intValue()));
            if (jsValue instanceof ControlSignal) {
                break;
            }
        }
        return jsValue;
    }

    /**
     * The nearest scope wins: a name defined here hides the same name in any parent. Reaching a
     * scope with no parent without finding the name throws IllegalArgumentException saying the
     * name is not defined.
     */
    public final JsValue lookup(String str) {
        if (((Map) this.variables).containsKey(str)) {
            return (JsValue) ((Map) this.variables).get(str);
        }
        DependencyContainer dependencyContainer = (DependencyContainer) this.parent;
        if (dependencyContainer != null) {
            return dependencyContainer.lookup(str);
        }
        throw new IllegalArgumentException(String.format("%s is not defined", new Object[]{str}));
    }

    /**
     * Writes in this scope only. A name present as a key in lockedNames is silently left
     * unchanged. A null value deletes the name, after which lookups fall through to the parents
     * again.
     */
    public final void setLocal(String str, JsValue jsValue) {
        if (!((Map) this.lockedNames).containsKey(str)) {
            Object obj = this.variables;
            if (jsValue == null) {
                ((Map) obj).remove(str);
            } else {
                ((Map) obj).put(str, jsValue);
            }
        }
    }

    /**
     * Updates the scope that already defines the name. If this scope lacks it but some ancestor
     * has it, the write goes up the chain; otherwise it lands here, creating the name if new. The
     * lock and null rules of setLocal apply in whichever scope takes the write.
     */
    public final void assign(String str, JsValue jsValue) {
        if (!((Map) this.variables).containsKey(str)) {
            DependencyContainer dependencyContainer = (DependencyContainer) this.parent;
            if (dependencyContainer != null && dependencyContainer.isDefined(str)) {
                ((DependencyContainer) this.parent).assign(str, jsValue);
                return;
            }
        }
        if (!((Map) this.lockedNames).containsKey(str)) {
            Object obj = this.variables;
            if (jsValue == null) {
                ((Map) obj).remove(str);
            } else {
                ((Map) obj).put(str, jsValue);
            }
        }
    }

    public final boolean isDefined(String str) {
        if (((Map) this.variables).containsKey(str)) {
            return true;
        }
        DependencyContainer dependencyContainer = (DependencyContainer) this.parent;
        if (dependencyContainer != null) {
            return dependencyContainer.isDefined(str);
        }
        return false;
    }

    /**
     * Each call asks every provider again and builds a new ServiceComponent from the context,
     * backend and store values.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((ValueProvider) this.parent).get();
        ServiceBackend backend = (ServiceBackend) ((ValueProvider) this.resolver).get();
        ServiceStore store = (ServiceStore) ((ValueProvider) this.variables).get();
        TimeProvider timeProvider = (TimeProvider) ((ValueProvider) this.lockedNames).get();
        return new ServiceComponent(context, backend, store);
    }
}
