/*
 * Subclasses of this base task executor all report view type 9, because getViewType is final here.
 */
package unnamed;

public abstract class BaseItemViewType extends BaseTaskExecutor {
    @Override
    public final int getViewType() {
        return 9;
    }
}
