package unnamed;

import app.common.RcApplication;
import com.ysl.talk.R;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * MineActivity's state: whether it lists the user's own items, and its tab titles.
 */
public final class MineViewModel extends BaseViewModel {
    public boolean mineFlag;
    /** The labels of MineActivity's tabs, in their order: product types 0, 1, 5, 6 and 8, as MainTabActivity names them. */
    public final ArrayList<String> titles = new ArrayList<>(Arrays.asList(RcApplication.getStringRes(R.string.a88),
            RcApplication.getStringRes(R.string.a8_), RcApplication.getStringRes(R.string.a89),
            RcApplication.getStringRes(R.string.hf), RcApplication.getStringRes(R.string.vc)));

    public final boolean isMineMode() {
        return mineFlag;
    }
}
