package unnamed;

/** Version B's point of a drawing: the program's TransformState under its x and y. */
public class DrawPoint extends TransformState {
    public float getX() {
        return translationX;
    }

    public void setX(float x) {
        translationX = x;
    }

    public float getY() {
        return translationY;
    }

    public void setY(float y) {
        translationY = y;
    }
}
