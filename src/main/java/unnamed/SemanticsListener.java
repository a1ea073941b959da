package unnamed;

/**
 * A BaseListener that is told about each change through one callback.
 */
public interface SemanticsListener extends BaseListener {
    void onChange(ChangeEvent notUsedValue);
}
