package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.ui.MainActivity;
import com.ysl.talk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ItemData;
import unnamed.MomentVisitFragment;

/**
 * Version B's moment list (MomentVisitFragment, which nothing in the program opens), shown over the main screen after a
 * saved login with the arguments its newInstance gives (list type 111, no topic): the recommended moments from the
 * stand-in, a like on another's, and my own deleted from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionMomentsJobTest {
    static final String MOBILE = "86-13900038701";

    /** Job: the moments listed newest first; a row is a card that fits the screen; a tap on the heart of another's moment likes it; my moment's menu deletes it. */
    @Test
    public void theMomentListLikesAMomentAndDeletesMineFromItsMenu() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int me = program.server.user(MOBILE).uid;
            int theirs = (Integer) program.server.addMoment(program.server.addUser("86-13900038702", "e10adc3949ba59abbe56e057f20f883e").uid, "Their moment").get("usid");
            int mine = (Integer) program.server.addMoment(me, "My moment").get("usid");
            MainActivity main = program.start(MainActivity.class);
            MomentVisitFragment page = OtherVersionFeedsJobTest.show(main, MomentVisitFragment.newInstance(111, 0), program);
            program.until(() -> page.adapter.getDataCount() == 2);
            program.idle();  // the page laid out on a phone's screen: its list gets the room
            assertTrue(page.recyclerView.getHeight() + " px high list", page.recyclerView.getHeight() > main.getWindow().getDecorView().getHeight() / 2);
            assertEquals("My moment", OtherVersionFeedsJobTest.text(page.recyclerView, 1, R.id.mb));  // after the list's 8dp spacer
            page.recyclerView.scrollToPosition(2);
            program.idle();
            View their = page.recyclerView.findViewHolderForAdapterPosition(2).itemView;
            assertEquals("Their moment", ((TextView) their.findViewById(R.id.mb)).getText().toString());
            assertTrue(their.getHeight() + " px high row", their.getHeight() < main.getWindow().getDecorView().getHeight());  // a card that fits the screen

            Program.tap(their.findViewById(R.id.ae4), "");  // the heart: a like
            program.until(() -> program.server.likes(theirs) == 1);
            program.until(() -> ((ItemData) page.adapter.getItem(1)).getLikeState() == 1);
            assertEquals("1", ((TextView) their.findViewById(R.id.amt)).getText().toString());

            page.recyclerView.scrollToPosition(1);
            program.idle();
            Program.tap(page.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vn), "");  // my moment's menu
            program.idle();  // the menu laid out
            View delete = page.dropdownPopup.getContentView().findViewById(R.id.ajt);
            Program.tap(delete, "Delete");
            program.idle();  // its confirm laid out
            unnamed.TipDialog confirm = (unnamed.TipDialog) ShadowDialog.getLatestDialog();
            Program.tap(confirm.positiveButton, "Delete");
            program.until(() -> page.adapter.getDataCount() == 1);
            assertTrue(program.server.moments.stream().noneMatch(m -> m.get("usid").equals(mine)));
            assertEquals("Their moment", ((ItemData) page.adapter.getItem(0)).getContent());
        }
    }

    /** Job: a moment of type 100 (the lucky letter) drawn as a card that fits the screen, its words and heart inside it. */
    @Test
    public void aLuckyLetterMomentIsACardOnTheScreen() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            program.server.addMoment(program.server.addUser("86-13900038702", "e10adc3949ba59abbe56e057f20f883e").uid, "").put("type", 100);
            MainActivity main = program.start(MainActivity.class);
            MomentVisitFragment page = OtherVersionFeedsJobTest.show(main, MomentVisitFragment.newInstance(111, 0), program);
            program.until(() -> page.adapter.getDataCount() == 1);
            program.idle();
            View row = page.recyclerView.findViewHolderForAdapterPosition(1).itemView;
            assertTrue(row.getHeight() + " px high row", row.getHeight() < main.getWindow().getDecorView().getHeight());
            for (int id : new int[] {R.id.aon, R.id.at_, R.id.ae4}) {  // the event's words, the letter's and the heart
                View part = row.findViewById(id);
                android.graphics.Rect in = new android.graphics.Rect();
                ((android.view.ViewGroup) row).offsetDescendantRectToMyCoords(part, in);
                assertTrue(part.getWidth() + "x" + part.getHeight() + " at " + in.top, part.getWidth() > 0 && part.getHeight() > 0 && in.top >= 0 && in.top + part.getHeight() <= row.getHeight());
            }
            assertEquals("Lucky letter event", ((TextView) row.findViewById(R.id.aon)).getText().toString());
        }
    }
}
