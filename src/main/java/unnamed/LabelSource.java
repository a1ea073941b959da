/*
 * Exposes a title and a description string for whatever implements it.
 */
package unnamed;

public interface LabelSource {

    String getDescription();

    String getTitle();
}
