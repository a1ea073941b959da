/*
 * Binds a recharge tip row. The constructor finds the title and count views, fills two fixed
 * labels, loads a drawable icon mirrored for right-to-left layouts and attaches a click listener.
 * bind() stores the latest RechargeInfo and shows the row only when its status is 1, choosing the
 * title by the bingo flag and showing the balance as text.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Intrinsics;

public final class TipViewHolder {
    public final View view;
    public final TextView titleView;
    public final TextView countView;
    public RechargeInfo state;

    public TipViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        // The title and count views may be missing from the layout, so bind() null-checks them
        // before use.
        this.titleView = (TextView) view.findViewById(R.id.aoy);
        this.countView = (TextView) view.findViewById(R.id.ap3);
        TextView textView = (TextView) view.findViewById(R.id.ap2);
        if (textView != null) {
            textView.setText(RcApplication.getStringRes(R.string.g8));
        }
        TextView textView2 = (TextView) view.findViewById(R.id.aoz);
        if (textView2 != null) {
            textView2.setText(RcApplication.getStringRes(R.string.a1b));
        }
        ImageLoader imageLoadManager = ImageLoader.getInstance();
        Integer drawableRes = R.drawable.sf;
        ImageView iconView = (ImageView) view.findViewById(R.id.tb);
        ImageOptions.Builder builder = Helpers2.newBuilder(true);
        // Mirroring follows the current layout direction, so the icon is flipped in right-to-left
        // layouts.
        builder.setMirrored(StringUtils.isRtlLayout());
        imageLoadManager.loadIntoWithOptions(drawableRes, iconView, builder.build());
        view.setOnClickListener(new TipClickListener(this, 0));
    }

    public final void bind(RechargeInfo tipState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.state = tipState;
        View view = this.view;
        // A null state or any status other than 1 hides the whole row with GONE, so it takes no
        // layout space.
        if (tipState != null) {
            if (tipState.status == 1) {
                view.setVisibility(View.VISIBLE);
                TextView textView = this.titleView;
                if (textView != null) {
                    textView.setText(RcApplication.getStringRes(tipState.bingo == 1 ? R.string.amy : R.string.na));
                }
                TextView textView2 = this.countView;
                if (textView2 != null) {
                    textView2.setText(String.valueOf(tipState.balance));
                }
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
