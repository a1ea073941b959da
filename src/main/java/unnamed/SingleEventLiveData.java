/*
 * LiveData that hands each set value to an observer at most once. setValue raises the pending flag
 * before storing the value, and observe wraps every observer so it forwards a value only after
 * atomically clearing that flag. With several observers, the first wrapper to run takes the value
 * and the rest skip it, hence the warning.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import app.common.ReadTracker;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SingleEventLiveData<T> extends LiveDataBase<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public final void observeEvent(LifecycleOwner owner, Observer<? super T> observer) { observe(owner, observer); }

    @Override
    public final void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Intrinsics.checkNotNullParameter(owner, "owner");
        if (hasActiveObservers()) {
            Log.w("BKF", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new ResultCallback3<T>() {
            @Override
            public final void onResult(T t) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);

                // compareAndSet lets one wrapper claim each value; a redelivery after the flag was
                // cleared is dropped.
                if (SingleEventLiveData.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public final void setValue(T value) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Raised before super.setValue so wrappers run from that call find it set.
        this.pending.set(true);
        super.setValue(value);
    }
}
