/*
 * Factory that returns a new Color2 wrapping Color2.defaultValue each time it is invoked.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class DefaultValueFactory extends Lambda implements Producer {
    public static final DefaultValueFactory INSTANCE = new DefaultValueFactory();

    public DefaultValueFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        long value = Color2.defaultValue;
        return new Color2(value);
    }
}
