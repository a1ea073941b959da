/*
 * Getter-only contract for numeric figures, a label and an enabled flag.
 */
package unnamed;

public interface Metrics {
    double getScore();

    long getCount();

    long getTotal();

    boolean isEnabled();

    String getLabel();
}
