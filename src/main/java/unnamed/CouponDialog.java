/*
 * Shows a full-width coupon dialog that closes itself after 30 seconds and fills its banner,
 * title, count subtitle and, when there are at least two items, an item list from dialogData.
 * onCreateDialog sizes the window, onCreateView inflates the layout, and onViewCreated finds the
 * views, gives the confirm button and list tiles gradient backgrounds, and wires the click
 * listeners. dialogData is read only in onViewCreated, so it must be set before the view is
 * created. Item taps go through ItemClickListener, which reads the tapped item back from the
 * adapter.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.talk.dialog.GuiderJoinClickListener;
import app.widget4.RoundImageView;
import app.widget4.SafeLinearLayoutManager;

public class CouponDialog extends BaseDialogFragment {

    public ConstraintLayout rootLayout;
    public RoundImageView bannerPager;
    public RecyclerView itemList;
    public TextView titleText;
    public TextView subtitleText;
    public TextView descText;
    public TextView confirmButton;
    public ImageView closeButton;
    /**
     * Set from outside the class. When it is null, onViewCreated skips all data binding and only
     * the fixed texts are shown.
     */
    public CouponData.Info dialogData;

    @NonNull @Override public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Applied after super builds the dialog, so the width spans the screen and the height
        // follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.ec, container, false);
    }

    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Posts DismissRunnable, which is given this dialog, to run 30000 ms (30 s) later on the
        // view's queue. Nothing in this class removes it.
        view.postDelayed(new DismissRunnable(this), 30000L);

        closeButton = (ImageView) view.findViewById(R.id.ivClose);

        rootLayout = (ConstraintLayout) ViewFinder.setTextAndFind(R.string.a1z, (TextView) view.findViewById(R.id.as8), view, R.id.ji);

        ImageView posterView = view.findViewById(R.id.ug);

        bannerPager = (RoundImageView) view.findViewById(R.id.rj);
        bannerPager.setBorder(0.67f, Color.WHITE);

        titleText = (TextView) view.findViewById(R.id.ar3);
        subtitleText = (TextView) view.findViewById(R.id.ar2);
        descText = (TextView) view.findViewById(R.id.ar4);
        itemList = (RecyclerView) view.findViewById(R.id.a_x);
        itemList.addItemDecoration(new SpacingItemDecoration());

        confirmButton = (TextView) view.findViewById(R.id.ao9);
        BackgroundDecorator glowBorder = BackgroundDecorator.create(confirmButton);

        int strokeWidth = 0;
        // The gradient direction flips in right-to-left layouts, so the colours run from the start
        // edge to the end edge in both directions.
        GradientDrawable.Orientation orientation = StringUtils.isRtlLayout() ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT;
        int radius = (int) Dimens.buttonCornerRadius;
        int offsetX = 0;
        int shadowRadius = 0;
        // Two-stop gradient with no stroke, offset or shadow. Only the corner radius is non-zero,
        // and it is Dimens.buttonCornerRadius cut to an int.
        glowBorder.setGradientBackground(new int[] {Color.parseColor("#F71CFF"), Color.parseColor("#FA6AFF")}, orientation, strokeWidth, radius, offsetX, shadowRadius);

        descText.setText(RcApplication.getStringRes(R.string.a20));
        confirmButton.setText(RcApplication.getStringRes(R.string.th));
        confirmButton.setOnClickListener(new GuiderJoinClickListener(this));
        closeButton.setOnClickListener(new DialogDismissListener2(this));

        // The root background mirrors in right-to-left layouts. A layout with no background skips
        // this step.
        Drawable drawable = rootLayout.getBackground();
        if (drawable != null) {
            drawable.setAutoMirrored(StringUtils.isRtlLayout());
        }

        if (dialogData != null) {
            ImageLoader.getInstance().loadInto(dialogData.getImage(), bannerPager);
            // The count fills the format string aco. For example, a count of 5 is boxed and passed
            // as its only argument.
            subtitleText.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.aco), Integer.valueOf(dialogData.getCount())));
            titleText.setText(dialogData.getTitle());

            List<CouponData.Item> items = dialogData.getItems();
            // The list shows only when there are two or more items. A null, empty or single-item
            // list leaves descText and itemList at the visibility the layout gives them.
            if (items != null && items.size() > 1) {
                descText.setVisibility(View.VISIBLE);
                itemList.setVisibility(View.VISIBLE);

                itemList.setLayoutManager(new SafeLinearLayoutManager(itemList.getContext(), false));
                ItemAdapter adapter = new ItemAdapter();
                adapter.setNewData(items);
                // The listener gets this adapter so that it can look up the tapped CouponData.Item
                // by position.
                adapter.setOnItemClickListener(new ItemClickListener(adapter));

                itemList.setAdapter(adapter);
            }
        }
    }

    /**
     * Binds each CouponData.Item to a tile from layout pg: the image goes into rj and the name
     * into apl.
     */
    public static final class ItemAdapter extends RecyclerAdapter {

        @Override
        public final void bindItem(RecyclerView.ViewHolder holder, Object inputData) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The casts rely on every holder coming from createItemViewHolder and every item in
            // the data being a CouponData.Item.
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            CouponData.Item taskData = (CouponData.Item) inputData;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageLoader.getInstance().loadInto(taskData.getImage(), (ImageView) itemHolder.findView(R.id.rj));
            itemHolder.setText(R.id.apl, taskData.getName());
        }

        @Override
        public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ItemViewHolder holder = new ItemViewHolder(parent, R.layout.pg);
            // The gradient is set once when the holder is created rather than in bindItem, so
            // recycled holders keep it without redoing the work on each bind.
            BackgroundDecorator glowBorder = BackgroundDecorator.create(holder.findView(R.id.b7r));
            int strokeWidth = 0;
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            int radius = (int) Dimens.itemCornerRadius;
            int offsetX = 0;
            int shadowRadius = 0;
            // Top-to-bottom gradient between two app colours, rounded by Dimens.itemCornerRadius.
            glowBorder.setGradientBackground(new int[] {RcApplication.getAppValue(R.color.hw), RcApplication.getAppValue(R.color.ht)}, orientation, strokeWidth, radius, offsetX, shadowRadius);
            return holder;
        }
    }
}
