package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultFactory extends LambdaBase implements Function0 {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    public DefaultFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ChatFeatureAdapter(0);
    }
}
