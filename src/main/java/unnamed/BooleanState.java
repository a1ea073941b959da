package unnamed;

public final class BooleanState implements AnimatedState {

    public final boolean value;

    public BooleanState(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
