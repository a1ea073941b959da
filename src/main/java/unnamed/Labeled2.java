/*
 * Interface for objects that report a text label through getLabel.
 */
package unnamed;

public interface Labeled2 {

    String getLabel();
}
