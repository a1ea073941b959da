package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.radio.RadioRoomPresenter;
import app.room.ui.ActionMenuDialog;
import app.ui.MusicRoomActivity;
import app.room.ui.UserCardDialog;
import app.ui.MainActivity;
import bpb.RoomFragment;
import com.ysl.talk.R;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.internal.RtcEngineImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.ApiServer;
import standin.RoomActions;
import standin.RoomMenuActions;
import ui.RoomActivity;
import unnamed.Dialog3;
import unnamed.PackedMath;
import unnamed.PartyTabFragment;

/** Jobs inside a voice room (room 3001), entered from the party tab as RoomJobTest enters one. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)  // the room's voice engine is one per process: the voice job first, from a fresh one
public class VoiceRoomJobTest {
    static int rooms = 3001;
    /** Each test's own room: the program keeps a room's IM presenter by its id for the process. */
    final int rid = rooms++;
    Program program;
    MainActivity main;
    RoomActivity room;
    RoomFragment screen;
    int me;
    final List<RtcEngineImpl> ears = new ArrayList<>();

    /**
     * Job: an empty seat puts me in the room's voice channel as a speaker, my mic button mutes me, my card's mic button
     * leaves the seat and the channel (my card offers no chat with myself).
     */
    @Test
    public void aSeatSpeaksItsMicMutesAndMyCardLeavesIt() throws Exception {
        enter(false);
        Ear ear = new Ear(ears);
        Program.tap(seat(1).findViewById(R.id.fj), "");
        await(() -> ear.speaking.contains(me));
        assertEquals(me, state().seat[1]);
        assertTrue(ear.speaking.contains(me));

        Program.view(room, R.id.uk).performClick();
        await(() -> !ear.speaking.contains(me) && state().muted.containsKey(me));
        assertEquals(1, (int) state().muted.get(me));
        assertFalse(ear.speaking.contains(me));

        assertTrue(MallJobTest.shown(card(1).getDialog().getWindow().getDecorView(), "Chat") == null);
        Program.tap(card(1).getDialog().findViewById(R.id.th), "Mic");
        await(() -> ear.left.contains(me));
        assertEquals(0, state().seat[1]);
        assertTrue(ear.left.contains(me));
    }

    /** Rule: the owner, seated, locks a free seat from its menu; the seat then takes no one, until unlocked. */
    @Test
    public void theOwnerLocksASeatThatThenTakesNoOne() throws Exception {
        enter(true);
        Program.tap(seat(2).findViewById(R.id.fj), "");
        await(() -> RadioRoomPresenter.getInstance().getSeats()[2] != null);
        Program.tap(seat(3).findViewById(R.id.fj), "");
        program.idle();
        menuItem(1, "Lock seat");
        await(() -> RadioRoomPresenter.getInstance().isSeatLocked(3, false));
        assertTrue(RadioRoomPresenter.getInstance().isSeatLocked(3, false));
        ApiServer.User other = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        assertTrue(as(other, "Action/RoomApi.joinMic&pos=3").contains("locked"));
        assertTrue(as(other, "Action/RoomApi.joinMic&pos=2").contains("taken"));

        Program.tap(seat(3).findViewById(R.id.fj), "");
        program.idle();
        menuItem(1, "Unlock seat");
        await(() -> !RadioRoomPresenter.getInstance().isSeatLocked(3, false));
        as(other, "Action/RoomApi.joinMic&pos=3");
        assertEquals(other.uid, state().seat[3]);
    }

    /** Job: a line I send in the room's chat shows in its chat list, laid out in it. */
    @Test
    public void mySentLineShowsInTheChat() throws Exception {
        enter(false);
        Program.view(room, R.id.ass).performClick();
        EditText input = Program.view(room, R.id.ld);
        input.setText("Hello room");
        Program.view(room, R.id.yo).performClick();
        RecyclerView chat = Program.view(room, R.id.abw).findViewById(R.id.a0u);
        await(() -> lines(chat).contains("Hello room"));
        assertTrue(lines(chat).contains("Hello room"));
        program.idle();
        RecyclerView.ViewHolder row = chat.findViewHolderForAdapterPosition(lines(chat).indexOf("Hello room"));
        assertTrue(chat.getHeight() > 0 && row != null && row.itemView.getHeight() > 0);  // the list has room for its rows on a phone's screen
    }

    /** Job: the chat's rows name their writers, mine and another user's; collecting the room draws its row with its icon whole on a phone's screen. */
    @Test
    public void chatRowsNameTheirWritersAndShowTheirImages() throws Exception {
        enter(false);
        RecyclerView chat = Program.view(room, R.id.abw).findViewById(R.id.a0u);
        Program.tap(Program.view(room, R.id.yb), "");  // the star: the room hears of it
        await(() -> lines(chat).stream().anyMatch(line -> line.endsWith("added this room to favourites")));
        program.idle();
        View row = chat.getChildAt(chat.getChildCount() - 1);
        ((android.widget.TextView) row.findViewById(R.id.amy)).setText("added this room to favourites ".repeat(20));  // wider than the row (1 px a character here)
        program.idle();
        android.widget.ImageView icon = row.findViewById(R.id.zz);
        android.graphics.Rect seen = new android.graphics.Rect();  // clipped by the row, the list and the screen
        assertTrue(icon.getDrawable() != null && icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0 && icon.getRight() <= row.getWidth()
                && icon.getGlobalVisibleRect(seen) && seen.width() == icon.getWidth() && seen.height() == icon.getHeight());  // whole in the row and on the screen
        Program.view(room, R.id.ass).performClick();
        ((EditText) Program.view(room, R.id.ld)).setText("Hello room");
        Program.view(room, R.id.yo).performClick();
        ApiServer.User other = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        com.tencent.imsdk.v2.V2TIMMessageManager.postToGroup(String.valueOf(rid), String.valueOf(other.uid), ("{\"text\":\"Hi all\",\"fromUinfo\":{\"uid\":"
                + other.uid + ",\"nick\":\"" + other.nick + "\"}}").getBytes(java.nio.charset.StandardCharsets.UTF_8), "{\"type\":0}", null);
        await(() -> lines(chat).contains("Hi all"));
        program.idle();
        assertTrue(MallJobTest.shown(chat, program.server.user("86-13800000002").nick + ": Hello room") != null);
        assertTrue(MallJobTest.shown(chat, other.nick + ": Hi all") != null);
    }

    /** Job: in a room of few users, a minute in, its chat shows the share guide's row with its tip. */
    @Test
    public void theShareGuideShowsItsTipInTheChat() throws Exception {
        RadioRoomPresenter.getInstance().tickCount = 0;  // the minutes since the program's start (its presenter is one per process here)
        enter(false);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(61, java.util.concurrent.TimeUnit.SECONDS);
        program.idle();
        RecyclerView chat = Program.view(room, R.id.abw).findViewById(R.id.a0u);
        assertTrue(MallJobTest.shown(chat, room.getString(R.string.hel_share_room_tip)) != null);
    }

    /** Job: a visitor's card of a user on a seat shows the medals they wear and no moderation row, follows them, then unfollows them. */
    @Test
    public void theCardFollowsAndUnfollows() throws Exception {
        enter(false);
        ApiServer.User other = seated(2);
        program.server.rooms.get(rid).put("owner", other.uid);  // their room: I am a plain visitor in it
        program.server.profile.medals.put(7, Map.of("id", 7, "type", 0, "kind", 1, "text", "Singer", "imageUrl", ""));
        program.server.profile.userMedals.put(other.uid, new java.util.concurrent.ConcurrentHashMap<>(Map.of(7, 1)));
        RecyclerView medals = card(2).getDialog().findViewById(R.id.a_z);
        program.until(() -> medals.getChildCount() > 0);
        assertTrue(medals.getChildCount() > 0 && medals.getChildAt(0).getHeight() > 0);  // its row shows on a phone's screen
        for (String word : List.of("Level", "Couple", "Block", "Admin", "Ban", "Kick", "Mic")) {  // no word that does nothing (the wealth level is its badge's), nor a visitor's moderation row
            assertTrue(word + " shown", MallJobTest.shown(card(2).getDialog().getWindow().getDecorView(), word) == null);
        }
        android.app.Dialog shown = card(2).getDialog();  // its two gift buttons, each with its own word
        org.junit.Assert.assertNotEquals(((android.widget.TextView) shown.findViewById(R.id.awr)).getText().toString(), ((android.widget.TextView) shown.findViewById(R.id.arc)).getText().toString());
        Program.tap(card(2).getDialog().findViewById(R.id.a33), "Follow");
        await(() -> program.server.follows(me).contains(other.uid));
        assertTrue(program.server.follows(me).contains(other.uid));
        Program.tap(card(2).getDialog().findViewById(R.id.a33), "Unfollow");
        await(() -> !program.server.follows(me).contains(other.uid));
        assertFalse(program.server.follows(me).contains(other.uid));
    }

    /** Job: the owner makes a seated user an admin, bans their mic and kicks them from the card; they leave the seat. */
    @Test
    public void theOwnerNamesAnAdminBansAMicAndKicks() throws Exception {
        enter(true);
        ApiServer.User other = seated(2);
        Program.tap(card(2).getDialog().findViewById(R.id.vd), "Admin");
        await(() -> state().admins.contains(other.uid));
        assertTrue(state().admins.contains(other.uid));
        RecyclerView chat = Program.view(room, R.id.abw).findViewById(R.id.a0u);
        await(() -> lines(chat).contains(other.nick + " is now an admin"));
        assertTrue(lines(chat).contains(other.nick + " is now an admin"));  // the room's line tells the new role
        Program.tap(card(2).getDialog().findViewById(R.id.tj), "Ban");
        await(() -> state().banned.getOrDefault(other.uid, 0) == 1);
        assertEquals(1, (int) state().banned.get(other.uid));
        Program.tap(card(2).getDialog().findViewById(R.id.t4), "Kick");
        program.idle();  // the confirm dialog laid out
        Program.tap(((Dialog3) ShadowDialog.getLatestDialog()).negativeButton, "Confirm");
        await(() -> state().seat[2] == 0);
        assertEquals(0, state().seat[2]);
        await(() -> RadioRoomPresenter.getInstance().getSeats()[2] == null);
        assertEquals(null, RadioRoomPresenter.getInstance().getSeats()[2]);
        await(() -> lines(chat).contains(other.nick + " was removed from the room"));
        assertTrue(lines(chat).contains(other.nick + " was removed from the room"));  // the room's line names them
    }

    /** Job: the card's gift wall shows the gifts the user was given most, and its tap opens the user's profile. */
    @Test
    public void theCardsGiftWallShowsTheGiftsAndOpensTheProfile() throws Exception {
        enter(false);
        ApiServer.User other = seated(2);
        program.server.addGift(Map.of("id", 41, "name", "Rose", "price", 10, "type", 0, "image", ""));
        program.server.addGift(Map.of("id", 42, "name", "Car", "price", 500, "type", 0, "image", ""));
        program.server.receivedGifts.put(other.uid, new java.util.concurrent.ConcurrentHashMap<>(Map.of(41, 3, 42, 1)));
        android.app.Dialog card = card(2).getDialog();
        android.view.ViewGroup gifts = card.findViewById(R.id.card_gift_wall_gifts);
        program.until(() -> gifts.getChildCount() == 2);
        assertEquals(2, gifts.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(gifts.getChildAt(i).isShown() && gifts.getChildAt(i).getWidth() > 0);
        }
        assertEquals("Rose", gifts.getChildAt(0).getContentDescription());  // the most given first
        Program.tap(card.findViewById(R.id.b8q), "Gift wall");
        app.visitor.UserProfileActivity profile = program.follow(room, app.visitor.UserProfileActivity.class);
        assertEquals(other.uid, profile.getIntent().getIntExtra("key_uid", 0));
        assertFalse(profile.isFinishing());
        program.back(profile, room);
    }

    /** Job: the card of a user given no gift shows no gift wall. */
    @Test
    public void theCardOfAUserGivenNoGiftHidesItsGiftWall() throws Exception {
        enter(false);
        seated(2);
        View wall = card(2).getDialog().findViewById(R.id.b8q);
        program.until(() -> !wall.isShown());
        assertFalse(wall.isShown());
    }

    /** Job: the owner blocks a seated user from their card; its confirm puts them on the room's blacklist. */
    @Test
    public void theOwnerBlocksAUserFromTheCard() throws Exception {
        enter(true);
        ApiServer.User other = seated(2);
        Program.tap(card(2).getDialog().findViewById(R.id.rw), "Block");
        program.idle();  // the confirm dialog laid out
        Program.tap(((Dialog3) ShadowDialog.getLatestDialog()).negativeButton, "Confirm");
        await(() -> state().blocked.contains(other.uid));
        assertTrue(state().blocked.contains(other.uid));
    }

    /** Rule: a user the owner blocks from the room leaves it and can't come back: entering it again shows the server's refusal. */
    @Test
    public void blockedUserLeavesTheRoomAndStaysOut() throws Exception {
        enter(false);
        ApiServer.User owner = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        program.server.rooms.get(rid).put("owner", owner.uid);
        Program.tap(seat(1).findViewById(R.id.fj), "");
        await(() -> RadioRoomPresenter.getInstance().getSeats()[1] != null);
        as(owner, "Action/RoomApi.blockade&type=1&touid=" + me);
        await(() -> !RadioRoomPresenter.getInstance().isAttached());
        assertFalse(RadioRoomPresenter.getInstance().isAttached());
        assertEquals(0, state().seat[1]);
        assertFalse(online().contains(String.valueOf(me)));
        assertTrue(program.get("action=Action/RoomApi.joinRoom&rid=" + rid + "&token=" + program.server.user("86-13800000002").token
                + "&_login_uid=" + me).contains("blocked"));

        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof unnamed.TipDialog));  // shown after the leave
        unnamed.TipDialog notice = (unnamed.TipDialog) ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof unnamed.TipDialog).reduce((first, last) -> last).get();  // a loading dialog may come later
        Program.tap(notice.positiveButton, "OK");  // the notice of it, answered
        program.idle();
        program.back(room, main);  // tried again from the party tab, the server's refusal shows
        RoomActivity again = RoomJobTest.tap(program, main, "Voice Room " + rid);
        unnamed.TipDialogFragment tip = RoomJobTest.shown(again, unnamed.TipDialogFragment.class);
        assertEquals("you are blocked from this room", ((android.widget.TextView) tip.requireView().findViewById(R.id.ui_dialog_message)).getText().toString());
        assertFalse(RadioRoomPresenter.getInstance().isAttached());
        program.idle();
        Program.tap(tip.requireView().findViewById(R.id.ui_dialog_positive), "OK");
        program.idle();
        assertTrue(again.isFinishing());  // its OK closes the room
    }

    /** Rule: kicked, and apart from that blocked, out of the room by its owner, I am back on the main screen with no floating room button. */
    @Test
    public void aKickedOrBlockedUserKeepsNoRoomButton() throws Exception {
        enter(false);
        ApiServer.User owner = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        program.server.rooms.get(rid).put("owner", owner.uid);
        for (String action : new String[] {"Action/RoomApi.kickUser", "Action/RoomApi.blockade&type=1"}) {
            if (room.isFinishing()) {
                room = RoomJobTest.tap(program, main, "Voice Room " + rid);
                program.idle();
            }
            as(owner, action + "&touid=" + me);
            java.util.function.Supplier<java.util.Optional<android.app.Dialog>> notice = () -> ShadowDialog.getShownDialogs().stream()
                    .filter(dialog -> dialog.isShowing() && dialog instanceof unnamed.TipDialog
                            && "You were removed from the room".equals(((unnamed.TipDialog) dialog).messageView.getText().toString())).findFirst();
            await(() -> notice.get().isPresent());
            Program.tap(((unnamed.TipDialog) notice.get().get()).positiveButton, "OK");  // its OK closes the room
            program.idle();
            program.back(room, main);
            assertFalse(action, RadioRoomPresenter.getInstance().isAttached());
            assertFalse(action, main.floatWindow.isShowing());
        }
    }

    /**
     * Job: leaving the room as the program lets a user leave it: back to the main screen, whose floating room button's
     * close ends the stay in the room (RoomJobTest leaves an unseated room the same way); my seat is free for others.
     */
    @Test
    public void theFloatingRoomButtonsCloseLeavesTheRoom() throws Exception {
        enter(false);
        Program.tap(seat(1).findViewById(R.id.fj), "");
        await(() -> RadioRoomPresenter.getInstance().getSeats()[1] != null);
        assertTrue(online().contains(String.valueOf(me)));
        program.back(room, main);
        assertEquals(View.VISIBLE, main.floatWindow.getVisibility());
        main.floatWindow.findViewById(R.id.w2).performClick();
        await(() -> !RadioRoomPresenter.getInstance().isAttached());
        assertFalse(RadioRoomPresenter.getInstance().isAttached());
        assertFalse(online().contains(String.valueOf(me)));
        await(() -> state().seat[1] == 0);
        assertEquals(0, state().seat[1]);  // my seat is given up at the server
        ApiServer.User other = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        as(other, "Action/RoomApi.joinMic&pos=1");
        assertEquals(other.uid, state().seat[1]);  // and another user takes it
    }

    /**
     * Job: the owner's room menu locks the room with a new password and opens it again (room.updateRoomInfo, the
     * menu then showing the password), closes the room to free seating (its mic mode) and mutes my mic.
     */
    @Test
    public void theRoomMenuSetsThePasswordClosesTheRoomAndMutes() throws Exception {
        enter(true);
        Map<String, Object> fields = program.server.rooms.get(rid);
        entry(13);
        await(() -> !String.valueOf(fields.getOrDefault("passwd", "")).isEmpty());
        String passwd = String.valueOf(fields.get("passwd"));
        assertTrue(passwd.matches("\\d{4}"));
        await(() -> passwd.equals(PackedMath.getCurrentRoom().getRoomInfo().getPassword()));
        assertTrue(String.valueOf(item(menu(), 13).detail).contains(passwd));
        menu().dismiss();
        ApiServer.User other = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        assertTrue(as(other, "Action/RoomApi.joinRoom").contains("wrong password"));
        entry(13);
        await(() -> "".equals(fields.get("passwd")));
        assertEquals("", fields.get("passwd"));

        entry(17);
        Program.tap(((Dialog3) ShadowDialog.getLatestDialog()).negativeButton, "OK");
        await(() -> Integer.valueOf(1).equals(fields.get("mic_mode")));
        assertEquals(1, fields.get("mic_mode"));

        boolean muted = RadioRoomPresenter.getInstance().muted;
        entry(5);
        assertEquals(!muted, RadioRoomPresenter.getInstance().muted);
    }

    /** Jobs: the room menu's effects sheet hides the cars' effects; its themes, room info and PK entries open their screens. */
    @Test
    public void theRoomMenuOpensEffectsThemesRoomInfoAndPk() throws Exception {
        enter(true);
        entry(27);
        View cars = ((androidx.fragment.app.DialogFragment) screen.roomController.shieldFragment).getDialog().findViewById(R.id.x5);
        boolean hidden = cars.isSelected();
        cars.performClick();
        assertEquals(!hidden, cars.isSelected());
        assertEquals(!hidden, unnamed.ChatPrefs.getInstance().getBoolean("ysl__hide_car_anim_opt", false));
        screen.roomController.shieldFragment.dismiss();

        entry(20);
        android.app.Activity themes = program.launch(org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity());
        assertTrue(((androidx.fragment.app.FragmentActivity) themes).getSupportFragmentManager().getFragments().get(0) instanceof app.room.ui.ThemeMoreFragment);
        program.back(themes, room);

        entry(9);
        android.app.Activity info = program.launch(org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity());
        program.until(() -> ((android.widget.TextView) info.findViewById(R.id.ae4).findViewById(R.id.agw)).length() > 0);
        assertEquals("Voice Room " + rid, ((android.widget.TextView) info.findViewById(R.id.ae4).findViewById(R.id.agw)).getText().toString());
        program.back(info, room);

        entry(15);
        assertTrue(screen.roomController.tvFragment.getDialog().isShowing());
        program.idle();
        RecyclerView seated = screen.roomController.tvFragment.getDialog().findViewById(R.id.a_8);  // the PK's seated users
        assertTrue(seated.isShown() && seated.getHeight() >= unnamed.Dimens.dp2px(52));  // room for a row of avatars (52dp)
        assertTrue(screen.roomController.tvFragment.getDialog().findViewById(R.id.as5).getWidth() > 0);  // the sheet spans the screen as PkDialog sizes it: its 60 min choice gets room
    }

    /** Job: a hit-call room (game type 10) opens with its gift button, the room's hit-call gift from the stand-in; another user's gift shows once. */
    @Test
    public void aHitCallRoomOpensWithItsGiftButton() throws Exception {
        program = new Program();
        ApiServer.User owner = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        program.server.addGift(Map.of("id", 41, "name", "Cheer", "price", 0, "type", 0, "image", ""));
        program.server.addRoom(new HashMap<>(Map.of("rid", rid, "title", "Voice Room " + rid, "owner", owner.uid, "game_type", 10, "hitCallGift", 41)));
        main = RoomJobTest.recommended(program);
        room = RoomJobTest.tap(program, main, "Voice Room " + rid);
        screen = RoomJobTest.shown(room, RoomFragment.class);
        await(() -> screen.presenter instanceof app.gift.HitCallGiftView && ((app.gift.HitCallGiftView) screen.presenter).currentHitGift != null);
        View button = ((app.gift.HitCallGiftView) screen.presenter).getGiftImageView();
        assertTrue(button.isShown() && button.getWidth() > 0);
        assertEquals(41, ((app.gift.HitCallGiftView) screen.presenter).currentHitGift.getGid());
        as(owner, "Action/RoomApi.joinMic&pos=0");  // another user's gift to the seated owner flies one picture to the seat
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(5, java.util.concurrent.TimeUnit.SECONDS);
        List<View> flown = new CopyOnWriteArrayList<>();
        ((android.view.ViewGroup) room.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { flown.add(child); }
            public void onChildViewRemoved(View parent, View child) { }
        });
        as(program.server.addUser("86-13800000003", "e10adc3949ba59abbe56e057f20f883e"), "Action/RoomApi.sendGift&gid=41&num=1&uids=" + owner.uid);
        await(() -> !flown.isEmpty());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(2, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(500);
        program.idle();
        assertEquals(1, flown.size());

        int given = program.server.receivedGifts.get(owner.uid).get(41);
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));  // held last: its gifts' room messages, late on a busy machine, fly pictures too
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1000, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        await(() -> program.server.receivedGifts.get(owner.uid).get(41) > given);
        assertTrue(program.server.receivedGifts.get(owner.uid).get(41) > given);  // the hit-call gift reached the room's owner
    }

    /** Job: the owner's PK in group mode, two teams, Start PK: the room hears its two teams, each with the coins given its seats. */
    @Test
    public void startPkTellsTheRoomItsTwoTeams() throws Exception {
        enter(true);
        ApiServer.User ann = seated(4);  // under seat 0, in team A's columns
        ApiServer.User bob = program.server.addUser("86-13800000003", "e10adc3949ba59abbe56e057f20f883e");
        as(bob, "Action/RoomApi.joinMic&pos=2");
        await(() -> RadioRoomPresenter.getInstance().getSeats()[2] != null);
        program.server.addGift(Map.of("id", 41, "name", "Rose", "price", 10, "type", 0, "image", ""));
        program.server.coins.put(bob.uid, 100L);
        as(bob, "Action/RoomApi.sendGift&gid=41&num=1&uids=" + ann.uid);
        entry(15);
        android.app.Dialog pk = screen.roomController.tvFragment.getDialog();
        Program.tap(pk.findViewById(R.id.tt), "");  // group mode
        program.idle();
        Program.tap(pk.findViewById(R.id.aob), "2 teams");
        Program.tap(pk.findViewById(R.id.tvAction), "Start PK");
        assertFalse(pk.isShowing());
        await(() -> RadioRoomPresenter.getInstance().getSeatList() != null);
        assertEquals(List.of(10, 0), RadioRoomPresenter.getInstance().getSeatList().stream().map(team -> team.score).collect(java.util.stream.Collectors.toList()));
        program.idle();
        room.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));  // the screen drawn
        java.util.HashMap<String, android.widget.TextView> badges = ((unnamed.DefaultRoomPanel) screen.presenter).itemDecoration.badgeViews;
        program.idle();
        assertTrue(badges.get("0").getText().toString().endsWith(" 10") && badges.get("0").isShown());  // team A's badge, its score
        RecyclerView seats = room.findViewById(R.id.afg);
        android.graphics.Rect area = new android.graphics.Rect();
        ((View) seats.getParent()).getGlobalVisibleRect(area);
        for (int team = 0; team < 2; team++) {  // each team two of the four columns, both rows
            android.graphics.Rect own = new android.graphics.Rect(), seen = new android.graphics.Rect(), badge = new android.graphics.Rect();
            for (int i = 0; i < seats.getChildCount(); i++) {
                if (i % 4 / 2 == team && seats.getChildAt(i).getGlobalVisibleRect(seen)) own.union(seen);
            }
            own.top = area.top;  // the room left above the seats for the badges
            boolean shown = badges.get("" + team).getGlobalVisibleRect(badge);
            assertTrue(own + " " + badge, shown && own.contains(badge));  // over its own seats
        }
        program.server.coins.put(me, 100L);
        for (int index : new int[] {4, 2}) {  // while it runs, a rose to each team's seated user from their card's gift panel
            Program.tap(card(index).getDialog().findViewById(R.id.arc), "Send gift");
            program.idle();
            GiftJobTest.send(program, unnamed.DialogManager.getInstance().popupWindow);
        }
        await(() -> {  // the badges as drawn: the room's list takes the scores before the screen shows them
            room.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)));
            return List.of("A x 20", "B x 10").equals(List.of(badges.get("0").getText().toString(), badges.get("1").getText().toString()));
        });
        assertEquals(List.of("A x 20", "B x 10"), List.of(badges.get("0").getText().toString(), badges.get("1").getText().toString()));
    }

    /** Job: the owner's timed PK, two seated users tapped into each team's free place, Start PK: the stand-in keeps its teams, length and words (a team empty: refused, asking a player in each). */
    @Test
    public void aTimedPkKeepsTheTeamsTappedIn() throws Exception {
        enter(true);
        List<Integer> uids = new ArrayList<>();
        for (int seat = 1; seat <= 4; seat++) {
            ApiServer.User user = program.server.addUser("86-1380000001" + seat, "e10adc3949ba59abbe56e057f20f883e");
            as(user, "Action/RoomApi.joinMic&pos=" + seat);
            uids.add(user.uid);
        }
        await(() -> RadioRoomPresenter.getInstance().getSeats()[4] != null);
        entry(15);
        android.app.Dialog pk = screen.roomController.tvFragment.getDialog();
        for (int user = 0; user < 4; user++) {  // the seated list's first user picked, then the team's free place
            if (user == 2) {  // team B empty: refused
                Program.tap(pk.findViewById(R.id.tvAction), "Start PK");
                assertEquals("Each team needs at least one player", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            Program.tap(((RecyclerView) pk.findViewById(R.id.a_8)).getChildAt(0), "");
            program.idle();
            Program.tap(((RecyclerView) pk.findViewById(user < 2 ? R.id.a_7 : R.id.a_6)).getChildAt(0), "");
            program.idle();
        }
        Program.tap(pk.findViewById(R.id.as4), "30 min");
        ((EditText) pk.findViewById(R.id.l1)).setText("Sing off");
        Program.tap(pk.findViewById(R.id.tvAction), "Start PK");
        await(() -> state().timedPk != null);
        assertEquals(new RoomMenuActions.TimedPk(uids.subList(0, 2), uids.subList(2, 4), 1800, "Sing off"), state().timedPk);
    }

    /** Job: a visitor collects the room by its header's star, which then hides. */
    @Test
    public void aVisitorCollectsTheRoomByItsStar() throws Exception {
        enter(false);
        Program.tap(Program.view(room, R.id.yb), "");  // the star, an image
        program.until(() -> program.server.party.collects.getOrDefault(me, Set.of()).contains(rid));
        assertTrue(program.server.party.collects.get(me).contains(rid));
        program.idle();
        assertFalse(Program.view(room, R.id.yb).isShown());
    }

    /**
     * Job: the owner, whose room's header offers no star to collect it (the room's detail names the owner), opens its
     * info page by the room's avatar; there the owner renames the room (saved at the stand-in, shown on the page and
     * in the room) and opens the list of the users blocked from it.
     */
    @Test
    public void theRoomInfoPageRenamesTheRoomAndListsTheBlocked() throws Exception {
        enter(true);
        assertFalse(Program.view(room, R.id.yb).isShown());
        ApiServer.User other = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        state().blocked.add(other.uid);

        Program.view(room, R.id.ab2).performClick();
        MusicRoomActivity info = program.follow(room, MusicRoomActivity.class);
        android.widget.TextView name = info.findViewById(R.id.ae4).findViewById(R.id.agw);
        program.until(() -> name.length() > 0);
        info.findViewById(R.id.ae4).performClick();
        app.ui.TextInputActivity edit = program.follow(info, app.ui.TextInputActivity.class);
        ((EditText) Program.view(edit, R.id.l5)).setText("Renamed room");
        Program.tap(((androidx.appcompat.widget.ActionMenuView) Program.view(edit, R.id.b5)).getMenu().findItem(R.id.a5n).getActionView(), "Save");
        program.until(() -> "Renamed room".equals(name.getText().toString()));
        assertEquals("Renamed room", program.server.rooms.get(rid).get("title"));
        assertEquals("Renamed room", name.getText().toString());
        await(() -> "Renamed room".equals(PackedMath.getCurrentRoom().getName()));
        assertEquals("Renamed room", PackedMath.getCurrentRoom().getName());

        info.findViewById(R.id.ady).performClick();
        android.app.Activity blocked = program.follow(info, app.ui.RoomAdminActivity.class);
        program.until(() -> ((app.ui.RoomAdminActivity) blocked).admins.size() > 0);
        assertEquals(String.valueOf(other.uid), ((app.ui.RoomAdminActivity) blocked).admins.get(0).uid);
        program.back(blocked, info);
        program.back(info, room);
    }

    /** Job: on the room info page the owner opens the room's topic, fills it with a random topic from the stand-in and saves it. */
    @Test
    public void theRoomInfoPageSetsARandomTopic() throws Exception {
        enter(true);
        Program.view(room, R.id.ab2).performClick();
        MusicRoomActivity info = program.follow(room, MusicRoomActivity.class);
        program.until(() -> ((android.widget.TextView) info.findViewById(R.id.ae4).findViewById(R.id.agw)).length() > 0);
        info.findViewById(R.id.ae8).performClick();
        app.ui.TextInputActivity edit = program.follow(info, app.ui.TextInputActivity.class);
        Program.tap(Program.view(edit, R.id.b0j), "Random topic");
        program.until(() -> "Tell us about your day".equals(edit.editText.getText().toString()));
        Program.tap(edit.sendItem.getActionView(), "Save");
        program.until(() -> "Tell us about your day".equals(program.server.rooms.get(rid).get("subtitle")));
        assertEquals("Tell us about your day", program.server.rooms.get(rid).get("subtitle"));
    }

    /** Job: the room's VIP members page (room.getVipList), opened as the room info page's VIP row opens it (the row itself hidden by the first commit), a user who joined its VIP listed by name. */
    @Test
    public void theRoomInfoPageListsTheRoomsVipMembers() throws Exception {
        enter(true);
        ApiServer.User other = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        as(other, "room.joinRoomVip");
        Program.view(room, R.id.ab2).performClick();
        MusicRoomActivity info = program.follow(room, MusicRoomActivity.class);
        program.until(() -> ((android.widget.TextView) info.findViewById(R.id.ae4).findViewById(R.id.agw)).length() > 0);
        // First-commit RoomInfoFragment hides this row (adv) for every room once the info arrives, and no built
        // row opens the page otherwise: it is started as the row's own click starts it.
        assertEquals(android.view.View.GONE, info.findViewById(R.id.adv).getVisibility());
        app.moment2.RoomInfoFragment page = (app.moment2.RoomInfoFragment) info.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof app.moment2.RoomInfoFragment).findFirst().get();
        app.ktv.RoomActivity.Launcher.start(page.roomId, page.roomLevel, "");
        app.ktv.RoomActivity vip = program.follow(info, app.ktv.RoomActivity.class);
        unnamed.FriendSearchFragment members = (unnamed.FriendSearchFragment) vip.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof unnamed.FriendSearchFragment).findFirst().get();
        program.until(() -> members.recyclerView != null && members.recyclerView.getChildCount() > 0);
        app.widget4.TitleLabel name = members.recyclerView.getChildAt(0).findViewById(R.id.a7o);
        assertEquals(other.nick, name.getTextView().getText().toString());
        assertFalse("a loading line shows over the rows", members.getView().findViewById(R.id.a4g).isShown());
        program.idle();
        for (int part : new int[] {R.id.b6o, R.id.a7o, R.id.b6s, R.id.u9, R.id.rb}) {  // avatar, name, ID, Remove, Admin
            View shown = members.recyclerView.getChildAt(0).findViewById(part);
            android.graphics.Rect seen = new android.graphics.Rect();  // clipped by the row and the list
            assertTrue(part + " outside the list", shown.isShown() && shown.getGlobalVisibleRect(seen) && seen.width() == shown.getWidth()
                    && seen.height() == shown.getHeight() && shown.getHeight() > 0);
        }
        program.back(vip, info);
        program.back(info, room);
    }

    /** Job: the owner's room info page's cover row takes a picked picture (room.updateRoomImg): the room's icon at the stand-in, shown on the page and in the room's info; another user's is refused. */
    @Test
    public void theRoomInfoPagesCoverRowKeepsAPickedCover() throws Exception {
        enter(true);
        Program.view(room, R.id.ab2).performClick();
        MusicRoomActivity info = program.follow(room, MusicRoomActivity.class);
        program.until(() -> ((android.widget.TextView) info.findViewById(R.id.ae4).findViewById(R.id.agw)).length() > 0);
        info.findViewById(R.id.ae5).performClick();
        ProfilePagesJobTest.pick(program, info, "cover.png");
        program.until(() -> !String.valueOf(program.server.rooms.get(rid).getOrDefault("icon", "")).isEmpty());
        String icon = (String) program.server.rooms.get(rid).get("icon");
        assertTrue("no cover kept", icon != null && new java.net.URL(icon).openStream().readAllBytes().length > 0);
        app.moment2.RoomInfoFragment page = (app.moment2.RoomInfoFragment) info.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof app.moment2.RoomInfoFragment).findFirst().get();
        program.until(() -> page.coverView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(40, ((android.graphics.drawable.BitmapDrawable) page.coverView.getDrawable()).getBitmap().getWidth());  // the picked picture
        ApiServer.User other = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        assertTrue(as(other, "room.getRoomInfo").contains(icon));
        assertTrue(as(other, "room.updateRoomImg").contains("owner and admins may"));
    }

    /** Rule: a room notice (11700) whose whiteList names tags shows only to a user holding one (user.getWhiteList, asked as the room is entered). */
    @Test
    public void aWhitelistedNoticeShowsOnlyToItsTagsHolders() throws Exception {
        program = new Program();
        program.server.addRoom(new HashMap<>(Map.of("rid", rid, "title", "Voice Room " + rid)));
        main = RoomJobTest.recommended(program);
        program.server.user("86-13800000002").whiteList.add("gold");  // my record's tag
        room = RoomJobTest.tap(program, main, "Voice Room " + rid);
        program.idle();
        for (String tags : List.of("silver,bronze", "gold,silver")) {
            program.server.roomActions.tell(rid, 11700, Map.of("whiteList", tags, "json", "[{\"type\":\"txt\",\"content\":\"For " + tags + "\"}]"));
        }
        RecyclerView chat = Program.view(room, R.id.abw).findViewById(R.id.a0u);
        await(() -> lines(chat).contains("For gold,silver"));
        assertTrue(lines(chat).contains("For gold,silver"));
        assertFalse(lines(chat).contains("For silver,bronze"));
    }

    /** A room notice (7) keeps its emoji in the room's chat. */
    @Test
    public void aRoomNoticeKeepsItsEmoji() throws Exception {
        enter(false);
        program.server.roomActions.tell(rid, 7, Map.of("text", "Welcome \uD83C\uDF89", "fromUinfo", Map.of("uid", 10000, "nick", "Talk")));
        RecyclerView chat = Program.view(room, R.id.abw).findViewById(R.id.a0u);
        await(() -> lines(chat).stream().anyMatch(line -> line.startsWith("Welcome")));
        assertTrue(lines(chat).contains("Welcome \uD83C\uDF89"));
    }

    /** Job: the quick mic button seats me on the first free seat after the owner's (seat 1 taken: seat 2), shown in the room; the chat tells who took a seat. */
    @Test
    public void theQuickMicTakesTheFirstFreeSeat() throws Exception {
        enter(false);
        ApiServer.User other = seated(1);
        RecyclerView chat = Program.view(room, R.id.abw).findViewById(R.id.a0u);
        await(() -> MallJobTest.shown(chat, other.nick + " took seat 2") != null);
        assertTrue(MallJobTest.shown(chat, other.nick + " took seat 2") != null);  // the room's line of the stand-in's 10401
        Program.view(room, R.id.vq).performClick();
        await(() -> RadioRoomPresenter.getInstance().getSeats()[2] != null);
        assertEquals(me, state().seat[2]);
        assertEquals(me, RadioRoomPresenter.getInstance().getSeats()[2].getUid());
    }

    /**
     * Job: the seated owner invites another user of the room's online list (room.getUserOnlineList) to a free seat from its
     * menu: their row's Invite invites them (the stand-in keeps it and tells them, 10403), and their Accept seats them,
     * the owner's chat naming them.
     */
    @Test
    public void theOwnerInvitesAnOnlineUserToASeat() throws Exception {
        enter(true);
        ApiServer.User other = present("86-13800000001");
        Program.tap(seat(2).findViewById(R.id.fj), "");
        await(() -> RadioRoomPresenter.getInstance().getSeats()[2] != null);
        Program.tap(seat(3).findViewById(R.id.fj), "");
        program.idle();
        menuItem(0, "Invite");
        RecyclerView users = screen.roomController.dialogK.getDialog().findViewById(R.id.aa5);
        program.until(() -> MallJobTest.shown(users, other.nick) != null);
        View row = users.findContainingItemView(MallJobTest.shown(users, other.nick));
        Program.tap(row.findViewById(R.id.tvAction), "Invite");
        await(() -> state().invited.containsKey(other.uid));
        assertEquals(List.of(3, 0), List.of(state().invited.get(other.uid), state().seat[3]));  // invited, not seated
        as(other, "Action/RoomApi.joinMic&pos=3&invite=1");  // their invitation's Accept
        await(() -> RadioRoomPresenter.getInstance().getSeats()[3] != null);
        assertEquals(other.uid, state().seat[3]);
        assertEquals(other.uid, RadioRoomPresenter.getInstance().getSeats()[3].getUid());  // the room shows them on the seat
        RecyclerView chat = Program.view(room, R.id.abw).findViewById(R.id.a0u);
        await(() -> MallJobTest.shown(chat, other.nick + " took seat 4") != null);
        assertTrue(lines(chat).toString(), MallJobTest.shown(chat, other.nick + " took seat 4") != null);  // a manager's line (10)
    }

    /**
     * Jobs: the room's online count opens the list of its users, each named in its row on a phone's screen; "Follow
     * all" follows them at the stand-in; a row's tap opens that user's card.
     */
    @Test
    public void theOnlineCountListsTheUsersFollowsAllAndARowOpensTheCard() throws Exception {
        enter(false);
        ApiServer.User other = present("86-13800000001");
        List<ApiServer.User> users = List.of(program.server.user("86-13800000002"), other);
        for (int row = 0; row < 2; row++) {
            RecyclerView list = onlineList();
            program.until(() -> list.getChildCount() > 1);
            for (int shown = 0; shown < 2; shown++) {
                android.widget.TextView name = list.getChildAt(shown).findViewById(R.id.rooma_online_name);
                assertEquals(users.get(shown).nick, name.getText().toString());
                assertTrue(name.isShown() && name.getWidth() > 0);  // the sheet gives the names room
            }
            assertFalse(list.getChildAt(0).findViewById(R.id.tvAction).isShown());  // my own row: no Follow
            if (row == 0) {
                Program.tap(((android.view.ViewGroup) list.getParent()).findViewById(R.id.arx), "Follow all");
                await(() -> program.server.follows(me).contains(other.uid));
                assertTrue(program.server.follows(me).contains(other.uid));
                await(() -> "Following".equals(((android.widget.TextView) list.getChildAt(1).findViewById(R.id.tvAction)).getText().toString()));  // marked on the answer, which the stand-in sends after its IM follow notice
                assertEquals("Following", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.tvAction)).getText().toString());
                assertEquals("Follow", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tvAction)).getText().toString());  // I'm not marked followed
            }
            list.getChildAt(row).performClick();
            program.idle();
            assertTrue(screen.roomController.userCardSheet.getDialog().isShowing());
            assertEquals(users.get(row).uid, screen.roomController.userCardSheet.requireArguments().getInt("uid"));
            screen.roomController.userCardSheet.dismiss();
            program.idle();
        }
    }

    /** Job: the room header's online count, as drawn, counts the users in the room as others enter it and one leaves; the chat tells who entered. */
    @Test
    public void theHeadersOnlineCountFollowsUsersEnteringAndLeaving() throws Exception {
        enter(false);
        android.widget.TextView count = screen.presenter.onlineList.countView;
        ApiServer.User other = present("86-13800000001");
        present("86-13800000003");
        present("86-13800000004");
        await(() -> "4".equals(count.getText().toString()));
        assertEquals("4", count.getText().toString());
        assertTrue(count.isShown() && count.getWidth() > 0);
        RecyclerView chat = Program.view(room, R.id.abw).findViewById(R.id.a0u);
        await(() -> MallJobTest.shown(chat, other.nick + " entered the room") != null);
        assertTrue(MallJobTest.shown(chat, other.nick + " entered the room") != null);  // the room's line of the stand-in's 10200
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login(String.valueOf(other.uid), other.token, null);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().quitGroup(String.valueOf(rid), null);  // one leaves from their device
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null);
        await(() -> "3".equals(count.getText().toString()));
        assertEquals("3", count.getText().toString());
    }

    /** Job: the seated owner's chat names a user entering; the owner invites them from the online list to the first free seat from their card's mic button; their Accept seats them. */
    @Test
    public void theOwnerSeatsAnOnlineUserFromTheirCard() throws Exception {
        enter(true);
        Program.tap(seat(1).findViewById(R.id.fj), "");  // seated, the room knows my role
        await(() -> RadioRoomPresenter.getInstance().getSeats()[1] != null);
        ApiServer.User other = present("86-13800000001");
        RecyclerView chat = Program.view(room, R.id.abw).findViewById(R.id.a0u);
        await(() -> MallJobTest.shown(chat, other.nick + " entered the room") != null);
        assertTrue(MallJobTest.shown(chat, other.nick + " entered the room") != null);  // the managers' row (27) names them
        RecyclerView list = onlineList();
        program.until(() -> MallJobTest.shown(list, other.nick) != null);
        list.findContainingItemView(MallJobTest.shown(list, other.nick)).performClick();
        program.idle();
        Program.tap(screen.roomController.userCardSheet.getDialog().findViewById(R.id.th), "Mic");
        await(() -> state().invited.containsKey(other.uid));
        assertEquals(-1, (int) state().invited.get(other.uid));
        as(other, "Action/RoomApi.joinMic&pos=-1&invite=1");
        await(() -> state().seat[2] == other.uid);
        assertEquals(other.uid, state().seat[2]);
    }

    /** Job: a manager of the room invites me to a seat from their device: my room shows their invitation, whose Accept seats me. */
    @Test
    public void anInvitationToASeatShowsAndItsAcceptSeatsMe() throws Exception {
        enter(false);
        ApiServer.User owner = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        program.server.rooms.get(rid).put("owner", owner.uid);
        as(owner, "Action/RoomApi.joinMic&pos=2&invite=1&touid=" + me);
        program.until(() -> screen.roomController.inviteDialog != null && screen.roomController.inviteDialog.getDialog() != null);
        program.idle();
        android.app.Dialog invitation = screen.roomController.inviteDialog.getDialog();
        assertTrue(MallJobTest.shown(invitation.getWindow().getDecorView(), owner.nick) != null);
        assertEquals(0, state().seat[2]);
        Program.tap(invitation.findViewById(R.id.mic_invited_accept), "Accept");
        await(() -> RadioRoomPresenter.getInstance().getSeats()[2] != null);
        assertEquals(me, state().seat[2]);
        assertEquals(me, RadioRoomPresenter.getInstance().getSeats()[2].getUid());
    }

    /** Job: a room event the server holds, due now: the room is told (11903) and asks to open it; its OK starts it at the server. */
    @Test
    public void aDueRoomEventIsStartedOnConfirm() throws Exception {
        enter(true);
        Map<String, Object> event = program.server.events.roomEvent(Map.of("id", 32, "rid", rid, "type", 2, "status", 0, "title", "Quiz",
                "start_time", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
        await(() -> room.getSupportFragmentManager().findFragmentByTag("confirm") != null);
        View dialog = room.getSupportFragmentManager().findFragmentByTag("confirm").requireView();
        assertEquals("Open this event?", ((android.widget.TextView) dialog.findViewById(R.id.ui_dialog_message)).getText().toString());
        Program.tap(dialog.findViewById(R.id.ui_dialog_positive), "OK");
        await(() -> event.get("status").equals(1));
        assertEquals(1, event.get("status"));
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("confirm") == null);
    }

    /** The room's online list, as the online count's tap opens it. */
    RecyclerView onlineList() {
        Program.tap(Program.view(room, R.id.a27), "Members");
        program.idle();
        return ((app.room.ui.RoomOnlineUsersFragment) screen.roomController.typeFragment.getChildFragmentManager().getFragments().get(0)).recyclerView;
    }

    /** Another user in the room from their own device: in it at the stand-in and in its IM group. */
    ApiServer.User present(String mobile) throws Exception {
        ApiServer.User other = program.server.addUser(mobile, "e10adc3949ba59abbe56e057f20f883e");
        as(other, "Action/RoomApi.joinRoom");
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login(String.valueOf(other.uid), other.token, null);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().joinGroup(String.valueOf(rid), null, null);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null);
        return other;
    }

    /** Leaves the room, as the room's owner closing it would (the program keeps one room per process), and stops the program. */
    @After
    public void leave() {
        if (RadioRoomPresenter.getInstance().isAttached()) {
            RadioRoomPresenter.getInstance().leaveRoom();
        }
        ears.forEach(RtcEngineImpl::leaveChannel);
        program.idle();
        // the left room's delayed work (its offline countdown) runs here, not in the next test's room
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(20, java.util.concurrent.TimeUnit.SECONDS);
        program.close();
    }

    /** Starts the program and enters room 3001 from the party tab's list; the saved login owns it when owned. */
    Program enter(boolean owned) throws Exception {
        return enter(owned, Map.of());
    }

    /** As enter(owned), the room's fields (its mic mode...) given first. */
    Program enter(boolean owned, Map<String, Object> fields) throws Exception {
        program = new Program();
        program.server.addRoom(new HashMap<>(Map.of("rid", rid, "title", "Voice Room " + rid)));
        program.server.rooms.get(rid).putAll(fields);
        main = RoomJobTest.recommended(program);
        me = program.server.user("86-13800000002").uid;
        if (owned) {
            program.server.rooms.get(rid).put("owner", me);
        }
        room = RoomJobTest.tap(program, main, "Voice Room " + rid);
        screen = RoomJobTest.shown(room, RoomFragment.class);
        program.idle();
        return program;
    }

    /** Lets the clock and the main thread run until the condition holds (the voice engines report on the clock), 10 s at most. */
    void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int wait = 0; wait < 50 && !done.getAsBoolean(); wait++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    static List<String> lines(RecyclerView chat) {
        List<String> lines = new ArrayList<>();
        new ArrayList<>(((unnamed.ItemPresenter) chat.getAdapter()).items).forEach(line -> lines.add(String.valueOf(line.content)));
        return lines;
    }

    View seat(int index) {
        return ((RecyclerView) Program.view(room, R.id.afg)).findViewHolderForAdapterPosition(index).itemView;
    }

    /** The card of the user on the seat, as a tap on their avatar opens it. */
    UserCardDialog card(int index) {
        Program.tap(seat(index).findViewById(R.id.fj), "");
        program.idle();
        return screen.roomController.userCardSheet;
    }

    /** Taps the row of the seat's menu with the id, as shown, which reads the word. */
    void menuItem(int id, String word) {
        View content = screen.roomController.operationMenu.findViewById(android.R.id.content);
        while (!(content instanceof android.widget.ListView)) {
            content = ((android.view.ViewGroup) content).getChildAt(0);
        }
        android.widget.ListView menu = (android.widget.ListView) content;
        program.idle();
        for (int i = 0; i < menu.getChildCount(); i++) {
            int position = menu.getFirstVisiblePosition() + i;
            if (menu.getItemIdAtPosition(position) == id) {
                View row = menu.getChildAt(i);
                assertTrue(row.isShown() && row.getHeight() > 0);
                assertEquals(word, ProfileAreaJobTest.texts(row));
                menu.performItemClick(row, position, id);  // the tap on the row shown
                program.idle();
                return;
            }
        }
        throw new AssertionError("the seat's menu shows no item " + id);
    }

    /** The room menu, as its more button opens it, once its entries are listed. */
    ActionMenuDialog menu() {
        Program.view(room, R.id.yg).performClick();
        program.idle();
        return (ActionMenuDialog) screen.roomController.modeSheet;
    }

    static ActionMenuDialog.MenuItem2 item(ActionMenuDialog menu, int type) {
        for (Object item : menu.adapter.getItems()) {
            if (((ActionMenuDialog.MenuItem2) item).type == type) {
                return (ActionMenuDialog.MenuItem2) item;
            }
        }
        throw new AssertionError("the room menu has no entry " + type);
    }

    /** Taps the room menu's entry of the type. */
    void entry(int type) {
        ActionMenuDialog menu = menu();
        RecyclerView list = menu.getView().findViewById(R.id.a_y);
        list.findViewHolderForAdapterPosition(menu.adapter.getItems().indexOf(item(menu, type))).itemView.performClick();
        program.idle();
    }

    /** A second user, seated on the seat by their own request; their seat shows in the room. */
    ApiServer.User seated(int index) throws Exception {
        ApiServer.User other = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        as(other, "Action/RoomApi.joinMic&pos=" + index);
        await(() -> RadioRoomPresenter.getInstance().getSeats()[index] != null);
        return other;
    }

    /** An action of the room sent by the user from their own device. */
    String as(ApiServer.User user, String action) throws Exception {
        program.get("action=login&account=" + user.mobile + "&passwd=e10adc3949ba59abbe56e057f20f883e");
        return program.get("action=" + action + "&rid=" + rid + "&token=" + user.token + "&_login_uid=" + user.uid);
    }

    String online() throws Exception {
        return as(program.server.addUser("86-13800000009", "e10adc3949ba59abbe56e057f20f883e"), "room.getUserOnlineList&start=0");
    }

    RoomActions.Room state() {
        return program.server.roomActions.states.computeIfAbsent(rid, k -> new RoomActions.Room());
    }

    /** Another user's voice engine in the room's channel: who it hears speak, and who left. */
    final class Ear extends IRtcEngineEventHandler {
        final Set<Integer> speaking = new CopyOnWriteArraySet<>();
        final Set<Integer> heard = new CopyOnWriteArraySet<>();
        final List<Integer> left = new CopyOnWriteArrayList<>();

        Ear(List<RtcEngineImpl> ears) {
            RtcEngineImpl engine = new RtcEngineImpl("com.ysl.talk", this);
            ears.add(engine);
            engine.joinChannel(null, String.valueOf(rid), null, 0);
            engine.enableAudioVolumeIndication(200, 3, false);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (speakers.length == 1 && speakers[0].uid == 0) {  // its own report opens each round
                speaking.retainAll(heard);
                speaking.addAll(heard);
                heard.clear();
            } else {
                for (AudioVolumeInfo speaker : speakers) {
                    heard.add(speaker.uid);
                }
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            left.add(uid);
        }
    }
}
