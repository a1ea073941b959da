/*
 * Declares abstract operations over extension entries, message info and d22 values for subclasses
 * to implement. It holds no state of its own, and T must be a d22.a_2 of itself.
 */
package unnamed;

import java.util.Map;

public abstract class ExtensionSchema<T extends d22.a_2<T>> {
    public abstract void a(Map.Entry entry);

    public abstract if2.e b(fz1 extensionRegistryLite, yf3 messageInfo3, int i);

    public abstract d22<T> c(Object obj);

    public abstract d22<T> d(Object obj);

    public abstract boolean e(yf3 messageInfo3);

    public abstract void f(Object obj);

    public abstract Object g(Object obj);

    public abstract void h(Object obj);

    public abstract void i(Object obj);

    public abstract void j(Map.Entry entry);
}
