package unnamed;

/** A ranking presenter: loads the first page, or the next one from where the list stands. */
public interface RankLoader {
    void loadDatas(boolean refresh);
}
