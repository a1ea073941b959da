package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.room.ui.ThemeMoreFragment;
import com.google.gson.Gson;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import unnamed.Mall;
import unnamed.ThemeBuyDialog;

/** Version B's buy dialogs that nothing in the program opens, each opened over the screen its code takes. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionBuyDialogsJobTest {
    final VoiceRoomJobTest room = new VoiceRoomJobTest();
    Activity themes;
    String url;

    @After
    public void leave() {
        if (room.program != null) {
            room.leave();
        }
    }

    /** Version B's theme dialog over the owner's themes page: a theme bought with coins at the stand-in and put up, the room showing it. */
    @Test
    public void theThemeDialogBuysAThemeWithCoinsAndPutsItUp() throws Exception {
        ThemeBuyDialog dialog = themeDialog(80);
        assertEquals("Stars", dialog.titleText.getText().toString());
        assertEquals(View.VISIBLE, dialog.statusText.getVisibility());
        dialog.statusText.performClick();
        room.program.until(() -> room.program.server.coins.get(room.me) == 30L);
        room.program.until(() -> dialog.theme.getOwnedCount() == 1);
        assertEquals(View.VISIBLE, dialog.footerLayout.getVisibility());
        dialog.useThemeButton.performClick();
        room.program.until(themes::isFinishing);
        room.await(() -> url.equals(room.screen.lastAvatar));
        assertEquals(url, room.screen.lastAvatar);
    }

    /** Rule: too few coins prompt to recharge and buy nothing; a theme not bought isn't put up. */
    @Test
    public void theThemeDialogBuysNothingWithTooFewCoins() throws Exception {
        ThemeBuyDialog dialog = themeDialog(40);
        dialog.statusText.performClick();
        room.program.until(() -> ShadowDialog.getLatestDialog() instanceof unnamed.TipDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(40L, (long) room.program.server.coins.get(room.me));
        assertEquals(0, dialog.theme.getOwnedCount());
        ShadowDialog.getLatestDialog().dismiss();
        dialog.useThemeButton.performClick();
        room.program.idle();
        assertFalse(themes.isFinishing());
        assertNotEquals(url, room.screen.lastAvatar);
    }

    /** In the owner's room with the coins, ThemeBuyDialog over the themes page (the room menu's entry) for the theme of 50 coins it lists. */
    ThemeBuyDialog themeDialog(long coins) throws Exception {
        Program program = room.enter(true);
        url = program.server.baseUrl() + "/photo/stars.png";
        program.server.addProduct(Map.of("id", 61, "name", "Stars", "title", "Stars", "type", 3, "price", "50", "imageUrl", url, "amountText", "1"));
        program.server.coins.put(room.me, coins);
        room.entry(20);
        themes = program.launch(Shadows.shadowOf(program.app).getNextStartedActivity());
        ThemeMoreFragment list = (ThemeMoreFragment) ((FragmentActivity) themes).getSupportFragmentManager().getFragments().get(0);
        program.until(() -> list.themeAdapter.getDataCount() == 1);
        Gson gson = new Gson();
        Mall.Product theme = gson.fromJson(gson.toJson(list.themeAdapter.getItem(0)), Mall.Product.class);
        ThemeBuyDialog dialog = new ThemeBuyDialog();
        dialog.setupAndShow(list.requireArguments().getInt("extra_owner"), list.requireArguments().getInt("extra_rid"), theme,
                ((FragmentActivity) themes).getSupportFragmentManager());
        program.idle();
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }
}
