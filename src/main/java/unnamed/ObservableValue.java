package unnamed;

/**
 * Version B's name for an observed value: the program's LiveDataBase.
 */
public class ObservableValue<T> extends LiveDataBase<T> {
}
