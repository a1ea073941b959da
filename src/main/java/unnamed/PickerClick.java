package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A picker row's click: the row's option becomes the selection and the loading state is shown, which starts applying it.
 */
public final class PickerClick extends Lambda implements Function0 {
    private final Pair<String, String> option;
    private final MutableState<Pair<String, String>> selectedOption;
    private final MutableState<Boolean> isShow;

    public PickerClick(Pair<String, String> option, MutableState<Pair<String, String>> selectedOption, MutableState<Boolean> isShow) {
        super(0);
        this.option = option;
        this.selectedOption = selectedOption;
        this.isShow = isShow;
    }

    @Override
    public final Object invoke() {
        selectedOption.setValue(option);
        isShow.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
