package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anim.AnimView;
import app.radio.RadioRoomPresenter;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.AccountState;
import unnamed.LiveRoomFragment;

/** Version B's room screen (unnamed.LiveRoomFragment), shown over a room of the stand-in: nothing in the tree opens it. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionLiveRoomJobTest {
    final VoiceRoomJobTest room = new VoiceRoomJobTest();

    @After
    public void leave() {
        if (room.program != null) {
            room.leave();
        }
    }

    /** Over the room, the screen listens to it: it plays the room's background and its seat grid shows the seats; a tap on a free seat takes it; a follow is told. */
    @Test
    public void theRoomScreenShowsTheRoomAndAFreeSeatIsTaken() throws Exception {
        room.enter(false, Map.of("themeUrl", "http://127.0.0.1/theme/room.png"));
        room.seated(2);
        LiveRoomFragment screen = new LiveRoomFragment();
        room.room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        room.program.until(() -> screen.presenter != null);
        room.program.idle();
        assertTrue(RadioRoomPresenter.getInstance().listeners.contains(screen));
        assertEquals("http://127.0.0.1/theme/room.png", AnimView.getData(screen.giftPanel));

        AccountState other = RadioRoomPresenter.getInstance().getSeats()[2];
        assertEquals(other.getNickname(), OtherVersionSeatPanelJobTest.name(screen.presenter, 2));
        assertEquals("No.4", OtherVersionSeatPanelJobTest.name(screen.presenter, 3));
        screen.presenter.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(com.ysl.talk.R.id.a95).performClick();
        room.await(() -> room.state().seat[3] == room.me);
        assertEquals(room.me, room.state().seat[3]);

        int shown = ShadowToast.shownToastCount();  // a follow from the card: the program's room and this screen each say it
        Program.tap(room.card(2).getDialog().findViewById(com.ysl.talk.R.id.a33), "Follow");
        room.await(() -> ShadowToast.shownToastCount() >= shown + 2);
        assertEquals(shown + 2, ShadowToast.shownToastCount());
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
    }
}
