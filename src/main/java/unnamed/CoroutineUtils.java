/*
 * Static helpers plus one shared instance that also acts as a DNS resolver, a TreeSet constructor
 * and a dialog listener. The shared-flow factory validates replay, extra capacity and overflow
 * strategy before building a SharedFlowImpl, and its $default variant fills in omitted arguments
 * from a bit mask. The check methods throw on bad indices and ranges. The remaining helpers pack
 * floats and sizes, read the platform emoji set by reflection and name text break types.
 */
package unnamed;

import android.annotation.SuppressLint;

import app.bottle.ReportManager;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.google.gson.internal.ObjectConstructor;
import kotlin.jvm.functions.Function1;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlin.collections.ArraysKt;

/**
 * Shared-flow factory, index checks and other small static helpers and callbacks.
 */
public final class CoroutineUtils implements OnSelectionListener, okhttp3.Dns, ObjectConstructor {

    /**
     * Four named marker objects, each a distinct BracketedText built once and shared as a public
     * constant.
     */
    public static final BracketedText REMOVED_TASK = new BracketedText("REMOVED_TASK");
    public static final BracketedText CLOSED_EMPTY = new BracketedText("CLOSED_EMPTY");
    public static final BracketedText NULL = new BracketedText("NULL");
    public static final BracketedText NO_VALUE = new BracketedText("NO_VALUE");
    /**
     * One shared instance serves as the Dns, ObjectConstructor and OnSelectionListener
     * implementation.
     */
    public static final CoroutineUtils INSTANCE = new CoroutineUtils();

    /**
     * Each set bit in flags means the caller left that argument out: bit 1 sets replay to 0, bit 2
     * sets extra capacity to 0, and bit 4 picks SUSPEND, while a clear bit 4 gives DROP_OLDEST;
     * e.g. flags 5 with (3, 8) builds (0, 8, SUSPEND).
     */
    public static SharedFlowImpl createSharedFlow$default(int replay, int extraBufferCapacity, int flags) {
        BufferOverflow onBufferOverflow = (flags & 4) != 0 ? BufferOverflow.SUSPEND : BufferOverflow.DROP_OLDEST;
        return createSharedFlow((flags & 1) != 0 ? 0 : replay, (flags & 2) != 0 ? 0 : extraBufferCapacity, onBufferOverflow);
    }

    public static final SharedFlowImpl createSharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        boolean replayNonNegative = replay >= 0;
        String replayErr;
        if (!replayNonNegative) {
            replayErr = "replay cannot be negative, but was " + replay;
            throw new IllegalArgumentException(replayErr.toString());
        }
        boolean bufCapNonNegative = extraBufferCapacity >= 0;
        if (!bufCapNonNegative) {
            String err = "extraBufferCapacity cannot be negative, but was " + extraBufferCapacity;
            throw new IllegalArgumentException(err.toString());
        }
        // With nothing to buffer, only SUSPEND is allowed; e.g. (0, 0, DROP_OLDEST) throws, while
        // (0, 0, SUSPEND) and (1, 0, DROP_OLDEST) pass.
        boolean validBufferSetup = replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND;
        if (!validBufferSetup) {
            String err = "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + onBufferOverflow;
            throw new IllegalArgumentException(err.toString());
        }
        int bufferSize = replay + extraBufferCapacity;
        // The int sum can wrap negative, e.g. Integer.MAX_VALUE + 1, and is then capped at
        // Integer.MAX_VALUE.
        int bufferSize2 = bufferSize < 0 ? Integer.MAX_VALUE : bufferSize;
        return new SharedFlowImpl(replay, bufferSize2, onBufferOverflow);
    }

    public static final long packFloatPair(float high, float low) {
        long packed = Float.floatToIntBits(high);
        long packed2 = packed << 32;
        packed = (long) Float.floatToIntBits(low);
        // The mask stops low's 32 bits from sign-extending into the upper half, so high's bits
        // stay intact when low's bit pattern is negative.
        packed2 |= 0xffffffffL & packed;
        int stability = SizeValue.Empty;
        return packed2;
    }

    /**
     * Valid indices run from 0 to size - 1; e.g. index 3 with size 3 throws
     * IndexOutOfBoundsException.
     */
    public static final void checkIndex(int index, int size) {
        boolean inBounds = index >= 0 && index < size;
        if (!inBounds) {
            throw new IndexOutOfBoundsException(Helpers2.formatPair("index: ", index, ", size: ", size));
        }
    }

    /**
     * Unlike checkIndex, this also accepts index == size, e.g. 3 with size 3, the position just
     * past the end.
     */
    public static final void checkPositionIndex(int index, int size) {
        boolean valid = index >= 0 && index <= size;
        if (!valid) {
            throw new IndexOutOfBoundsException(Helpers2.formatPair("index: ", index, ", size: ", size));
        }
    }

    /**
     * Bounds are checked before order, so (3, 2, 5) passes the first test and throws
     * IllegalArgumentException, while (-1, 2, 5) throws IndexOutOfBoundsException.
     */
    public static final void checkRangeBounds(int start, int end, int size) {
        if (start < 0 || end > size) {
            StringBuilder sb = StateHelpers.buildMessage("fromIndex: ", start, ", toIndex: ", end, ", size: ");
            sb.append(size);
            throw new IndexOutOfBoundsException(sb.toString());
        }
        if (start > end) {
            throw new IllegalArgumentException(Helpers2.formatPair("fromIndex: ", start, " > toIndex: ", end));
        }
    }

    /**
     * Rounds away from zero and then negates: 2.1 gives 3 and then -3, and -2.1 gives -3 and then
     * 3.
     */
    public static final int ceilToIntNegated(float v) {
        double d = v >= 0.0f ? Math.ceil((double) v) : Math.floor((double) v);
        return -(int) ((float) d);
    }

    /**
     * Unpacks width and height and repacks their halves as an offset; e.g. a 100 by 40 size gives
     * (50, 20).
     */
    public static final long halfSize(long packedSize) {
        float width = SizeValue.getWidth(packedSize);
        float height = SizeValue.getHeight(packedSize);
        return HtmlSpanHelper.packOffset(width / 2.0f, height / 2.0f);
    }

    /**
     * Calls the platform's static getEmojiConsistencySet by reflection; a missing class or method,
     * any thrown error, a null result or any element that is not an int[] each yield an empty set.
     */
    @SuppressLint({"BanUncheckedReflection"})
    public static Set getEmojiConsistencySet() {
        Set result;
        try {
            Class<?> cls = Class.forName("android.text.EmojiConsistency");
            Method getSet = cls.getMethod("getEmojiConsistencySet");
            Object raw = getSet.invoke(null);
            if (raw == null) {
                result = Collections.emptySet();
            } else {
                result = (Set) raw;
                Iterator it = result.iterator();
                while (it.hasNext()) {
                    Object element = it.next();
                    if (!(element instanceof int[])) {
                        result = Collections.emptySet();
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            result = Collections.emptySet();
        }
        return result;
    }

    /**
     * Maps 0 to 3 to None, Characters, Words and Sentences; every other value, including
     * negatives, gives Invalid.
     */
    public static String breakTypeName(int type) {
        boolean isNone = type == 0;
        if (isNone) {
            return "None";
        }
        boolean isChars = type == 1;
        if (isChars) {
            return "Characters";
        }
        boolean isWords = type == 2;
        if (isWords) {
            return "Words";
        }
        boolean isSentences = type == 3;
        if (isSentences) {
            return "Sentences";
        }
        return "Invalid";
    }

    public static final ObserverWrapper wrapWithObserver(Function1 $this$wrapWithObserver) {
        Intrinsics.checkParameterIsNotNull($this$wrapWithObserver, "receiver$0");
        return new ObserverWrapper($this$wrapWithObserver);
    }

    /**
     * Resolves every address for the host; a NullPointerException from the platform lookup becomes
     * an UnknownHostException that carries it as its cause.
     */
    @Override
    public List lookup(String hostname) {
        try {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            try {
                InetAddress[] addresses = InetAddress.getAllByName(hostname);
                Intrinsics.checkNotNullExpressionValue(addresses, "InetAddress.getAllByName(hostname)");
                return ArraysKt.toList(addresses);
            } catch (NullPointerException exception) {
                UnknownHostException $this$apply = new UnknownHostException(
                        "Broken system behaviour for dns lookup of ".concat(hostname));
                $this$apply.initCause(exception);
                throw $this$apply;
            }
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so this throw is never reached; it only satisfies the
            // compiler while checked exceptions pass through undeclared.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public Object construct() {
        // Each call returns a new empty TreeSet that uses natural ordering.
        return new TreeSet();
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        // which is ignored; the listener updates ReadTracker.readCount and calls
        // ReportManager.noop before dismissing.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        dialog.dismiss();
    }

    // Rethrows checked exceptions that the interface method does not declare.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
