package unnamed;

public final class SliderValueUpdater extends LambdaBase implements UnaryFunction {
    public final SliderState slider;

    public SliderValueUpdater(SliderState state) {
        super(1);
        slider = state;
    }

    @Override
    public final Object invoke(Object obj) {
        float deltaValue = ((Number)obj).floatValue();
        float newValue = slider.getValue() + deltaValue;

        if (newValue > slider.getMaxValue()) deltaValue = slider.getMaxValue() - slider.getValue();
        else if (newValue < 0.0f) deltaValue = - slider.getValue();

        slider.valueState.setValue(slider.getValue() + deltaValue);
        return deltaValue;
    }
}
