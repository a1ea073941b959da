package unnamed;

/**
 * A seat effect's player callback as RankListAdapter writes it (start, step, finish, error), heard
 * through the player's Callback5: a result is a step, completion the finish.
 */
public abstract class AnimStepCallback implements Callback5 {
    public abstract void onStep(String step);

    public abstract void onFinished();

    public abstract void onStart();

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete() {
        onFinished();
    }

    @Override
    public void onResult(String path) {
        onStep(path);
    }
}
