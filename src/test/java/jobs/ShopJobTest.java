package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.common.RcApplication;
import app.mine.MineActivity;
import app.mine.ShopFragment;
import app.ui.MainActivity;
import app.ui.StoreTypeActivity;
import app.ui.ThemePackageActivity;
import app.ui.VipPurchaseActivity;
import com.ysl.talk.R;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.MallProductFragment2;

/**
 * Job: the me tab's mall lists the products of the type picked; buying one with coins takes its price off the
 * user's coins and, used from the bought dialog, it shows in use among the user's items (its buy sheet names it; a
 * count of terms bought adds up, and My items wears it and takes it off). Too few coins: the
 * program's hint and nothing bought. Play billing answers unpaid: the me tab's VIP packs, listed by the Play Store, are
 * not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobTest {
    private static final String MOBILE = "86-13800000011";

    /** From the me tab through the mall's second category to its product list; buys count of its product, tapped. */
    private MainActivity buyFirstProduct(Program program, long coins, int count) throws Exception {
        program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
        program.server.coins.put(program.server.user(MOBILE).uid, coins);
        program.server.addProduct(Map.of("id", 11, "name", "Rose frame", "type", 0, "price", "100", "previewTitle", "Gold rose frame", "label", "Rose frame, 7 days", "days", 7));
        program.server.addProduct(Map.of("id", 12, "name", "Car", "type", 1, "price", "10"));
        MainActivity main = program.startOnMeTab();
        Program.view(main, R.id.b92).performClick();
        ThemePackageActivity mall = program.follow(main, ThemePackageActivity.class);
        RecyclerView categories = Program.view(mall, R.id.afk);
        categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.abj).performClick();
        StoreTypeActivity store = program.follow(mall, StoreTypeActivity.class);
        MallProductFragment2 shop = (MallProductFragment2) store.getSupportFragmentManager().findFragmentById(R.id.n4);
        assertEquals(1, shop.recyclerView.getChildCount());
        shop.recyclerView.getChildAt(0).performClick();
        Program.tap(shop.rechargeButton, "Buy");
        program.idle();
        assertEquals("Rose frame, 7 days|1|Cancel|Buy", ProfileAreaJobTest.texts(shop.paymentManager.getView()));  // the product, the count and the two buttons
        ((TextView) shop.paymentManager.getView().findViewById(R.id.rg)).setText(String.valueOf(count));
        MallJobTest.tap(shop.paymentManager.getView(), "Buy");
        program.idle();
        program.until(() -> !shop.paymentManager.isAdded() && String.valueOf(program.server.coins.get(program.server.user(MOBILE).uid))
                .equals(shop.titleView.getText().toString()));  // its answers (the balance check, the buy, the balance loaded again) late on a busy machine: the sheet closed, the balance shown
        assertEquals(String.valueOf(program.server.coins.get(program.server.user(MOBILE).uid)), shop.titleView.getText().toString());  // the page's balance, after a buy too
        return main;
    }

    @Test
    public void buyAProductWithCoinsAndUseIt() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = buyFirstProduct(program, 150, 1);
            assertEquals(50L, (long) program.server.coins.get(program.server.user(MOBILE).uid));
            assertEquals("Rose frame", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_title)).getText().toString());
            TextView notNow = ((unnamed.Dialog3) ShadowDialog.getLatestDialog()).negativeButton;
            assertEquals("Cancel", notNow.isShown() ? notNow.getText().toString() : "");  // the other button keeps the frame unused
            Program.tap(((unnamed.Dialog3) ShadowDialog.getLatestDialog()).positiveButton, "Use");  // puts the bought frame in use
            program.idle();

            ShopFragment myItems = myItems(program, main);
            RecyclerView items = myItems.getView().findViewById(R.id.aen);
            assertEquals(1, items.getChildCount());
            TextView status = items.getChildAt(0).findViewById(R.id.asi);
            assertEquals(RcApplication.getStringRes(R.string.dj), status.getText().toString());

            items.getChildAt(0).findViewById(R.id.u0).performClick();
            program.idle();
            TextView preview = myItems.mProductPreviewDialogFragment.getView().findViewById(R.id.ui4_promo_title);
            assertEquals("Gold rose frame", preview.getText().toString());
        }
    }

    /** The me tab's My items, on its first tab (frames). */
    private static ShopFragment myItems(Program program, MainActivity main) throws Exception {
        Program.view(main, R.id.b8o).performClick();
        MineActivity mine = program.follow(main, MineActivity.class);
        assertEquals("Frames|Chat|Rides|Topics|Medals", ProfileAreaJobTest.texts(mine.mViewBinding.tabIndicator));  // its tabs' labels
        return (ShopFragment) mine.tabs.get(0);
    }

    @Test
    public void twoTermsBoughtThenWornAndTakenOffInMyItems() throws Exception {
        try (Program program = new Program()) {
            MainActivity main = buyFirstProduct(program, 250, 2);
            assertEquals(50L, (long) program.server.coins.get(program.server.user(MOBILE).uid));
            Program.tap(((unnamed.Dialog3) ShadowDialog.getLatestDialog()).negativeButton, "Cancel");  // kept unused
            program.idle();
            RecyclerView items = myItems(program, main).getView().findViewById(R.id.aen);
            assertEquals("14 days", ((TextView) items.getChildAt(0).findViewById(R.id.an5)).getText().toString());  // two 7-day terms
            Program.tap(items.getChildAt(0).findViewById(R.id.asi), "Use");
            program.idle();
            assertEquals(1, (int) program.server.items.get(program.server.user(MOBILE).uid).get(11));
            program.until(() -> "Take off".contentEquals(((TextView) items.getChildAt(0).findViewById(R.id.asi)).getText()));  // its answer, late on a busy machine, turns the button
            Program.tap(items.getChildAt(0).findViewById(R.id.asi), "Take off");
            program.idle();
            assertEquals(0, (int) program.server.items.get(program.server.user(MOBILE).uid).get(11));
            program.until(() -> "Use".contentEquals(((TextView) items.getChildAt(0).findViewById(R.id.asi)).getText()));
            assertEquals("Use", ((TextView) items.getChildAt(0).findViewById(R.id.asi)).getText().toString());
        }
    }

    @Test
    public void tooFewCoinsBuysNothing() throws Exception {
        try (Program program = new Program()) {
            buyFirstProduct(program, 60, 1);
            assertEquals(RcApplication.getStringRes(R.string.vk), ShadowToast.getTextOfLatestToast());
            assertEquals(60L, (long) program.server.coins.get(program.server.user(MOBILE).uid));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void playBillingLeavesAPackUnpaid() throws Exception {
        try (Program program = new Program()) {
            program.savedAccount(MOBILE, "e10adc3949ba59abbe56e057f20f883e");
            program.server.coins.put(program.server.user(MOBILE).uid, 150L);
            program.server.vipPacks.add(Map.of("productId", "vip_1", "months", 1, "amount", 300, "price", "$1.99", "pricePerUnit", "$1.99"));
            com.android.vending.billing.InAppBillingService.prices.put("vip_1", 1_990_000L);  // the pack on sale in the Play Store
            MainActivity main = program.startOnMeTab();
            Program.view(main, R.id.ah7).performClick();
            VipPurchaseActivity vip = program.follow(main, VipPurchaseActivity.class);
            RecyclerView packs = Program.view(vip, R.id.afn);
            packs.getChildAt(0).performClick();
            program.idle();
            assertEquals("vip_1", vip.selectedProduct.productId);
            assertTrue(Program.view(vip, R.id.axd).isEnabled());  // the store lists the pack, so its button is on
            Program.tap(Program.view(vip, R.id.axd), "Buy on Google Play");
            program.idle();
            // billing asks for the Google account that pays (the device has none), and nothing is paid
            assertEquals(android.accounts.AccountManager.newChooseAccountIntent(null, null, new String[] {"com.google"}, null, null, null, null).getComponent(),
                    org.robolectric.Shadows.shadowOf(vip).getNextStartedActivityForResult().intent.getComponent());
            assertEquals(150L, (long) program.server.coins.get(program.server.user(MOBILE).uid));
            assertFalse(program.server.shop.isVip(program.server.user(MOBILE).uid));
        }
    }
}
