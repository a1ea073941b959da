/*
 * DataSource that also exposes a ByteValue model, an item count and its ScreenConfig.
 */
package unnamed;

public interface ScreenDataSource extends DataSource {
    ByteValue getModel();

    int getCount();

    ScreenConfig getConfig();
}
