package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Observable value that the view models publish to their screens.
 */
public class LiveDataBase<T> extends MutableLiveData<T> {
    public LiveDataBase() {
    }

    public LiveDataBase(T value) {
        super(value);
    }
}
