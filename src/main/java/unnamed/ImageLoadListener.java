package unnamed;

import app.callback.Callback;

/**
 * Version B's image load listener: the program's image callback, with the loaded image handed to
 * onLoadComplete.
 */
public class ImageLoadListener extends Callback<Object> {
    public void onLoadComplete(Object result) {
    }

    @Override
    public void onSuccess(Object result) {
        onLoadComplete(result);
    }
}
