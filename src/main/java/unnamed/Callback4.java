/*
 * Callback contract for page scroll, selection and change events, each given one int.
 */
package unnamed;

public interface Callback4 {
    void onPageScrolled(int i);

    void onPageSelected(int i);

    void onPageChanged(int i);
}
