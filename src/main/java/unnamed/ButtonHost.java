/*
 * Single-method callback: implementers react in onButtonClick, with no arguments passed.
 */
package unnamed;

public interface ButtonHost {
    void onButtonClick();
}
