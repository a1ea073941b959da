/*
 * Supplies the content and placement of the popup menu shown for one moment, holding the fragment
 * and item it acts on. The first entry is labelled and given an icon according to whether the item
 * belongs to the current user, and is always wired to MenuDeleteClickListener. The block entry
 * appears only for other users' moments once the runtime is ready. The share entry is always
 * present. Each listener keeps a reference back to this object to reach the fragment and item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.ysl.talk.R;

import app.badge.TextView2;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

public final class MomentMoreMenu implements PopupHelper.ContentFactory {

    public final MomentListFragment fragment;
    public final ItemData item;
    public MomentMoreMenu(MomentListFragment momentListFragment, ItemData itemData) {
        fragment = momentListFragment;
        item = itemData;
    }

    @Override
    public int getGravity() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Returns 3 when the layout is right-to-left and 1 otherwise, so the popup's placement
        // follows layout direction.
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
    public View createContentView(LayoutInflater layoutInflater) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View inflate = layoutInflater.inflate(R.layout.n9, null);
        TextView2 textView2 = (TextView2) inflate.findViewById(R.id.ajt);
        // Own moments get the delete label and icon; other users' get the report label, with the
        // same listener branching on ownership at click time.
        if (item.getUid() == AppRuntime.getInstance().getUid()) {
            textView2.setText(AppRuntime.getStringById(R.string.l0));
            textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.jg, 0, 0, 0);
        } else {
            textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a2g, 0, 0, 0);
            textView2.setText(AppRuntime.getStringById(R.string.a34));
            // The block entry stays hidden unless the runtime reports ready.
            if (AppRuntime.getInstance().isReady()) {
                TextView2 blockView = (TextView2) inflate.findViewById(R.id.aka);
                blockView.setVisibility(View.VISIBLE);
                blockView.setText(AppRuntime.getStringById(R.string.l0));
                blockView.setOnClickListener(new MenuBlockClickListener(this));
            }
        }
        textView2.setOnClickListener(new MenuDeleteClickListener(this));
        TextView2 shareView = (TextView2) inflate.findViewById(R.id.ak_);
        shareView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a2h, 0, 0, 0);
        shareView.setText(AppRuntime.getStringById(R.string.a7x));
        shareView.setOnClickListener(new MenuShareClickListener(this));
        return inflate;
    }

    @Override
    public int getMargin() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return 16;
    }
}
