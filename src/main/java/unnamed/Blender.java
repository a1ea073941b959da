/*
 * Contract for weighted blending of two values at a given long position, either forward or
 * backward.
 */
package unnamed;

public interface Blender<V extends Value> {
    V blendBackward(long j, V v, V v2);

    V blendForward(long j, V v, V v2);

    float getWeight();
}
