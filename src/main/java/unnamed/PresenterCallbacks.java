/*
 * Calls a presenter makes on its view: show, hide, visibility, stats results, status and release.
 */
package unnamed;

public interface PresenterCallbacks {
    void onShow();

    void onHide();

    void updateVisibility(int state);

    void showResultDialog(ConnectionStatsPresenter.StatsSnapshot result);
    /**
     * By default a call-state update just shows the result dialog.
     */
    default void updateCallState(ConnectionStatsPresenter.StatsSnapshot result) { showResultDialog(result); }

    void updateStatus();

    void release();
}
