package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.MainActivity;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.PageOneFragment;

/** List pages of another version (version B) in the program: the gift-map grid (PageOneFragment on BaseListFragment2). */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionListsJobTest {
    static final String MOBILE = "86-13900038301";

    /** Signed in, the grid page (the first tab of the gift wall screen, app.profile.UserProfileActivity) opened from the gift wall of the sheet of the user of the mobile given (mine by default), as it loads its first page. */
    static PageOneFragment grid(Program program, java.util.Map<Integer, Integer> received) throws Exception {
        return grid(program, received, MOBILE);
    }

    static PageOneFragment grid(Program program, java.util.Map<Integer, Integer> received, String sheetOf) throws Exception {
        program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
        int me = program.server.user(MOBILE).uid;
        program.server.receivedGifts.put(me, received);
        MainActivity main = program.start(MainActivity.class);
        unnamed.ProfileDialog sheet = OtherVersionAccountJobTest.profileSheet(program, main, program.server.user(sheetOf).uid);
        Program.tap(sheet.requireDialog().findViewById(R.id.axk), "Gift wall");
        app.profile.UserProfileActivity wall = program.follow(main, app.profile.UserProfileActivity.class);
        return (PageOneFragment) wall.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /** Job: the grid shows the gifts I was sent at the stand-in, a cell each with its count, page by page (20 a page). */
    @Test
    public void theGiftMapGridShowsTheGiftsIWasSentPageByPage() throws Exception {
        try (Program program = new Program()) {
            java.util.Map<Integer, Integer> received = new java.util.HashMap<>();
            for (int id = 1; id <= 23; id++) {
                program.server.addGift(java.util.Map.of("id", id, "name", "Gift " + id, "price", 10));
                received.put(id, id);
            }
            PageOneFragment grid = grid(program, received);
            RecyclerView list = grid.recyclerView;
            program.until(() -> grid.adapter.getDataCount() >= 20);
            assertEquals(20, grid.adapter.getDataCount());
            assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());  // a load tells no share's outcome
            program.idle();  // laid out on the phone's screen
            assertEquals("x1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ao0)).getText().toString());
            list.scrollBy(0, 1000000);  // to its end, as a finger does: the last row drawn asks for the next page
            program.until(() -> grid.adapter.getDataCount() == 23);
            assertEquals(23, grid.adapter.getDataCount());
            assertEquals(23, ((unnamed.GiftInfo) grid.adapter.getItem(22)).count);
        }
    }

    /** Job: another user's sheet's gift wall shows the gifts sent to them, not mine. */
    @Test
    public void anotherUsersGiftWallShowsTheGiftsTheyWereSent() throws Exception {
        try (Program program = new Program()) {
            program.server.addGift(java.util.Map.of("id", 4, "name", "Rose", "price", 10));
            program.server.addGift(java.util.Map.of("id", 5, "name", "Ring", "price", 10));
            program.server.receivedGifts.put(program.server.addUser("86-13800000364", "x").uid, new java.util.HashMap<>(java.util.Map.of(5, 2)));
            PageOneFragment grid = grid(program, new java.util.HashMap<>(java.util.Map.of(4, 3)), "86-13800000364");
            program.until(() -> grid.adapter.getDataCount() > 0);
            program.idle();
            assertEquals(java.util.List.of(1, 5), java.util.List.of(grid.adapter.getDataCount(), ((unnamed.GiftInfo) grid.adapter.getItem(0)).id));
            assertEquals("x2", ((TextView) grid.recyclerView.getChildAt(0).findViewById(R.id.ao0)).getText().toString());
        }
    }

    /** With no gifts sent to me, my sheet shows no gift wall to open, as the program's user card does. */
    @Test
    public void mySheetShowsNoGiftWallWhenNoGiftWasSent() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.start(MainActivity.class);
            unnamed.ProfileDialog sheet = OtherVersionAccountJobTest.profileSheet(program, main, program.server.user(MOBILE).uid);
            program.until(() -> sheet.requireDialog().findViewById(R.id.axk).getVisibility() == View.GONE);
            assertEquals(View.GONE, sheet.requireDialog().findViewById(R.id.axk).getVisibility());
        }
    }

    /**
     * Job: my sheet's gift wall opens the gift wall screen (app.profile.UserProfileActivity) on the grid, whose share item
     * in the screen's menu (shown while my map may be shared) asks, and OK posts my gift map as my moment at the stand-in.
     */
    @Test
    public void theGiftWallsShareItemPostsMyGiftMapAsMyMoment() throws Exception {
        try (Program program = new Program()) {
            program.server.addGift(java.util.Map.of("id", 4, "name", "Rose", "price", 10));
            PageOneFragment grid = grid(program, new java.util.HashMap<>(java.util.Map.of(4, 3)));
            int me = program.server.user(MOBILE).uid;
            androidx.appcompat.widget.ActionMenuView menu = Program.view(grid.requireActivity(), R.id.b5);
            program.until(() -> menu.getChildCount() == 2);
            program.idle();
            assertEquals("x3", ((TextView) grid.recyclerView.getChildAt(0).findViewById(R.id.ao0)).getText().toString());  // the grid drawn under the tabs
            Program.tap(menu.getChildAt(0), "");  // the share icon, before the grid's other item
            program.idle();
            unnamed.SelectionFragment ask = (unnamed.SelectionFragment) grid.getChildFragmentManager().findFragmentByTag("share");
            float dp = program.app.getResources().getDisplayMetrics().density;  // the prompt is its 280dp wide, each button near half of it
            assertEquals(Math.round(280 * dp), ask.requireView().getWidth());
            assertTrue(ask.requireView().findViewById(R.id.ui_dialog_negative).getWidth() > 100 * dp && ask.requireView().findViewById(R.id.ui_dialog_positive).getWidth() > 100 * dp);
            Program.tap(ask.requireView().findViewById(R.id.ui_dialog_positive), program.app.getString(R.string.ui_ok));
            program.until(() -> program.app.getString(R.string.agb).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertEquals(program.app.getString(R.string.agb), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            java.util.Map<String, Object> moment = program.server.moments.get(program.server.moments.size() - 1);
            assertEquals(java.util.List.of(me, "My gift map: Rose x3"), java.util.List.of(moment.get("uid"), moment.get("desc")));
        }
    }
}
