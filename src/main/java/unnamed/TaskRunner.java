/*
 * Runnable that picks an action by kind: kinds 1 and 2 call into two Facebook app-events classes,
 * and every kind not listed hands a provider to a deferred provider and wakes its waiting handler.
 */
package unnamed;

import android.view.View;

import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.codeless.ViewIndexer;

import java.util.ArrayList;
import java.util.TimerTask;

public final class TaskRunner implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public TaskRunner(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TaskOwner) this.target).getClass();
                new ArrayList<>(0);
                throw null;
            case 1:
                MetadataViewObserver.a((View) this.target, (MetadataViewObserver) this.argument);
                return;
            case 2:
                ViewIndexer.b((ViewIndexer) this.target, (TimerTask) this.argument);
                return;
            default:
                DeferredProvider deferredProvider = (DeferredProvider) this.target;
                Provider provider = (Provider) this.argument;
                // A second call finds delegate already set and throws, so a provider can be
                // supplied only once.
                if (deferredProvider.delegate != DeferredProvider.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredValue.Handler handler;
                // Taking the handler and setting delegate in one lock means no other code holding
                // the same lock sees the new delegate with the old handler still in place.
                synchronized (deferredProvider) {
                    handler = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = provider;
                }
                // the waiting handler is notified outside the lock
                handler.handle(provider);
                return;
        }
    }
}
