/*
 * Builds each row from item_selection_sheet as one text view. bindItem styles it from an ItemInfo
 * when the item is one, and otherwise uses the default background and colour, taking the text from
 * TextProvider.getText or String.valueOf.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class SheetAdapter extends RecyclerAdapter {

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int i) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return ViewHelpers.createEffectInfo(parent, "parent", parent, com.ysl.talk.R.layout.item_selection_sheet);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The cast assumes createItemViewHolder produced an ItemViewHolder.
        ItemViewHolder holder = (ItemViewHolder)viewHolder;
        ReadTracker.readCount = ~(i / 13);
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView label = (TextView) holder.findView(R.id.text);
        // Holders are recycled, so without this reset a row that was bold would stay bold when
        // rebound to a non-bold item.
        if(label != null) {
            label.getPaint().setFakeBoldText(false);
        }
        if(item instanceof SelectionSheet.ItemInfo) {
            SelectionSheet.ItemInfo itemInfo = (SelectionSheet.ItemInfo)item;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Fake bold is cleared above for every row and turned on here only for bold rows.
            if(itemInfo.bold) {
                TextView textView = (TextView) holder.findView(R.id.text);
                if(textView != null) {
                    textView.getPaint().setFakeBoldText(true);
                }
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.setBackgroundRes(R.id.text, itemInfo.bgRes);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.setText(R.id.text, itemInfo.text);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // textColor is used as a colour resource id here.
            holder.setTextColorRes(R.id.text, itemInfo.textColor);
            return;
        }
        holder.setBackgroundRes(R.id.text, com.ysl.talk.R.drawable.bg_sheet_item_default);
        // Example: a TextProvider shows its getText result, an Integer 5 shows "5", and a null
        // item shows "null".
        holder.setText(R.id.text, item instanceof SelectionSheet.TextProvider ? ((SelectionSheet.TextProvider)item).getText() : String.valueOf(item));
        holder.setTextColorRes(R.id.text, com.ysl.talk.R.color.sheet_item_text);
    }
}
