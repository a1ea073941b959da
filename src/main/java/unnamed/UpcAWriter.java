/*
 * Holds one delegate whose type depends on how the object is used. It is a nested HashMap for
 * float lookups, a ResultDispatcher for result callbacks, or an Ean13Writer for barcode encoding.
 * Each method casts the delegate to the type it needs, so a method that does not match the
 * delegate's actual type throws ClassCastException.
 */
package unnamed;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class UpcAWriter implements ResultListener, CodeWriter {
    public final Object delegate;

    public UpcAWriter(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the first float stored under the group and then the key; it returns NaN when either
     * is absent, maps to null, or holds an empty array.
     */
    public final float getFloat(String key, Object group) {
        HashMap groups = (HashMap) this.delegate;
        if (!groups.containsKey(group)) {
            return Float.NaN;
        }
        HashMap values = (HashMap) groups.get(group);
        if (values == null) {
            return Float.NaN;
        }
        if (!values.containsKey(key)) {
            return Float.NaN;
        }
        float[] floats = (float[]) values.get(key);
        if (floats == null) {
            return Float.NaN;
        }
        if (floats.length > 0) {
            return floats[0];
        }
        return Float.NaN;
    }

    @Override
    public final void onResult(String name, int status, Throwable error, byte[] data, Map extras) {
        ((ResultDispatcher) this.delegate).dispatch(name, status, error, data, extras);
    }

    @Override
    public final BitGrid encode(String contents, CodeFormat format, EnumMap hints) {
        // Any other format, including EAN_13 itself, is rejected; for UPC_A, contents 123456789012
        // become 0123456789012 before delegation.
        if (format == CodeFormat.UPC_A) {
            // UPC-A is encoded as EAN-13 with a leading zero
            return ((Ean13Writer) this.delegate).encode("0".concat(String.valueOf(contents)), CodeFormat.EAN_13, hints);
        }
        throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
    }

    public UpcAWriter(int kind) {
        // Kind 5 gets the barcode writer; any other value, including 0, gets an empty map.
        if (kind != 5) {
            this.delegate = new HashMap<>();
        } else {
            this.delegate = new Ean13Writer();
        }
    }
}
