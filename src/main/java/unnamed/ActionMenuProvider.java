/*
 * Supplies the layout, placement and padding of the action popup that
 * MomentVisitFragment.showActionMenu builds for one moment. createContentView fills in the rows
 * and gives each a listener that holds this provider, so the listener reads its fragment and item
 * back when tapped. The first row serves both the moment's owner and other users. The extra row
 * appears only for non-owners, and only while the runtime is ready. The share row is set up for
 * everyone.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.ysl.talk.R;

import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

public final class ActionMenuProvider implements PopupHelper.ContentProvider {

    /**
     * Both fields are read back by the row listeners when a row is tapped.
     */
    public final MomentVisitFragment fragment;
    public final ItemData item;

    public ActionMenuProvider(MomentVisitFragment fragment, ItemData item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public int getAlignment() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return ApiConfig.isRtl() ? 3 : 1;
    }

    @Override
    public int getOffsetX() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return -10;
    }

    @Override
    public int getOffsetY() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return 10;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Inflated without a parent; the popup built from this provider hosts it.
        View content = inflater.inflate(R.layout.n9, null);
        TextView2 actionView = (TextView2) content.findViewById(R.id.ajt);
        // The owner of the moment gets delete, everyone else gets report.
        if (this.item.getUserId() == AppRuntime.getInstance().getUid()) {
            actionView.setText(AppRuntime.getStringById(R.string.l0));
            actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.jg, 0, 0, 0);
        } else {
            actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a2g, 0, 0, 0);
            actionView.setText(AppRuntime.getStringById(R.string.abm));
            // The extra row is made visible and wired only when the runtime is ready; otherwise it
            // keeps the visibility from the layout.
            if (AppRuntime.getInstance().isReady()) {
                TextView2 extraView = (TextView2) content.findViewById(R.id.aka);
                extraView.setVisibility(View.VISIBLE);
                extraView.setText(AppRuntime.getStringById(R.string.l0));
                extraView.setOnClickListener(new FollowClickListener(this));
            }
        }

        // Both branches share one listener, which checks ownership again at tap time.
        actionView.setOnClickListener(new DeleteOrReportClickListener(this));
        // The same variable now holds the share row, R.id.ak_, which is wired the same way in
        // every case.
        actionView = (TextView2) content.findViewById(R.id.ak_);
        actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a2h, 0, 0, 0);
        actionView.setText(AppRuntime.getStringById(R.string.ag3));
        actionView.setOnClickListener(new ShareClickListener(this));
        return content;
    }

    @Override
    public int getPadding() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return 16;
    }
}
