/*
 * Keeps a list of MenuCallbacks observers plus, for some of them, a binding that ties a lifecycle
 * observer to a Lifecycle; removing an observer detaches both and then runs the onEmpty callback.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ObserverRegistry
{
    public final CopyOnWriteArrayList<MenuCallbacks> observers =
            new CopyOnWriteArrayList<>();
    public final HashMap<MenuCallbacks, LifecycleBinding> lifecycleMap = new HashMap<>();
    public final Runnable onEmpty;

    public ObserverRegistry( Runnable p )
    {
        super();

        onEmpty = p;
    }

    public void removeObserver( MenuCallbacks p )
    {
        observers.remove( p );

        LifecycleBinding o = lifecycleMap.remove( p );

        if( o != null )
        {
            o.lifecycle.removeObserver( o.observer );
            o.observer = null;
        }

        // Runs after every call, whether or not the list is now empty and even if p was never
        // registered.
        onEmpty.run();
    }

    public static final class LifecycleBinding
    {
        public final Lifecycle lifecycle;
        public LifecycleEventObserver observer;

        /**
         * Constructing a binding registers p1 on the lifecycle at once; removeObserver is what
         * undoes it.
         */
        public LifecycleBinding( Lifecycle p, LifecycleEventObserver p1 )
        {
            super();

            this.lifecycle = p;
            observer = p1;

            p.addObserver( p1 );
        }

    }
}
