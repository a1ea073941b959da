package jobs;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import app.widget3.UserBadgeView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Numeric ids: UserBadgeView names the activity icon of levels 71 to 80 by its number (2131230882), not through R. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourceIdsTest {
    @Test
    public void level75BadgeShowsItsOwnIcon() {
        UserBadgeView badge = new UserBadgeView(RuntimeEnvironment.getApplication());
        badge.activeLevel = 75;
        badge.refresh();
        BitmapDrawable icon = (BitmapDrawable) badge.viewBinding.ivActive.getDrawable();
        assertEquals(0xFFD98C2E, icon.getBitmap().getPixel(0, 0));
    }
}
