/*
 * Holds one status row view. The constructor looks up the text view, loads the status icon and
 * attaches a click listener that receives this holder. bind then shows the row with unselected or
 * selected text for status 1 or 2, and hides it for anything else, including a null item.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class PromoBannerHolder {
    /**
     * The last bound item, replaced on every bind even with null.
     */
    public BannerInfo item;
    public final View itemView;
    public final TextView titleView;

    public PromoBannerHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.itemView = view;
        // findViewById can return null when the layout lacks this id, which is why bind checks
        // textView before each use.
        this.titleView = (TextView) view.findViewById(R.id.status_text);
        ImageLoader.getInstance().loadInto(R.drawable.status_icon, (ImageView) view.findViewById(R.id.status_icon));
        view.setOnClickListener(new DismissListener(this, 0));
    }

    public final void bind(BannerInfo item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The item is stored before any checks, so a null or unknown-status item still replaces
        // the previous one.
        this.item = item;

        View view = this.itemView;

        if (item != null) {
            int status = item.status;
            TextView textView = this.titleView;

            // Status 1 maps to the unselected look and 2 to the selected look; for example, status
            // 3 hides the row.
            if (status == 1) {
                view.setVisibility(View.VISIBLE);

                // A missing text view only skips the text update; the row is still made visible.
                if (textView != null) {
                    textView.setSelected(false);
                }
                if (textView != null) {
                    textView.setText(RcApplication.getStringRes(R.string.status_unselected));
                }

            } else if (status == 2) {
                // Status 2 shows the row the same way as status 1, with the selected flag and
                // selected text instead.
                view.setVisibility(View.VISIBLE);

                if (textView != null) {
                    textView.setSelected(true);
                }
                if (textView != null) {
                    textView.setText(RcApplication.getStringRes(R.string.status_selected));
                }

            } else {
                // Default when no matching status
                view.setVisibility(View.GONE);
            }
        } else {
            // No item bound
            view.setVisibility(View.GONE);
        }
    }
}
