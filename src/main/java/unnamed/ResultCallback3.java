/*
 * A LiveData Observer whose onChanged forwards each value to onResult.
 */
package unnamed;

import androidx.lifecycle.Observer;

public interface ResultCallback3<T> extends Observer<T> {
    void onResult(T t);

    @Override
    default void onChanged(T t) {
        onResult(t);
    }
}
