/*
 * Applies a drag delta to a slider, clamps the result to the range 0 to the maximum, and returns
 * the part of the delta actually applied.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SliderValueUpdater extends Lambda implements Function1 {
    public final SliderState slider;

    public SliderValueUpdater(SliderState state) {
        super(1);
        slider = state;
    }

    @Override
    public final Object invoke(Object obj) {
        float deltaValue = ((Number)obj).floatValue();
        float newValue = slider.getValue() + deltaValue;

        // Example: value 8, max 10 and delta 5 give 13, so the delta becomes 2 and the value 10. A
        // delta of -12 becomes -8 and the value becomes 0.
        if (newValue > slider.getMaxValue()) deltaValue = slider.getMaxValue() - slider.getValue();
        else if (newValue < 0.0f) deltaValue = - slider.getValue();

        slider.valueState.setValue(slider.getValue() + deltaValue);
        return deltaValue;
    }
}
