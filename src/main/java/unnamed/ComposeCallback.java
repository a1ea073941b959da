package unnamed;

/**
 * Single-method callback that receives an int and four builder functions together in one dispatch.
 */
public interface ComposeCallback {
    void dispatch(int i, Function1 effectBuilder, Function2 sceneBuilder, Function1 dataBuilder, Function3 adParams);
}
