/*
 * Field annotation, kept at runtime, that marks whether a field is read during deserialization and
 * written during serialization. Both flags default to true, so it changes nothing unless one of
 * them is set to false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonOptions {
    boolean deserialize() default true;

    boolean serialize() default true;
}
