package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.widget3.UserBadgeView;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Numeric ids: UserBadgeView names the activity icon of levels 71 to 80 by its number (2131230882), not through R. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void level75BadgeShowsItsOwnIcon() {
        UserBadgeView badge = new UserBadgeView(RuntimeEnvironment.getApplication());
        badge.activeLevel = 75;
        badge.refresh();
        assertEquals(R.drawable.do_, shadowOf(badge.viewBinding.ivActive.getDrawable()).getCreatedFromResId());
    }
}
