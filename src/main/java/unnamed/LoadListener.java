package unnamed;

/** A paged presenter under the name load: load(false) the first page again, load(true) the next one. */
public interface LoadListener extends ListPresenter {
    void load(boolean refresh);

    @Override
    default void loadData(boolean refresh) {
        load(refresh);
    }
}
