/*
 * Small helpers over element sequences: mapping with a transform while dropping null results,
 * taking the first element a filtered sequence yields, and copying an iterable into an ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class SequenceExtKt extends BaseSettingsItem {
    /**
     * Only the first element is pulled from the filtering iterator; null is returned when the
     * iterator has none.
     */
    public static final Object firstOrNull(FilterSequence filterSequence) {
        FilterSequence.FilterIterator iterator = new FilterSequence.FilterIterator(filterSequence);
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }
    
    /**
     * The transform is wrapped first and the NotNullPredicate filter is applied to its output, so
     * null results of the transform are dropped.
     */
    public static final FilterSequence transformNotNull(ElementIterable elementIterable, Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "transform");
        TransformSequence transformSequence = new TransformSequence(elementIterable, function1);
        NotNullPredicate predicate = NotNullPredicate.INSTANCE;
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        return new FilterSequence(transformSequence, predicate);
    }
    /**
     * Copies elements in iteration order, including any nulls; an empty iterable yields an empty
     * list.
     */
    public static final ArrayList toArrayList(ElementIterable elementIterable) {
        ArrayList arrayList = new ArrayList();
        Iterator it = elementIterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            arrayList.add(next);
        }
        return arrayList;
    }
}
