/*
 * Writes a value by casting it to Boolean and adding it to a WriterContext.
 */
package unnamed;

import java.io.IOException;

public final class BooleanWriter implements TypedValueWriter {
    @Override
    public final void write(Object value, Object context) throws IOException {
        // Any non-Boolean value throws ClassCastException here, before the context is touched.
        Boolean b = (Boolean) value;
        ((WriterContext) context).add(b);
    }
}
