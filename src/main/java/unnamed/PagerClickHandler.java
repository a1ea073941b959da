/*
 * Carries a controller and an integer kind as a TouchClickView callback, both fixed at
 * construction.
 */
package unnamed;

import app.widget4.TouchClickView;

public final class PagerClickHandler implements TouchClickView.Callback {
    public final Object controller;
    public final int kind;

    public PagerClickHandler(Object controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }
}
