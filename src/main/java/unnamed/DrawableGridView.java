/*
 * Shows one page of an emoji picker as a grid. Page number biaoqingId selects a run of 31
 * consecutive emoji indices, and emoji 141 is appended to every page. The inner adapter reads the
 * outer items list and, for each cell, looks up a drawable named "emoji_" plus the index and shows
 * it in a 32dp square image. Item clicks go to the listener passed to the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import app.common.ReadTracker;

public final class DrawableGridView extends GridView {

    /**
     * Set to 31, or 17 on page 4. The adapter's count comes from items.size() instead, which also
     * counts the appended emoji.
     */
    public int itemCount;
    public final ArrayList<SmileParser.SmileTag> items;

    public final class DrawableGridAdapter extends BaseAdapter {

        public final class ItemHolder {
            public ImageView image;
        }

        @Override
        public final int getCount() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Includes the trailing emoji 141, so page 0 reports 32 cells and page 4 reports 18.
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // A position past the end gives null instead of throwing.
            if (items != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (items.size() > position) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    return items.get(position);
                }
            }
            return null;
        }

        @Override
        public final long getItemId(int i) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return i;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            DrawableGridView holderview;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holderview = DrawableGridView.this;
            // A new ImageView and holder are created only when there is no view to recycle. A
            // recycled view keeps its holder in the tag and is only rebound.
            if(view == null) {
                view = new ImageView(holderview.getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(Dimens.dp2px(32f), Dimens.dp2px(32f)));
                ItemHolder holder = new ItemHolder();
                holder.image = (ImageView) view;
                view.setTag(holder);
            }
            ItemHolder holder2 = (ItemHolder)view.getTag();

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            SmileParser.SmileTag smile = holderview.items.get(position);
            // Resolves the drawable by name at run time. If no drawable has that name,
            // getIdentifier returns 0 and setBackgroundResource(0) leaves the cell without a
            // background.
            int k2 = holderview.getContext().getResources().getIdentifier("emoji_" + smile.emojiIndex, "drawable", holderview.getContext().getPackageName());

            holder2.image.setBackgroundResource(k2);

            return view;
        }
    }

    public DrawableGridView(Context context, int biaoqingId, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        itemCount = 0;
        int tmp = 31;
        if(biaoqingId == 4)
            tmp = 17;
        itemCount = tmp;

        // The capacity covers the run on this page plus the appended emoji 141.
        items = new ArrayList<>(tmp + 1);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Page 0 takes indices 0 to 30 and page 1 takes 31 to 61. Page 4 would run 124 to 154, but
        // the break stops at 141 and keeps 124 to 140, which is 17 items.
        for(int j = biaoqingId * 31; j < (biaoqingId + 1) * 31; j++) {
            if(biaoqingId == 4 && j >= 141) break; // 最后一个放在外面
            SmileParser.SmileTag smile = new SmileParser.SmileTag(j);
            items.add(smile);
        }
        // Emoji 141 ends every page. On page 4 the break above keeps it from appearing twice.
        SmileParser.SmileTag smile = new SmileParser.SmileTag(141);
        items.add(smile);

        // Padding is given in pixels, while column width and spacing are converted from dp.
        setPaddingRelative(8, 0, 8, 0);
        setNumColumns(8);
        setColumnWidth(Dimens.dp2px(32f));
        setVerticalSpacing(Dimens.dp2px(14f));
        setHorizontalSpacing(Dimens.dp2px(14f));
        // STRETCH_SPACING spreads the spare width into the gaps, so each of the 8 columns keeps
        // its 32dp width.
        setStretchMode(STRETCH_SPACING);

        DrawableGridAdapter adapter = new DrawableGridAdapter();
        setAdapter(adapter);
        setOnItemClickListener(onItemClickListener);
    }
}
