/*
 * Provides null-tolerant equality and a builder that prints an object as its simple class name,
 * followed by name=value fields in braces in the order they were added.
 */
package unnamed;

import java.util.ArrayList;

import com.google.android.gms.common.internal.Preconditions;

public final class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        // True when both are the same reference, including both null. A null a with a non-null b
        // returns false without calling equals.
        return a == b || (a != null && a.equals(b));
    }

    public static final class ToStringHelper {
        public final ArrayList fields;
        public final Object instance;

        public ToStringHelper(Object instance) {
            Preconditions.checkNotNull(instance);
            this.instance = instance;
            this.fields = new ArrayList();
        }

        public final void addField(Object value, String name) {
            this.fields.add(name + "=" + value);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.instance.getClass().getSimpleName());
            sb.append('{');
            ArrayList arrayList = this.fields;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                sb.append((String) arrayList.get(i));
                // The separator goes only between fields, so fields a=1 and b=2 print as Foo{a=1,
                // b=2}, and no fields print as Foo{}.
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
