/*
 * Reacts only to completion: onComplete takes the dialog's courting effect out of view and shows
 * its effect container, while onCancel, onError and onResult do nothing.
 */
package app.util;

import android.view.View;

import app.talk.dialog.CoupleAnswerDialog;
import unnamed.Callback5;

/**
 * When the courting animation has played, hides it and shows the answer buttons.
 */
public final class CourtingPlayListener implements Callback5 {
    public final CoupleAnswerDialog dialog;

    public CourtingPlayListener(CoupleAnswerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        // GONE rather than INVISIBLE, so the finished effect no longer takes up layout space.
        dialog.courtingEffect.setVisibility(View.GONE);
        dialog.effectContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onResult(String result) {
    }
}
