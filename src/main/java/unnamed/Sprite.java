package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * One bitmap of a running animation, moved on each frame.
 */
public interface Sprite {
    void update(int first, int second, double elapsed);

    Paint getPaint();

    Bitmap getBitmap();

    int getX();

    int getY();
}
