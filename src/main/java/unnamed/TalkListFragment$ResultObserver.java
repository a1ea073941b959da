package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function1;

public final class TalkListFragment$ResultObserver implements ResultCallback3, FunctionAdapter {
    public final Function1 function;

    public TalkListFragment$ResultObserver(Function1 function1) {
        this.function = function1;
    }

    @Override // unnamed.FunctionAdapter
    public final Function<?> a() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.function;
    }

    @Override // unnamed.ResultCallback3
    public final void onResult(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if ((obj instanceof ResultCallback3) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.a(a(), ((FunctionAdapter) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return a().hashCode();
    }
}
