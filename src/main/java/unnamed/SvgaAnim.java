package unnamed;

import android.widget.ImageView;

import app.anim.AnimPlayer;

import java.util.HashMap;

/**
 * One animation waiting in SvgaPlayer's queue: type 1 plays path through the player's source loader,
 * other types play it as a local file, with the dynamic images and texts put into it.
 */
public class SvgaAnim {
    public String path;
    public int type;
    public ImageView.ScaleType scaleType;
    public HashMap<String, AnimPlayer.ImageInfo> dynamicKey;
    public HashMap<String, AnimPlayer.TextInfo> dynamicValue;
    public FinishCallback callback;

    public interface FinishCallback {
        void onFinished();
    }

    /** Version B's names: the dynamic images and texts, and the listener told when it has played. */
    public HashMap<String, AnimPlayer.ImageInfo> params;
    public HashMap<String, AnimPlayer.TextInfo> extraParams;
    public FinishListener finishListener;

    public interface FinishListener {
        void onFinish();
    }
}
