package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/** Part of the guide/tip popup library stand-in (see Guide): a tip view and where it sits beside the target. */
public final class GuideOverlay {
    public interface Component {
        View createView(LayoutInflater inflater);

        int getHeight();

        int getOffset();

        int getPosition();

        int getPriority();
    }
}
