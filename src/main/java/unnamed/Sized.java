/*
 * Reports an object's width and height as ints.
 */
package unnamed;

public interface Sized {
    int getHeight();

    int getWidth();
}
