package app.moment2;

/**
 * GoodNumDialog callback that keeps a reference to the PrettyItemFragment that opened the dialog.
 */
public final class FragmentClickListener implements GoodNumDialog.Callback {

    public final PrettyItemFragment fragment;

    public FragmentClickListener(PrettyItemFragment fragment) {
        this.fragment = fragment;
    }
}
