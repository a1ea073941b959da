package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The top bar's navigation button: runs the screen's navigation click, or closes the activity when it has none.
 */
public final class SheetButtonClick extends Lambda implements Function0 {
    private final Function0<Unit> onClick;
    private final FragmentActivity activity;

    public SheetButtonClick(Function0<Unit> onClick, FragmentActivity activity) {
        super(0);
        this.onClick = onClick;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        if (onClick != null) {
            onClick.invoke();
        } else if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
