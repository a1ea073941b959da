package unnamed;

/**
 * Version B's listener of an AnimView's load (AnimView.setCallback takes a Callback5): its result is the loaded
 * path, and its end the first frame shown.
 */
public abstract class LoadCallback implements Callback5 {
    public abstract void onError();

    public abstract void onFirstFrame();

    public abstract void onStart();

    public abstract void onLoad(String path);

    @Override
    public void onResult(String path) {
        onLoad(path);
    }

    @Override
    public void onComplete() {
        onFirstFrame();
    }

    @Override
    public void onCancel() {
    }
}
