package app.moment2;

/**
 * GoodNumDialog callback that keeps a reference to the PrettyUidFragment that opened the dialog.
 */
public final class FragmentClickListener implements GoodNumDialog.Callback {

    public final PrettyUidFragment fragment;

    public FragmentClickListener(PrettyUidFragment fragment) {
        this.fragment = fragment;
    }
}
