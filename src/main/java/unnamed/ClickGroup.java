package unnamed;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Gives several views one click action, which receives the id of the view clicked.
 */
public final class ClickGroup {
    public ClickGroup(List<? extends View> views, Function1<Integer, ?> onClick) {
        for (View view : views) {
            view.setOnClickListener(v -> onClick.invoke(v.getId()));
        }
    }
}
