/*
 * Exposes an int status and a text, read through two getters.
 */
package unnamed;

public interface ResultHolder {
    int getStatus();

    String getText();
}
