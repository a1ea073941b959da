/*
 * Orders items by mode. Mode 0 sorts PropertyScope objects by ascending weight with Float.compare,
 * falling back to their label only when the weights are equal under ==. Other modes pass
 * InstrumentData pairs to CrashHandler.Companion.b.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparator2 implements Comparator {
    public final int mode;

    public SortComparator2(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object t0, Object t1) {
        switch (this.mode) {
            case 0: {
                PropertyScope comparableA = (PropertyScope) t0;
                PropertyScope comparableB = (PropertyScope) t1;
                float fA = comparableA.weight;
                float fB = comparableB.weight;
                // == treats 0.0 and -0.0 as equal, so such weights count as a tie and the label
                // decides, whereas Float.compare would order them.
                if (fA == fB) {
                    return Intrinsics.compare(comparableA.label, comparableB.label);
                }
                return Float.compare(fA, fB);
            }
            default:
                return ((CrashHandler.Companion) null).b((InstrumentData) t0, (InstrumentData) t1);
        }
    }
}
