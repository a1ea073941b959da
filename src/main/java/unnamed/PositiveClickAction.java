package unnamed;

/**
 * Button action of the message dialog: passes the press on to the caller's listener.
 */
public final class PositiveClickAction implements OnSelectionListener {
    public final OnSelectionListener callback;

    public PositiveClickAction(OnSelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        callback.onSelected(dialog, which);
    }
}
