package unnamed;

/**
 * Version B's listener of an animation view (app.anim.RatioImageView): Callback5 under its names, a tapped key's
 * onResult as onKeyClick and the start (onCancel) as onStart.
 */
public abstract class SvgaCallback implements Callback5 {
    public abstract void onKeyClick(String key);

    public abstract void onStart();

    @Override
    public void onResult(String key) {
        onKeyClick(key);
    }

    @Override
    public void onCancel() {
        onStart();
    }
}
