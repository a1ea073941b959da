/*
 * Identifies a binding by raw class plus annotation type; of() keys an unannotated class with the
 * NoAnnotation marker so both fields are always non-null.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class TypeAnnotationKey<T> {
    public final Class<? extends Annotation> annotationType;
    public final Class<T> rawType;

    public static @interface NoAnnotation {
    }

    public TypeAnnotationKey(Class<? extends Annotation> annotationType, Class<T> rawType) {
        this.annotationType = annotationType;
        this.rawType = rawType;
    }

    public static <T> TypeAnnotationKey<T> of(Class<T> type) {
        return new TypeAnnotationKey<>(NoAnnotation.class, type);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly this class, so an object of any other type never compares equal even
        // with matching fields.
        if (obj == null || TypeAnnotationKey.class != obj.getClass()) {
            return false;
        }
        TypeAnnotationKey typeAnnotationKey = (TypeAnnotationKey) obj;
        if (!this.rawType.equals(typeAnnotationKey.rawType)) {
            return false;
        }
        return this.annotationType.equals(typeAnnotationKey.annotationType);
    }

    @Override
    public final int hashCode() {
        // For example, an annotation hash of 7 and a raw-type hash of 3 give 7 + 3 * 31 = 100.
        return this.annotationType.hashCode() + (this.rawType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Class<T> cls = this.rawType;
        Class<? extends Annotation> cls2 = this.annotationType;
        // of(String.class) prints "java.lang.String"; keyed with Deprecated it prints
        // "@java.lang.Deprecated java.lang.String".
        if (cls2 == NoAnnotation.class) {
            return cls.getName();
        }
        return "@" + cls2.getName() + " " + cls.getName();
    }
}
