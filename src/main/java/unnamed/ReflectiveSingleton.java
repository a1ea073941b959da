/*
 * Exposes one shared instance of a TypedBase over Object through INSTANCE, and declares nothing of
 * its own.
 */
package unnamed;

public final class ReflectiveSingleton extends TypedBase<Object> {
   public static final ReflectiveSingleton INSTANCE = new ReflectiveSingleton();
}
