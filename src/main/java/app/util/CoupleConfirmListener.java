package app.util;

import app.talk.dialog.CoupleAnswerDialog;
import unnamed.Dialog3;
import unnamed.OnSelectionListener;

/**
 * Confirms turning down a couple invitation: answers it with op type 2.
 */
public final class CoupleConfirmListener implements OnSelectionListener {
    public final CoupleAnswerDialog dialog;

    public CoupleConfirmListener(CoupleAnswerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelected(Dialog3 prompt, int which) {
        prompt.dismiss();
        dialog.answerCouple(dialog.fromUid, dialog.ringId, 2);
    }
}
