/*
 * Creates view models from a fixed array of class/initializer entries. The extras-less method a
 * always throws; b runs the initializer of each entry whose class equals the requested one and
 * throws IllegalArgumentException unless the last matching entry produced a ViewModelBase.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements androidx.lifecycle.u.b {
    public final InitializerEntry<?>[] initializers;

    public ViewModelFactory(InitializerEntry<?>... entries) {
        Intrinsics.checkNotNullParameter(entries, "initializers");
        this.initializers = entries;
    }

    @Override
    public final ViewModelBase a(Class cls) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public final ViewModelBase b(Class cls, ExtrasBundle extras) {
        ViewModelBase viewModel;
        InitializerEntry<?>[] entries = this.initializers;
        int i = 0;
        int length = entries.length;
        ViewModelBase found = null;
        while (i < length) {
            InitializerEntry<?> entry = entries[i];
            i++;
            // Scanning continues past a match, so with duplicate classes each initializer runs and
            // the last match decides; if it returns a non-ViewModelBase, the call throws even when
            // an earlier match succeeded.
            if (Intrinsics.areEqual(entry.modelClass, cls)) {
                Object created = entry.initializer.invoke(extras);
                if (created instanceof ViewModelBase) {
                    viewModel = (ViewModelBase) created;
                } else {
                    viewModel = null;
                }
                found = viewModel;
            }
        }
        if (found != null) {
            return found;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }
}
