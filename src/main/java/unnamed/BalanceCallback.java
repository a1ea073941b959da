package unnamed;

import app.room.ui.ActionMenuDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Answer of the balance check before a paid lucky-number refresh: with enough coins the refresh
 * runs.
 */
public final class BalanceCallback implements Function2<Boolean, Integer, Unit> {
    public final ActionMenuDialog dialog;

    public BalanceCallback(ActionMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(Boolean enough, Integer coins) {
        if (enough) {
            ActionMenuDialog.launchRefresh();
        }
        return Unit.INSTANCE;
    }
}
