package unnamed;

/**
 * Presenter that loads data for the view bound to it; the view is dropped on destroy.
 */
public class BasePresenter implements Presenter<PresentableView> {
    public PresentableView view;

    /**
     * What a presenter tells its screen about a request's progress.
     */
    public interface ViewCallback {
        void onLoading();

        void onRefresh();

        void onReset();

        void onHidden();

        void onError(int code, String message);

        void onStatus(int code, String status, String message);
    }

    /** The list model of the data it loads, for a list page that shows it (none by default). */
    public BaseViewModel getModel() {
        return null;
    }

    @Override
    public void bind(PresentableView component) {
        view = component;
    }

    @Override
    public void destroy() {
        view = null;
    }
}
