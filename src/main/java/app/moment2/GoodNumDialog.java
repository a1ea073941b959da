/*
 * Shows a dialog for one GoodNumItem. showItem stores the item before showing, and onViewCreated
 * later reads it to fill the title, description, title color and SVGA animation. The confirm
 * button dismisses the dialog and, when listener is set, opens the owning PrettyUidFragment's
 * confirmDialog with a ConfirmAction for the same item. The close button only dismisses. The item
 * must be set before the view is created, or the item-dependent views are left as the layout and
 * the setText calls leave them.
 */
package app.moment2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.widget3.SvgaPlayerView;

import com.ysl.talk.R;

import unnamed.BaseDialogFragment;
import unnamed.ConfirmAction;
import unnamed.GoodNumList.GoodNumItem;
import unnamed.ViewFinder;

public class GoodNumDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Only a FragmentClickListener works here, because the confirm handler casts the listener to
     * that type to reach its fragment.
     */
    public Callback listener;
    public GoodNumItem item;
    public ImageView closeButton;
    public SvgaPlayerView svgaView;
    public TextView titleView;
    public TextView descView;
    public TextView confirmButton;

    public interface Callback {
    }

    public final void showItem(GoodNumItem goodNumItem, FragmentManager fragmentManager) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.item = goodNumItem;
        super.show(fragmentManager, "");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.fj, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
		int z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
		z = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.closeButton = (ImageView) view.findViewById(R.id.vz);
        this.svgaView = (SvgaPlayerView) view.findViewById(R.id.ajs);
        this.titleView = (TextView) view.findViewById(R.id.ax8);
        TextView titleView = (TextView) view.findViewById(R.id.axa);
        this.descView = (TextView) ViewFinder.findAndSetText(R.string.tp, titleView, view, R.id.ax_);
        TextView confirmButton = (TextView) view.findViewById(R.id.ax9);
        this.confirmButton = (TextView) ViewFinder.findAndSetText(R.string.tq, confirmButton, view, R.id.au0);
        this.confirmButton.setText(RcApplication.getStringRes(R.string.hj));
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Dismissing first does not clear listener or item, so both are still read from
                // this dialog's fields after it closes.
                GoodNumDialog.this.dismiss();
                Callback callback = GoodNumDialog.this.listener;
                if (callback != null) {
                    GoodNumItem goodNumItem = GoodNumDialog.this.item;
                    FragmentClickListener itemCallback = (FragmentClickListener) callback;
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    PrettyUidFragment controller = itemCallback.fragment;
					ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.noop();
                    // The ConfirmAction carries both the controller and the item shown here, so
                    // confirming in the controller's dialog acts on that same item.
                    controller.confirmDialog.setContent(RcApplication.getStringRes(R.string.to), new ConfirmAction(controller, goodNumItem));
                    controller.confirmDialog.show();
                }
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
				ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                GoodNumDialog.this.dismiss();
            }
        });
        // With no item, none of the item-driven text, color or animation is set, and no SVGA asset
        // is loaded.
        if (this.item != null) {
            this.titleView.setText(this.item.getName());
            int color = Color.parseColor("#F17231");
            String svgaPath = "svga/uid/hel_goodNum1.svga";
            // Levels 2 and 3 each replace the default color and asset. Any other level keeps the
            // values set just above. Example: level "3" loads hel_goodNum3.svga and colors the
            // title with the third color.
            switch (StringUtils.toInt(this.item.getLevel())) {
                case 2:
                    color = Color.parseColor("#CC25F3");
                    svgaPath = "svga/uid/hel_goodNum2.svga";
                    break;
                case 3:
                    color = Color.parseColor("#F92D32");
                    svgaPath = "svga/uid/hel_goodNum3.svga";
                    break;
            }
            this.svgaView.loadFromAssets(svgaPath);
            this.titleView.setTextColor(color);
            this.descView.setText(this.item.getDesc());
        }
    }
}
