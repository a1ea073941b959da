/*
 * Lazy mapped view of another sequence: nothing is transformed until iteration. Each next() call
 * pulls one source element and passes it through the transformer, so the function runs again on
 * every pass. Each iterator() call starts a fresh iterator over the source. hasNext simply
 * delegates, and remove always throws because the view is read-only.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappedSequence<T, R> implements Sequence<R> {

    public final Sequence<T> source;
    public final Function1<T, R> transformer;

    /**
     * Both arguments are checked up front, so a null source or transformer fails here rather than
     * on first iteration; the casts only drop the wildcard bounds.
     */
    public MappedSequence(Sequence<? extends T> source, Function1<? super T, ? extends R> transformer) {
        Intrinsics.checkNotNullParameter(source, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.source = (Sequence<T>) source;
        this.transformer = (Function1<T, R>) transformer;
    }

    public static final Sequence getSource(MappedSequence mappedSequence) {
        return mappedSequence.source;
    }

    public static final Function1 getTransformer(MappedSequence mappedSequence) {
        return mappedSequence.transformer;
    }

    @Override
    public Iterator<R> iterator() {
        final class MappedIterator implements Iterator<R>, KMappedMarker {
            public final Iterator<T> iterator = MappedSequence.getSource(MappedSequence.this).iterator();

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public R next() {
                return (R) MappedSequence.getTransformer(MappedSequence.this).invoke(iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappedIterator();
    }
}
