package unnamed;

import android.view.View;

import app.gift.ui.CarAnimView;

/** Places the car view at the height of its anchor (the seat list) once both are laid out. */
public final class CarAnimTask implements Runnable {
    public final CarAnimView view;

    public CarAnimTask(CarAnimView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.post(new Runnable() {
            @Override
            public final void run() {
                View anchor = view.anchorView;
                if (anchor == null) {
                    return;
                }
                int[] anchorPos = new int[2];
                int[] viewPos = new int[2];
                anchor.getLocationInWindow(anchorPos);
                view.getLocationInWindow(viewPos);
                view.setTranslationY(view.getTranslationY() + anchorPos[1] + anchor.getHeight() / 2f - viewPos[1] - view.getHeight() / 2f);
            }
        });
    }
}
