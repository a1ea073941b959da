package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.anim.RatioImageView;
import bpb.RoomFragment;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.ApiServer;
import ui.RoomActivity;
import unnamed.DialogManager;
import unnamed.GiftDrawPopup;

/** Job: in a voice room, open the gift panel on another user, pick a gift (Rose, 100 coins) and send it. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobTest {
    ApiServer.User sender;
    ApiServer.User receiver;
    RoomFragment roomScreen;

    @Test
    public void sendingAGiftSpendsItsPriceAndTheReceiverHoldsIt() throws Exception {
        try (Program program = new Program()) {
            GiftDrawPopup panel = openPanelInRoom(program, 500);
            assertEquals("500", panel.balanceView.getText().toString());
            send(program, panel);
            program.until(() -> program.server.coins.get(sender.uid) != 500L);
            assertEquals(400L, (long) program.server.coins.get(sender.uid));
            assertEquals(Map.of(11, 1), program.server.receivedGifts.get(receiver.uid));
            assertEquals("400", openPanel(program).balanceView.getText().toString());
        }
    }

    /** A gift with an effect (the stand-in's file, the app's placeholder picture): the room's effect view shows over the room and plays it. */
    @Test
    public void aGiftWithAnEffectPlaysItInTheRoom() throws Exception {
        try (Program program = new Program()) {
            GiftDrawPopup panel = openPanelInRoom(program, 500);
            program.server.photos.put("/photo/rose.png", program.app.getAssets().open("avatar_default.png").readAllBytes());
            program.server.gifts.get(11).put("resource_url", program.server.baseUrl() + "/photo/rose.png");
            send(program, panel);
            program.until(() -> roomScreen.svgaPlayer != null && roomScreen.svgaPlayer.imageView.getParent() != null);
            RatioImageView effect = roomScreen.svgaPlayer.imageView;
            assertSame(roomScreen.getActivity().getWindow().getDecorView(), effect.getParent());
            assertEquals(View.VISIBLE, effect.getVisibility());
            assertEquals(app.svga.ImageLoader.cacheFile(program.server.baseUrl() + "/photo/rose.png").getPath(), effect.currentPath);
        }
    }

    @Test
    public void tooFewCoinsAsksForARechargeAndSendsNothing() throws Exception {
        try (Program program = new Program()) {
            GiftDrawPopup panel = openPanelInRoom(program, 50);
            send(program, panel);
            assertEquals(program.app.getString(R.string.vk), ShadowToast.getTextOfLatestToast());
            assertEquals(50L, (long) program.server.coins.get(sender.uid));
            assertNull(program.server.receivedGifts.get(receiver.uid));
        }
    }

    /** Into room 7001 through the party tab's list as RoomJobTest enters one, then the gift panel on the receiver. */
    GiftDrawPopup openPanelInRoom(Program program, long coins) throws Exception {
        receiver = program.server.addUser("86-13800000001", "e10adc3949ba59abbe56e057f20f883e");
        program.server.addRoom(Map.of("rid", 7001, "title", "Gift Room", "subtitle", "", "icon", ""));
        program.server.addGift(Map.of("id", 11, "name", "Rose", "price", 100, "type", "0"));
        RoomActivity room = RoomJobTest.enter(program, "Gift Room");
        sender = program.server.user("86-13800000002");
        program.server.coins.put(sender.uid, coins);
        roomScreen = RoomJobTest.shown(room, RoomFragment.class);
        return openPanel(program);
    }

    /** The receiver's card in the room (as a tap on them opens it), then its gift button. */
    GiftDrawPopup openPanel(Program program) {
        roomScreen.roomController.showUserCard(receiver.uid);
        program.idle();
        roomScreen.roomController.userCardSheet.getDialog().findViewById(R.id.arc).performClick();
        program.idle();
        return DialogManager.getInstance().popupWindow;
    }

    /** Taps the gift Rose in the panel, then send. */
    static void send(Program program, GiftDrawPopup panel) {
        ((View) find(panel.rootView, "Rose").getParent()).performClick();
        panel.rootView.findViewById(R.id.f7).performClick();
        program.idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
