package unnamed;

/**
 * Wraps a BinderInterface so that equality and hashing follow the object returned by asBinder(),
 * not the wrapper or interface instance.
 */
public final class BinderWrapper {
    public final BinderInterface binder;

    public BinderWrapper(BinderInterface binderInterface) {
        this.binder = binderInterface;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof BinderWrapper)) {
            return false;
        }
        // Two wrappers around different interface objects match when both resolve to the same
        // binder, which lets them serve as map or set keys.
        return ((BinderWrapper) obj).binder.asBinder().equals(this.binder.asBinder());
    }

    public final int hashCode() {
        return this.binder.asBinder().hashCode();
    }
}
