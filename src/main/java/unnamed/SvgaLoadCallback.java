package unnamed;

import android.view.View;
import app.moment2.LuckyBagDialog;

/**
 * Hides the lucky bag dialog's opening animation once it has played, or when it fails.
 */
public final class SvgaLoadCallback implements Callback5 {
    public final LuckyBagDialog dialog;

    public SvgaLoadCallback(LuckyBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onComplete() {
        dialog.svgaView.setVisibility(View.GONE);
    }

    @Override
    public final void onError() {
        dialog.svgaView.setVisibility(View.GONE);
    }

    @Override
    public final void onResult(String path) {
    }
}
