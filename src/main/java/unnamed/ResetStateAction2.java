package unnamed;

public final class ResetStateAction2 extends jz2 implements gb2 {
    public final PropertyScope owner;

    public ResetStateAction2(PropertyScope scope) {
        super(0);
        owner = scope;
    }

    @Override
    public final Object invoke() {
        // Sets the flag on the state's inner object; always returns the unit value.
        l03 state = owner.y;
        state.i.o = true;
        return en5.a;
    }
}
