package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.country2.CountryListActivity;
import app.radio.RadioRoomPresenter;
import app.ui.MainActivity;
import com.ysl.talk.R;
import java.util.List;
import java.util.Map;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import ui.RoomActivity;
import unnamed.ChatRoom;
import unnamed.PartyTabFragment;
import unnamed.PinDialog;
import unnamed.RecyclerAdapter;

/**
 * Job: the party tab lists the server's rooms; tapping one enters it, the room screen shows its title; back keeps the room
 * under the main screen's floating room button, whose close leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)  // the room presenter is one per process: the job first, from no room
public class RoomJobTest {

    @Test
    public void listJoinShowTitleLeave() throws Exception {
        try (Program program = new Program()) {
            program.server.addRoom(Map.of("rid", 2001, "title", "Evening Talk", "subtitle", "", "icon", ""));
            MainActivity main = recommended(program);
            RoomActivity room = tap(program, main, "Evening Talk");
            program.until(() -> shows(room.getWindow().getDecorView(), "Evening Talk"));
            assertTrue(shows(room.getWindow().getDecorView(), "Evening Talk"));
            assertTrue(RadioRoomPresenter.getInstance().isAttached());

            program.back(room, main);  // the room stays, under the main screen's floating room button
            assertTrue(RadioRoomPresenter.getInstance().isAttached());
            main.floatWindow.findViewById(R.id.w2).performClick();
            program.idle();
            assertFalse(RadioRoomPresenter.getInstance().isAttached());
        }
    }

    @Test
    public void lockedRoomWithWrongPasswordShowsTheError() throws Exception {
        try (Program program = new Program()) {
            program.server.addRoom(Map.of("rid", 2002, "title", "Locked Talk", "passwd", "1234"));
            RoomActivity room = enter(program, "Locked Talk");
            PinDialog ask = shown(room, PinDialog.class);
            EditText pin = ask.getView().findViewById(R.id.room_password_input);
            for (String digit : "9999".split("")) {
                pin.append(digit);  // the fourth digit submits
            }
            program.idle();
            TextView message = shown(room, PinDialog.class).getView().findViewById(R.id.room_password_message);
            assertEquals(room.getString(R.string.rooma_password_wrong), message.getText().toString());
            assertFalse(RadioRoomPresenter.getInstance().isAttached());
        }
    }

    /** A join that the server refuses with an error says the room wasn't entered (not a timeout). */
    @Test
    public void refusedJoinSaysTheRoomWasNotEntered() throws Exception {
        try (Program program = new Program()) {
            program.server.addRoom(Map.of("rid", 2005, "title", "Busy Talk"));
            program.server.on("Action/RoomApi.joinRoom", call -> { throw new standin.ApiServer.ApiError(1, "busy"); });
            RoomActivity room = enter(program, "Busy Talk");
            TextView message = shown(room, unnamed.TipDialogFragment.class).requireView().findViewById(R.id.ui_dialog_message);
            assertEquals("Couldn't enter the room, please try again", message.getText().toString());
            assertFalse(RadioRoomPresenter.getInstance().isAttached());
        }
    }

    /** A room with a picture and a bulletin, entered after a plain room was left, shows its picture in its header and keeps its bulletin. */
    @Test
    public void roomEnteredAfterAnotherShowsItsPictureAndBulletin() throws Exception {
        try (Program program = new Program()) {
            program.server.photos.put("/photo/talk.png", program.app.getAssets().open("avatar_default.png").readAllBytes());
            program.server.addRoom(Map.of("rid", 2008, "title", "Plain Talk"));
            program.server.addRoom(Map.of("rid", 2009, "title", "Picture Talk", "icon", program.server.baseUrl() + "/photo/talk.png", "bulletin", "Be kind"));
            MainActivity main = recommended(program);
            RoomActivity plain = tap(program, main, "Plain Talk");
            program.until(() -> shows(plain.getWindow().getDecorView(), "Plain Talk"));
            program.idle();
            program.back(plain, main);
            main.floatWindow.findViewById(R.id.w2).performClick();  // the plain room left
            program.idle();
            RoomActivity room = tap(program, main, "Picture Talk");
            android.widget.ImageView header = Program.view(room, R.id.ab2);
            program.until(() -> header.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            program.idle();
            assertTrue("no picture in the header", header.isShown() && header.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            assertEquals("Be kind", RadioRoomPresenter.getInstance().getRoom().getNotice());
        }
    }

    /** The party tab's row of countries opens the grid of the rooms of the country tapped, under its name. */
    @Test
    public void aCountryOpensItsRooms() throws Exception {
        try (Program program = new Program()) {
            program.server.addRoom(Map.of("rid", 2003, "title", "Lagos Talk", "country", "NG"));
            program.server.addRoom(Map.of("rid", 2004, "title", "Marina Talk", "country", "SG"));
            MainActivity main = recommended(program);
            RecyclerView countries = ((PartyTabFragment) main.fragments.get(0)).children.get(1).getView().findViewById(R.id.ael);
            countries.getChildAt(0).performClick();
            CountryListActivity nigeria = program.follow(main, CountryListActivity.class);
            program.idle();
            assertEquals("Nigeria", nigeria.getToolbar().getTitle().toString());
            List<?> rooms = ((RecyclerAdapter<?, ?>) nigeria.binding.recyclerView.getAdapter()).getData();
            assertEquals(1, rooms.size());
            assertEquals(2003, ((ChatRoom) rooms.get(0)).getRoomId());
        }
    }

    /** Starts from a saved login and swipes the party tab to its recommended list. */
    static MainActivity recommended(Program program) throws Exception {
        program.savedAccount("86-13800000002", "e10adc3949ba59abbe56e057f20f883e");
        MainActivity main = program.start(MainActivity.class);
        PartyTabJobTest.showPage(program, main, 1);
        return main;
    }

    /** Taps the row with the title in the party tab's recommended list. */
    static RoomActivity enter(Program program, String title) throws Exception {
        return tap(program, recommended(program), title);
    }

    static RoomActivity tap(Program program, MainActivity main, String title) throws Exception {
        RecyclerView list = ((PartyTabFragment) main.fragments.get(0)).children.get(1).getView().findViewById(R.id.aet);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), title)) {
                list.getChildAt(i).performClick();
            }
        }
        program.idle();
        return program.follow(main, RoomActivity.class);
    }

    /** The fragment of the type that the room shows, waiting up to ten seconds for the answers that open it. */
    static <F extends Fragment> F shown(RoomActivity room, Class<F> type) throws InterruptedException {
        for (int wait = 0; wait < 100; wait++) {
            for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isResumed()) {
                    return type.cast(fragment);
                }
            }
            Thread.sleep(100);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
