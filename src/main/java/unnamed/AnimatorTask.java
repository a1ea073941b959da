package unnamed;

import java.util.List;

/**
 * An animation that a view pool runs frame by frame.
 */
public interface AnimatorTask {
    boolean isLooping();

    List tick();

    /** The frame's sprites, after one step of the animation. */
    default List getSprites() { return tick(); }

    void setListener(AnimationHost host);

    void isRunning();

    void reset();

    void emit(boolean flag, int x, int y, BubbleHolder holder);

    int getType();
}
