package unnamed;

/**
 * 一個可取消的東西
 */
public interface Cancelable {
    /**
     * 取消任務
     */
    void cancel();
}
