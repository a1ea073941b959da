package guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stands in for the highlight-guide library's component under version B's names (not served): the view shown beside
 * the target, and where (anchor, offsets, fit position; the stand-in's overlay places it above or below the target).
 */
public interface TipComponent {
    int anchor();

    int offsetX();

    int offsetY();

    View createView(LayoutInflater from);

    int fitPosition();
}
