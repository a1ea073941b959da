package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;

public final class CountedAction extends jz2 implements gb2 {
    public final gb2<Unit> action;

    public CountedAction(gb2<Unit> action) {
        super(0);
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Updates the shared read counter twice, then runs the wrapped action. The result is
        // always Unit.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        action.invoke();
        return Unit.INSTANCE;
    }
}
