/*
 * An animation item driven by repeated tick calls. Each tick adds 30 to the elapsed time and
 * updates every Sprite in callbacks while the item is alive. Once lifetime is reached, the item
 * goes back to its ComboView's pool for reuse. setListener must be called before that point, or
 * the item is never recycled.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.combo.ComboView;
import app.combo.ComboViewShowTask;
import app.common.ReadTracker;

public abstract class RecyclableItem implements AnimatorTask {
    /**
     * Passed unchanged to each sprite update, together with count and the elapsed time.
     */
    public int index;
    public int count;
    public double elapsedTime;
    public final long lifetime;
    public ArrayList callbacks;
    public AnimationHost listener;

    public RecyclableItem(long lifetime) {
        this.lifetime = lifetime;
    }

    @Override
    public boolean isLooping() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }
    public boolean isReusable() { return isLooping(); }

    @Override
    public final List tick() {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Elapsed time grows by a fixed 30 per tick, so a lifetime of 90 expires on the third
        // tick.
        elapsedTime += 30;
        if (elapsedTime >= lifetime) {
            AnimationHost l = this.listener;
            // With no listener, an expired item stays where it is. Since elapsedTime keeps
            // growing, every later tick takes this branch again.
            if (l != null) {
                // Move this item from the active list to the recycled list of the owning view
                ComboView comboView = (ComboView) l;
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(tracked / 13)) / 13);
                Log.v("CL", "=== MT recycle ===");
                // Resetting clears the callbacks first, so the list this tick returns is empty.
                reset();
                AnimatorPool pool = comboView.animators;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                pool.activeItems.remove(this);
                pool.recycledItems.add(this);
                // Each recycle posts the view's show task to run 3000 ms later.
                comboView.postDelayed(new ComboViewShowTask(comboView), 3000L);
            }
        } else {
            List callbacks = this.callbacks;
            // Each element is cast to Sprite, so any other element type throws ClassCastException.
            if (callbacks != null && callbacks.size() > 0)
                for (var o : (ArrayList<Sprite>)callbacks) {
                    o.update(index, count, elapsedTime);
                }
        }

        return callbacks;
    }

    @Override
    public final void setListener(AnimationHost listener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.listener = listener;
    }

    @Override
    public final void isRunning() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void reset() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        elapsedTime = 0.0d;
        ArrayList callbacks = this.callbacks;
        if (callbacks != null) {
            callbacks.clear();
        }
    }
}
