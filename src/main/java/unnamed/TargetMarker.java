/*
 * Marker annotation with no members, allowed on parameters, methods and fields; without @Retention
 * it keeps the default CLASS retention, so reflection can't see it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface TargetMarker {
}
