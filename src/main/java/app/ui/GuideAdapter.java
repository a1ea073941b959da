/*
 * Supplies a fixed list of six rows to a RecyclerView on the VIP purchase screen. Every row uses
 * the same layout and is held by VipPurchaseActivity.ProductViewHolder. Each position sets that
 * holder's icon, title and price views from resources hard-wired to that position, so the row
 * content lives in this switch and not in a data list. VipPurchaseActivity serves both as the
 * inflater's Context and as the owner of the holder type.
 */
package app.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class GuideAdapter extends RecyclerView.Adapter {
    public final VipPurchaseActivity fragment;

    public GuideAdapter(VipPurchaseActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This count must match the cases 0 to 5 below. A seventh row would fall to default, which
        // sets nothing, and a recycled holder would keep whatever an earlier row showed.
        return 6;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The cast holds because onCreateViewHolder returns only ProductViewHolder instances.
        VipPurchaseActivity.ProductViewHolder productViewHolder = (VipPurchaseActivity.ProductViewHolder) viewHolder;
        switch (position) {
            case 0:
                VipPurchaseActivity.ProductViewHolder.getIcon(productViewHolder).setImageResource(R.drawable.a2g);
                VipPurchaseActivity.ProductViewHolder.getTitle(productViewHolder).setText(RcApplication.getStringRes(R.string.a_c));
                // Only row 0 formats its price text, filling the string resource with the number
                // 200, and renders it through Html.fromHtml so markup in that resource takes
                // effect. The other rows set plain string resources.
                VipPurchaseActivity.ProductViewHolder.getPrice(productViewHolder).setText(Html.fromHtml(
                        StringUtils.format(RcApplication.getStringRes(R.string.a_a), Integer.valueOf(200))));
                break;
            case 1:
                VipPurchaseActivity.ProductViewHolder.getIcon(productViewHolder).setImageResource(R.drawable.a2f);
                VipPurchaseActivity.ProductViewHolder.getTitle(productViewHolder).setText(RcApplication.getStringRes(R.string.a_b));
                VipPurchaseActivity.ProductViewHolder.getPrice(productViewHolder).setText(RcApplication.getStringRes(R.string.a__));
                break;
            case 2:
                VipPurchaseActivity.ProductViewHolder.getIcon(productViewHolder).setImageResource(R.drawable.a2e);
                VipPurchaseActivity.ProductViewHolder.getTitle(productViewHolder).setText(RcApplication.getStringRes(R.string.a_g));
                VipPurchaseActivity.ProductViewHolder.getPrice(productViewHolder).setText(RcApplication.getStringRes(R.string.a_9));
                break;
            case 3:
                VipPurchaseActivity.ProductViewHolder.getIcon(productViewHolder).setImageResource(R.drawable.a2d);
                VipPurchaseActivity.ProductViewHolder.getTitle(productViewHolder).setText(RcApplication.getStringRes(R.string.a_f));
                VipPurchaseActivity.ProductViewHolder.getPrice(productViewHolder).setText(RcApplication.getStringRes(R.string.a_8));
                break;
            case 4:
                VipPurchaseActivity.ProductViewHolder.getIcon(productViewHolder).setImageResource(R.drawable.a2c);
                VipPurchaseActivity.ProductViewHolder.getTitle(productViewHolder).setText(RcApplication.getStringRes(R.string.a_e));
                VipPurchaseActivity.ProductViewHolder.getPrice(productViewHolder).setText(RcApplication.getStringRes(R.string.a_7));
                break;
            case 5:
                VipPurchaseActivity.ProductViewHolder.getIcon(productViewHolder).setImageResource(R.drawable.a2b);
                VipPurchaseActivity.ProductViewHolder.getTitle(productViewHolder).setText(RcApplication.getStringRes(R.string.a_d));
                VipPurchaseActivity.ProductViewHolder.getPrice(productViewHolder).setText(RcApplication.getStringRes(R.string.a_6));
                break;
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // attachToRoot is false because RecyclerView adds the row view itself. Passing the
        // container still gives the view proper layout params.
        View view = LayoutInflater.from(fragment).inflate(
                R.layout.l4, container, false);
        return new VipPurchaseActivity.ProductViewHolder(view);
    }
}
