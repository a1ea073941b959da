package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.gift.MallFragment;
import app.gift.MyGiftActivity;
import app.ui.MainActivity;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Version B's my items screen (app.gift.MyGiftActivity, nothing in the program opens it: opened by its intent after a
 * saved login): its tabs are mall pages (MallFragment) listing the goods of their shop type from the stand-in; one is
 * bought with coins on the buy dialog (unnamed.BuyProductDialog), put in use from the bought prompt, and listed among
 * my items, which the title bar's link opens. Too few coins buy nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionMallJobTest {
    static final String MOBILE = "86-13900038611";

    /** Signed in with the given coins, the screen opened on the mall's goods, its first page's goods drawn. */
    static MallFragment openMall(Program program, long coins) throws Exception {
        program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
        program.server.coins.put(program.server.user(MOBILE).uid, coins);
        program.server.addProduct(Map.of("id", 21, "name", "Rose frame", "type", 0, "price", "100"));
        program.server.addProduct(Map.of("id", 22, "name", "Star frame", "type", 0, "price", "300"));
        program.server.addProduct(Map.of("id", 23, "name", "Car", "type", 1, "price", "10"));
        MainActivity main = program.start(MainActivity.class);
        MyGiftActivity screen = (MyGiftActivity) program.launch(new Intent(main, MyGiftActivity.class));
        MallFragment page = (MallFragment) screen.items.get(0);
        RecyclerView goods = page.mViewBinding.recyclerView;
        program.until(() -> goods.getAdapter().getItemCount() == 2);
        program.idle();
        assertTrue(goods.isShown() && goods.findViewHolderForAdapterPosition(1) != null);  // drawn on the screen
        return page;
    }

    /** The buy dialog of the picked product (the bottom bar's buy), its Buy tapped, the balance asked and the purchase sent. */
    static void buyPicked(Program program, MallFragment page) throws Exception {
        MallJobTest.tap(page.mViewBinding.bottomLayout, "Buy");
        program.idle();
        assertTrue(MallJobTest.shown(page.buyProductDialogFragment.getView(), "Rank") == null);  // no word in it that does nothing
        MallJobTest.tap(page.buyProductDialogFragment.getView(), "Buy");
        program.idle();
    }

    @Test
    public void theMallsGoodsAreListedAndOneIsBoughtWithCoinsUsedAndListedAmongMyItems() throws Exception {
        try (Program program = new Program()) {
            MallFragment page = openMall(program, 150);
            RecyclerView goods = page.mViewBinding.recyclerView;
            assertEquals("Rose frame", ((TextView) goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ajh)).getText().toString());
            assertEquals("Star frame", ((TextView) goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ajh)).getText().toString());
            assertEquals(View.VISIBLE, page.mViewBinding.bottomLayout.getVisibility());

            goods.findViewHolderForAdapterPosition(0).itemView.performClick();  // picks the first product
            buyPicked(program, page);
            int uid = program.server.user(MOBILE).uid;
            program.until(() -> program.server.coins.get(uid) == 50L);
            assertEquals(50L, (long) program.server.coins.get(uid));
            program.until(() -> !page.buyProductDialogFragment.isAdded());
            assertFalse(page.buyProductDialogFragment.isAdded());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());  // bought: the prompt offers to use it
            assertEquals("Purchase successful|Close|Use", ProfileAreaJobTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            MallJobTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Use");  // its confirm puts the item in use
            program.idle();

            MyGiftActivity screen = (MyGiftActivity) page.getActivity();
            MallJobTest.tap(Program.view(screen, R.id.ajx), "My items");  // the title bar's link to my items
            MyGiftActivity mine = (MyGiftActivity) program.launch(org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity());
            MallFragment myPage = (MallFragment) mine.items.get(0);
            RecyclerView myGoods = myPage.mViewBinding.recyclerView;
            program.until(() -> myGoods.getAdapter() != null && myGoods.getAdapter().getItemCount() == 1);
            program.idle();
            assertEquals(1, myGoods.getAdapter().getItemCount());  // only the bought one
            View row = myGoods.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Rose frame", ((TextView) row.findViewById(R.id.ajh)).getText().toString());
            assertEquals(1, (int) program.server.items.get(uid).get(21));  // in use at the stand-in
            Program.tap(row.findViewById(R.id.aky), "Take off");  // the row's button takes it out of use
            program.until(() -> program.server.items.get(uid).get(21) == 0 && myGoods.findViewHolderForAdapterPosition(0) != null);
            program.idle();
            Program.tap(myGoods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.aky), "Use");  // and puts it back in use
            program.until(() -> program.server.items.get(uid).get(21) == 1);
            assertEquals(1, (int) program.server.items.get(uid).get(21));
        }
    }

    @Test
    public void tooFewCoinsBuyNothing() throws Exception {
        try (Program program = new Program()) {
            MallFragment page = openMall(program, 150);
            RecyclerView goods = page.mViewBinding.recyclerView;
            goods.findViewHolderForAdapterPosition(1).itemView.performClick();  // the 300 coins frame
            buyPicked(program, page);
            program.idle();
            int uid = program.server.user(MOBILE).uid;
            assertEquals(150L, (long) program.server.coins.get(uid));
            assertFalse(program.server.items.getOrDefault(uid, Map.of()).containsKey(22));
            assertTrue(page.buyProductDialogFragment.isAdded());  // nothing bought: the buy dialog stays
            // the balance check sends the user to the recharge page instead
            assertEquals("app.ui.TouchFragmentActivity", org.robolectric.Shadows.shadowOf(program.app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Version B's list screen (app.gift2.GiftListActivity, opened by its intent: nothing opens it) shows my moments page by page. */
    @Test
    public void theListScreenShowsMyMomentsPageByPage() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            int uid = program.server.user(MOBILE).uid;
            for (int i = 1; i <= 13; i++) {
                program.server.addMoment(uid, "Moment " + i);
            }
            program.server.addMoment(program.server.addUser("86-13900038612", "e10adc3949ba59abbe56e057f20f883e").uid, "Not mine");
            MainActivity main = program.start(MainActivity.class);
            app.gift2.GiftListActivity screen = (app.gift2.GiftListActivity) program.launch(new Intent(main, app.gift2.GiftListActivity.class));
            unnamed.ItemListFragment page = (unnamed.ItemListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.m5);
            program.until(() -> page.adapter.getDataCount() == 10);
            assertEquals(10, page.adapter.getDataCount());
            RecyclerView list = page.recyclerView;
            program.idle();
            assertTrue(list.isShown() && list.getHeight() > 0);  // the page is laid out on the screen
            assertEquals(null, screen.findViewById(R.id.c5));  // and no phone login form above it
            app.moment.MomentCard card = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jv);
            assertEquals("Moment 13", card.moment.getDesc());  // the latest first
            list.scrollToPosition(9);  // the last row drawn asks for the next page
            program.idle();
            program.until(() -> page.adapter.getDataCount() == 13);
            assertEquals(13, page.adapter.getDataCount());
            assertEquals("Moment 1", ((unnamed.ItemData) page.adapter.getItem(12)).getContent());
        }
    }

    /** With no moments the list screen shows its placeholder over the list, not a blank moment card. */
    @Test
    public void theListScreenWithNoMomentsShowsItsPlaceholder() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            MainActivity main = program.start(MainActivity.class);
            app.gift2.GiftListActivity screen = (app.gift2.GiftListActivity) program.launch(new Intent(main, app.gift2.GiftListActivity.class));
            unnamed.ItemListFragment page = (unnamed.ItemListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.m5);
            program.until(() -> page.emptyView != null);
            program.idle();
            assertEquals(0, page.recyclerView.getChildCount());
            assertTrue(page.emptyView.isShown() && page.emptyView.textView.getWidth() > 0);
            assertEquals(program.app.getString(R.string.a5n), page.emptyView.textView.getText().toString());
        }
    }
}
