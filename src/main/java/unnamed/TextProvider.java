/*
 * Interface pairing getText, which maps an int to a CharSequence, with getCount, which returns an
 * int.
 */
package unnamed;

public interface TextProvider {
    CharSequence getText(int i);

    int getCount();
}
