package unnamed;

/** A list page's presenter: loadData(false) asks for the first page again, loadData(true) for the next one. */
public interface ListPresenter {
    void loadData(boolean refresh);
}
