/*
 * Immutable holder for a single label string, set once at construction.
 */
package unnamed;

public final class ProcessLabel {
    public final String label;

    public ProcessLabel(String label) {
        this.label = label;
    }
}
