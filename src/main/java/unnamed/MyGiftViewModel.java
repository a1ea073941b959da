package unnamed;

import com.ysl.talk.R;

import java.util.Arrays;
import java.util.List;

/**
 * State of version B's my items screen (app.gift.MyGiftActivity): whether it lists my items, and
 * the titles of its five mall tabs (shop types 0, 1, 5, 6 and 8).
 */
public final class MyGiftViewModel extends BaseViewModel {
    private boolean mine;

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public List<String> getTabTitles() {
        return Arrays.asList(ResourceUtils.getString(R.string.w6_mall_tab_frames), ResourceUtils.getString(R.string.w6_mall_tab_rides),
                ResourceUtils.getString(R.string.w6_mall_tab_gifts), ResourceUtils.getString(R.string.w6_mall_tab_greetings),
                ResourceUtils.getString(R.string.w6_mall_tab_medals));
    }
}
