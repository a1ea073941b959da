/*
 * A flag whose stored value is returned unchanged: parseValue does no conversion, so every value,
 * including null, passes straight through.
 */
package unnamed;

import javax.annotation.Nullable;

public final class PassthroughFlag extends CachedFlag {
    public PassthroughFlag(
            FlagStore flagStore,
            String name,
            String defaultValue) {
        super(flagStore, name, defaultValue);
    }

    @Override
    @Nullable
    public final Object parseValue(Object object) {
        return object;
    }
}
