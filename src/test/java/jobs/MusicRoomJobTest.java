package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.ktv.ItemSelectActivity;
import app.ktv.MediaPickActivity;
import app.radio.RadioRoomPresenter;
import app.room.ui.ActionMenuDialog;
import app.ui.MainActivity;
import app.ui.MusicRoomActivity;
import bpb.RoomFragment;
import com.ysl.talk.R;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import ui.RoomActivity;
import unnamed.SongPlayerFragment;

/**
 * Jobs of the music room: the room's avatar opens its page (MusicRoomActivity), which shows the room and follows it;
 * in a room with a game, the room menu's games item opens the local songs player, whose Add picks a song of the
 * device's media store into the local songs list.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicRoomJobTest {
    static int rooms = 4001;
    Program program;
    RoomActivity room;

    @Test
    public void theRoomsAvatarOpensItsPageWhichFollowsTheRoom() throws Exception {
        int rid = enter(0);
        Program.view(room, R.id.ab2).performClick();
        MusicRoomActivity page = program.follow(room, MusicRoomActivity.class);
        program.until(() -> page.roomFragment.nameText.getText().length() > 0);
        assertEquals("Music Room " + rid, page.roomFragment.nameText.getText().toString());
        assertEquals(String.valueOf(rid), page.roomFragment.roomIdText.getText().toString());
        assertEquals("Songs all night", page.roomFragment.signatureText.getText().toString());

        Program.tap(page.followButton, "Follow");
        program.until(() -> page.roomFragment.isPinned);
        int me = program.server.user("86-13800000002").uid;
        assertTrue(program.server.party.collects.get(me).contains(rid));

        Program.tap(page.followButton, "Unfollow");  // and lets it go
        program.until(() -> !page.roomFragment.isPinned);
        assertEquals("Follow", page.followButton.getText().toString());
        assertTrue(program.server.party.collects.get(me).isEmpty());
    }

    @Test
    public void theGamesItemsPlayerAddsALocalSongAndDeletesIt() throws Exception {
        MediaPickActivity pick = picker();
        pick.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hb).performClick();
        Program.tap(pick.confirmButton, "Add");
        assertTrue(pick.isFinishing());

        ItemSelectActivity mine = (ItemSelectActivity) program.launch(list);
        assertEquals(1, mine.adapter.getItemCount());
        assertEquals("River Song", ((unnamed.Item2) mine.adapter.getItem(0)).name);
        Program.tap(mine.selectAllBox, "Select all");
        Program.tap(mine.deleteButton, "Delete");
        program.idle();  // its confirm laid out
        Program.tap(((unnamed.TipDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).positiveButton, "Confirm");  // its confirm deletes them
        assertEquals(0, mine.adapter.getItemCount());
    }

    /** The song tapped, then Select all, is added once. */
    @Test
    public void aSongPickedThenSelectAllIsAddedOnce() throws Exception {
        MediaPickActivity pick = picker();
        pick.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hb).performClick();
        Program.tap(pick.selectAllButton, "Select all");
        Program.tap(pick.confirmButton, "Add");
        assertEquals(1, ((ItemSelectActivity) program.launch(list)).adapter.getItemCount());
    }

    Intent list;

    /** The local songs player of a game room, its Add tapped: the picker over the local songs list (list), the media store's one song scanned. */
    MediaPickActivity picker() throws Exception {
        File song = new File(program().app.getFilesDir(), "river.mp3");  // the one song of the device's media store
        java.nio.file.Files.write(song.toPath(), new byte[1024]);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new android.content.ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor songs = new MatrixCursor(columns);
                songs.addRow(new Object[] {7, "River Song", song.getPath(), "Andy", 180000, 1, "audio/mpeg"});
                return songs;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        Shadows.shadowOf(program.app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        enter(1);
        Program.view(room, R.id.yg).performClick();
        ActionMenuDialog menu = RoomJobTest.shown(room, ActionMenuDialog.class);
        RecyclerView items = menu.getView().findViewById(R.id.a_y);
        program.until(() -> item(items, "Games") != null);
        item(items, "Games").performClick();
        SongPlayerFragment player = RoomJobTest.shown(room, SongPlayerFragment.class);
        Program.tap(player.getView().findViewById(R.id.am7), "Add");  // the list, and over it the picker
        list = Shadows.shadowOf(program.app).getNextStartedActivity();
        Intent over = Shadows.shadowOf(program.app).getNextStartedActivity();
        if (list.getComponent().getClassName().equals(MediaPickActivity.class.getName())) {  // Robolectric hands them back latest first
            Intent first = over;
            over = list;
            list = first;
        }
        MediaPickActivity pick = (MediaPickActivity) program.launch(over);
        program.until(() -> pick.adapter.getItemCount() > 0);  // the media store scanned
        assertEquals("River Song", pick.adapter.getItem(0).name);
        return pick;
    }

    Program program() throws Exception {
        return program = new Program();
    }

    /** Starts the program and enters a room of the game type from the party tab's list; the room's id. */
    int enter(int gameType) throws Exception {
        int rid = rooms++;
        if (program == null) {
            program();
        }
        program.server.addRoom(new HashMap<>(Map.of("rid", rid, "title", "Music Room " + rid, "subtitle", "Songs all night", "game_type", gameType)));
        MainActivity main = RoomJobTest.recommended(program);
        room = RoomJobTest.tap(program, main, "Music Room " + rid);
        RoomJobTest.shown(room, RoomFragment.class);
        program.idle();
        return rid;
    }

    static View item(RecyclerView items, String title) {
        for (int i = 0; i < items.getChildCount(); i++) {
            if (RoomJobTest.shows(items.getChildAt(i), title)) {
                return items.getChildAt(i);
            }
        }
        return null;
    }

    @After
    public void leave() {
        if (RadioRoomPresenter.getInstance().isAttached()) {
            RadioRoomPresenter.getInstance().leaveRoom();
        }
        program.idle();
        program.close();
        app.radio.LocalMusicPlayer.getInstance().localMusic.clear();  // the next test's device has no local songs
    }
}
