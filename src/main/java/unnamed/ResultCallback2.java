/*
 * Callback that receives two int values and a string.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(int i, int i2, String str);
}
