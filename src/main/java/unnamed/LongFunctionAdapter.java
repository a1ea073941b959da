package unnamed;

public final class LongFunctionAdapter extends LambdaBase implements UnaryFunction {
    public final UnaryFunction<Long, Object> function;

    public LongFunctionAdapter(UnaryFunction<? super Long, Object> function) {
        super(1);
        this.function = (UnaryFunction<Long, Object>) function;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is truncated to a long; a value such as 3.9 becomes 3. Dividing by 1 leaves
        // the value unchanged.
        long longValue = ((Number) obj).longValue() / 1L;
        return function.invoke(Long.valueOf(longValue));
    }
}
