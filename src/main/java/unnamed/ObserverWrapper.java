package unnamed;

import app.common.ReadTracker;

/**
 * Adapts a one-argument function to an observer. Equality and hash are based on the wrapped
 * function, so two wrappers of the same function count as the same observer.
 */
public final class ObserverWrapper implements pt3, fc2 {

    public final ib2 function;

    public ObserverWrapper(ib2 function) {
        this.function = function;
    }

    @Override
    public final sb2<?> a() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.function;
    }

    @Override
    public final void b(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.function.invoke(obj);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only objects that implement both interfaces are compared. Anything else is never equal.
        if ((other instanceof pt3) && (other instanceof fc2)) {
            return ku2.a(a(), ((fc2) other).a());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return a().hashCode();
    }
}
