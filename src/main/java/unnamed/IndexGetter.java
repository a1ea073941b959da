package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.IntrinsicMeasurable;

public final class IndexGetter extends LambdaBase implements Function1 {

    public final int index;

    public IndexGetter(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public Object invoke(Object arg) {
        IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) arg;
        Intrinsics.f(intrinsicMeasurable, "");
        return intrinsicMeasurable.getIntrinsicValue(this.index);
    }
}
