package unnamed;

public interface PresenterCallbacks {
    void onShow();

    void onHide();

    void updateVisibility(int state);

    void showResultDialog(ConnectionStatsPresenter.StatsSnapshot result);

    void updateStatus();

    void release();
}
