package unnamed;

import app.ui.BaseActivity;

/**
 * A prompt's button that acts on the screen under it: 1 is BalanceDialogFragment's confirm (the prompt closes and the
 * recharge page opens).
 */
public final class DialogActivityAction implements OnSelectionListener {
    public final TipDialog dialog;
    public final BaseActivity activity;
    public final int kind;

    public DialogActivityAction(TipDialog dialog, BaseActivity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSelected(Dialog3 source, int which) {
        if (kind == 1) {
            BalanceDialogFragment.runConfirmClicked(dialog, activity, source, which);
        }
    }
}
