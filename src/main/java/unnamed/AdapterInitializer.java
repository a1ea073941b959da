/*
 * Zero-argument function object that builds a new BeautyFeatureAdapter on each invoke; its shared
 * INSTANCE feeds the fragment's lazy adapter property.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterInitializer extends Lambda<BeautyFeatureAdapter> implements Function0<BeautyFeatureAdapter> {
    public static final AdapterInitializer INSTANCE = new AdapterInitializer();

    public AdapterInitializer() {
        super(0);
    }

    @Override
    public final BeautyFeatureAdapter invoke() {
        return new BeautyFeatureAdapter();
    }
}
