package unnamed;

/** A ranking presenter: loads the first page, or the next one from where the list stands. */
public interface RankLoader extends ListPresenter {
    void loadDatas(boolean refresh);

    /** Version B's name (ListPresenter): the pages that a list page asks for. */
    @Override
    default void loadData(boolean refresh) {
        loadDatas(refresh);
    }
}
