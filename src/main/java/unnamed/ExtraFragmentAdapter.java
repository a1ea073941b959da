/*
 * Supplies the four pages of the decoration screen's pager, each a GoodsListFragment. For a page
 * position it reads the goods type from the host's tabOrder, takes the matching goods from the
 * SurfaceSet, and passes the activity id, a theme type of 13, the goods type and that goods item
 * to the fragment as arguments.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.common.ReadTracker;

import app.moment2.GoodsListFragment;

import ui.PartyDecorateActivity;

public final class ExtraFragmentAdapter
extends FragmentStateAdapter {
    public final PartyDecorateActivity host;
    public final SurfaceSet provider;

    /**
     * The first activity is kept for its tabOrder and actId; the second goes to
     * FragmentStateAdapter, which uses it as the fragment host.
     */
    public ExtraFragmentAdapter(PartyDecorateActivity decorateActivity, PartyDecorateActivity decorateActivity2, SurfaceSet surfaceSet) {
        super(decorateActivity2);
        this.host = decorateActivity;
        this.provider = surfaceSet;
    }

    @Override
    public final Fragment createFragment(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int counter = PartyDecorateActivity.DEFAULT_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PartyDecorateActivity host = this.host;
        ShopGoodsResponse.Goods goods = null;
        // Goods type 0 maps to border, 1 to site, 2 to wall, 3 to chair; any other value leaves
        // goods null, and null is still put in the bundle. For example, tabOrder[1] == 2 gives
        // page 1 the wall goods and goods type 2.
        switch (host.tabOrder[position]) {
            default: {
                break;
            }
            case 0: {
                goods = this.provider.getBorder();
                break;
            }
            case 1: {
                goods = this.provider.getSite();
                break;
            }
            case 2: {
                goods = this.provider.getWall();
                break;
            }
            case 3: {
                goods = this.provider.getChair();
            }
        }
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int actId = host.actId;
        ReadTracker.readCount = ~(tracked / 13);
        int goodsType = host.tabOrder[position];
        int fragmentCounter = GoodsListFragment.INIT_MARKER;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Fragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones GoodsListFragment reads back from its arguments.
        bundle.putInt("extra_actid", actId);
        bundle.putInt("extra_theme_type", 13);
        bundle.putInt("extra_goods_type", goodsType);
        bundle.putSerializable("extra_goods", goods);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fixed at 4, so host.tabOrder needs at least four entries or createFragment will index past
     * its end.
     */
    @Override
    public final int getItemCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 4;
    }
}
