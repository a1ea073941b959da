/*
 * Singleton ValueEncoder that writes a MetricsReport's storageMetrics into an EncoderContext under
 * one FieldKey, built once when the class loads.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsSerializer implements ValueEncoder {
    public static final StorageMetricsSerializer INSTANCE = new StorageMetricsSerializer();
    public static final FieldKey storageMetrics;

    static {
        // The key's only annotation is a ProtoTag with value 1.
        HashMap annotations = AnnotationMaps.of(ProtoTag.class, new ProtoTagValue(1));

        storageMetrics = new FieldKey("storageMetrics", ParamsUtil.copyOf(annotations));
    }

    @Override
    public final void encode(Object input, Object output) throws IOException {
        // Either cast throws ClassCastException on any other type.
        MetricsReport value = (MetricsReport) input;
        EncoderContext context = (EncoderContext) output;
        StorageMetrics metrics = value.storageMetrics;
        context.add(storageMetrics, metrics);
    }

}
