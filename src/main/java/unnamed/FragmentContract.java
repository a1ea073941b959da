package unnamed;

/**
 * What a presenter asks of its fragment: a loading spinner and short toasts.
 */
public interface FragmentContract extends PresentableView {
    void showLoading();

    void hideLoading();

    void showToast(int resId);

    void showToast(String text);
}
