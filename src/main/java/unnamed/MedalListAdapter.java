/*
 * RecyclerView adapter for medal rows. Each item's type picks the row layout in
 * createItemViewHolder, through getItemType, and picks the binding branch in bindItem, so the two
 * must agree. Two image option sets are built once: a colour ARGB_8888 set and a grayscale set.
 * The shared name text view R.id.as8 is styled once when a holder is created, not on every bind.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.ninepatch.NinePatchLoader;

import app.common.ReadTracker;

public final class MedalListAdapter extends RecyclerAdapter {
    public final ImageOptions imageOptions;
    public final ImageOptions grayImageOptions;
    public final int nameColor;
    public final float nameTextSize;

    public MedalListAdapter() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setBitmapConfig(Bitmap.Config.ARGB_8888);
        // Both option sets use the same Integer.MIN_VALUE size, so they differ only in bitmap
        // config versus grayscale.
        builder.setSize(-2147483648, -2147483648);
        this.imageOptions = builder.build();
        ImageOptions.Builder grayBuilder = new ImageOptions.Builder();
        grayBuilder.setGrayscale(true);
        grayBuilder.setSize(-2147483648, -2147483648);
        this.grayImageOptions = grayBuilder.build();
        // This stores a colour resource id, not a colour value. It is applied through
        // setTextColorRes.
        this.nameColor = R.color.hs;
        this.nameTextSize = 9f;
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder vh = (ItemViewHolder)viewHolder;
        MedalItem item = (MedalItem)data;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null item leaves the holder untouched, so a recycled row keeps whatever it showed
        // before.
        if(item == null) {
            return;
        }

        int type = item.type;
        // In type 0, resId becomes the whole row's background. In type 1, the same field is loaded
        // into image R.id.b78 instead.
        if(type == 0) {
            vh.setImage(R.id.sz, item.icon);
            vh.setText(R.id.as8, item.text);
            vh.itemView.setBackgroundResource(item.resId);
            return;
        }

        if(type == 1) {
            vh.setImage(R.id.sz, item.icon);
            vh.setText(R.id.as8, item.text);
            vh.setImageResource(R.id.b78, item.resId);
            return;
        }

        // Type 3 shows only text on a resource background, with no icon.
        if(type == 3) {
            vh.itemView.setBackgroundResource(item.resId);
            vh.setText(R.id.as8, item.text);
            return;
        }

        if(type == 6) {
            vh.setText(R.id.as8, item.text);
            // The nine-patch loaded from item.data is sized with the Dimens tag width, tag height
            // and horizontal and vertical padding, and applied to the name view.
            NinePatchLoader.showSizedNinePatch(item.data, vh.getView(R.id.as8), Dimens.tagWidth, Dimens.tagHeight, Dimens.tagPaddingHorizontal, Dimens.tagPaddingVertical);
            return;
        }

        // Type 7 uses view R.id.apl for both the text and the image loaded from item.data. Types
        // 2, 4, 5 and any other value fall through to the medal image below.
        if(type == 7) {
            vh.setText(R.id.apl, item.text);
            ImageLoader.getInstance().loadIntoView(vh.getView(R.id.apl), item.data);
            return;
        }

        // Read from the two options: a medal with a real image shows in colour, one without stays grey.
        ImageLoader.getInstance().displayImage(item.data, (ImageView) vh.getView(R.id.ivMedal), StringUtils.isColored(item.data) ? this.imageOptions : this.grayImageOptions);
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int layoutId;
        // Types 3 and 6 share layout o4, and 4, 5 and unknown types get o2. Each layout must
        // contain the view ids that bindItem uses for its type.
        switch(viewType) {
            case 0: {
                layoutId = R.layout.o1;
                break;
            }
            case 1: {
                layoutId = R.layout.o5;
                break;
            }
            case 2: {
                layoutId = R.layout.o3;
                break;
            }
            case 3: 
            case 6: {
                layoutId = R.layout.o4;
                break;
            }
            case 7: {
                layoutId = R.layout.mj;
                break;
            }
            default: {
                layoutId = R.layout.o2;
                break;
            }
        }

        ItemViewHolder vh = new ItemViewHolder(parent, layoutId);

        // Applied to every holder. The instanceof check skips the size change when R.id.as8 is not
        // a TextView, including when getView returns null.
        vh.setTextColorRes(R.id.as8, this.nameColor);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View nameView = vh.getView(R.id.as8);
        if(nameView instanceof TextView) {
            ((TextView)nameView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.nameTextSize);
        }

        // The colour and 9dp size match the defaults set just above. Type 6 then adds a start
        // padding of Dimens.textPaddingStart, keeps the other three paddings, and sets a serif
        // bold-italic face.
        if(viewType == 6) {
            vh.setTextColorRes(R.id.as8, R.color.hs);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            View sizedView = vh.getView(R.id.as8);
            if(sizedView instanceof TextView) {
                ((TextView)sizedView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
            }

            View paddedView = vh.getView(R.id.as8);
            TextView textView = null;
            if(paddedView instanceof TextView) {
                textView = (TextView)paddedView;
            }

            if(textView != null) {
                textView.setPaddingRelative(Dimens.textPaddingStart, textView.getPaddingTop(), textView.getPaddingEnd(), textView.getPaddingBottom());
                textView.setTypeface(Typeface.SERIF, Typeface.BOLD_ITALIC);
            }
        }

        return vh;
    }

    @Override
    public final int getItemType(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Needs a non-null MedalItem at every position. The type returned selects the layout in
        // createItemViewHolder.
        return ((MedalItem)getItems().get(position)).type;
    }
}
