/*
 * Declares a click callback taking the clicked view and an Action and returning a boolean;
 * Action's seven empty final subclasses serve only as distinct markers.
 */
package unnamed;

import android.view.View;

public interface ClickHandler3 {
    boolean perform(View view, Action action);

    public abstract class Action {
    }

    public final class ActionB extends Action {
    }

    public final class ActionC extends Action {
    }

    public final class ActionD extends Action {
    }

    public final class ActionE extends Action {
    }

    public final class ActionF extends Action {
    }

    public final class ActionG extends Action {
    }

    public final class ActionH extends Action {
    }
}
