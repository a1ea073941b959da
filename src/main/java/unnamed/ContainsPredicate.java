/*
 * One-argument function that answers whether a captured collection contains its argument, boxed as
 * a Boolean; PersistentList passes it to removeMatching to drop matching elements.
 */
package unnamed;

import java.util.Collection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContainsPredicate extends Lambda implements Function1 {

    public final Collection elements;

    public ContainsPredicate(Collection collection) {
        super(1);
        this.elements = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(this.elements.contains(obj));
    }
}
