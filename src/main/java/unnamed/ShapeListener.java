/*
 * Callback with one method, applyShape, that receives an sw4 value.
 */
package unnamed;

public interface ShapeListener {
    void applyShape(sw4 shape);
}
