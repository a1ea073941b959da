/*
 * Builds a cancelable menu dialog whose content is a list of ListItem rows, and supplies the
 * adapter and row model for it. createDialog inflates the menu layout, binds an ItemListAdapter
 * over the caller's list, installs the caller's click listener, then stretches the dialog window
 * to the screen width. The adapter styles each row by its place in the list and colours its label
 * from the item's icon value. Several methods also update the shared ReadTracker.readCount
 * counter.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class PopupMenu {

    /** The name MyRoomFragment's room menu calls createDialog by. */
    public static TipDialog create(Context context, ArrayList arrayList, AdapterView.OnItemClickListener onItemClickListener) {
        return createDialog(context, arrayList, onItemClickListener);
    }

    public static TipDialog createDialog(Context context, ArrayList arrayList, AdapterView.OnItemClickListener onItemClickListener) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied; the width is set on the window below instead.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.p4, (ViewGroup) null);
        ListView listView = (ListView) linearLayout.findViewById(R.id.a0o);
        listView.setAdapter(new ItemListAdapter(arrayList));
        listView.setOnItemClickListener(onItemClickListener);

        TipDialog menuDialog = new TipDialog(context, R.style.a3b);
        menuDialog.setContentView(linearLayout);

        // Only the window width is changed, to the screen width measured from the application
        // instance; the other window attributes keep their values.
        WindowManager.LayoutParams attributes = menuDialog.getWindow().getAttributes();
        attributes.width = Dimens.getScreenWidth(RcApplication.getInstance());
        menuDialog.getWindow().setAttributes(attributes);
        menuDialog.setCancelable(true);
        menuDialog.setCanceledOnTouchOutside(true);
        return menuDialog;
    }

    public final static class ItemListAdapter extends BaseAdapter {

        public List<ListItem> items;
        /**
         * Set to false by the only constructor, so the first row always gets background a7c rather
         * than a7_.
         */
        public final boolean hasHeader;
        public final RcApplication appResources = RcApplication.getInstance();

        public final class ViewHolder {
            public ImageView icon;
            public TextView label;
            public View divider;
        }

        public ItemListAdapter(ArrayList arrayList) {
            // The caller's list is kept, not copied, so changes to it directly affect getCount and
            // getView.
            this.items = arrayList;
            this.hasHeader = false;
        }

        public final int getCount() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return items.size();
        }

        public final Object getItem(int i) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Always returns null; row data is read from items by position instead.
            return null;
        }

        public final long getItemId(int i) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ListItem item = items.get(i);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Row ids come from ListItem.id, which stays 0 for items built with the (int, String)
            // constructor.
            return (long) item.id;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ListItem item = items.get(i);
            Context context = appResources;
            ViewHolder holder;
            View itemView;
            // View-holder reuse: a new row is inflated and its child views are cached in the tag,
            // while a recycled row reuses the cached holder.
            if (view == null) {
                holder = new ViewHolder();
                itemView = LayoutInflater.from(context).inflate(R.layout.p6, viewGroup, false);
                holder.icon = (ImageView) itemView.findViewById(R.id.a0m);
                holder.label = (TextView) itemView.findViewById(R.id.a0n);
                holder.divider = itemView.findViewById(R.id.ka);
                itemView.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                itemView = view;
            }
            // Divider, icon and colour are reset on every bind because a recycled row may still
            // carry the previous row's settings.
            holder.divider.setVisibility(View.VISIBLE);
            int size = items.size();
            boolean hasHeader = this.hasHeader;
            // Background by position: a lone row without a header gets a7b and no divider; the
            // first row gets a7c, or a7_ with a header; the last row gets a7a and no divider;
            // middle rows get a7_. Three rows therefore get a7c, a7_ and a7a.
            if (size == 1 && !hasHeader) {
                itemView.setBackgroundResource(R.drawable.a7b);
                holder.divider.setVisibility(View.GONE);
            } else if (i == 0) {
                if (hasHeader) {
                    itemView.setBackgroundResource(R.drawable.a7_);
                } else {
                    itemView.setBackgroundResource(R.drawable.a7c);
                }
            } else if (i == items.size() - 1) {
                itemView.setBackgroundResource(R.drawable.a7a);
                holder.divider.setVisibility(View.GONE);
            } else {
                itemView.setBackgroundResource(R.drawable.a7_);
            }
            holder.icon.setImageBitmap(null);
            holder.icon.setVisibility(View.GONE);
            TextView label = holder.label;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The concatenation turns a null text into the string "null".
            label.setText("" + item.text);
            holder.label.setTextColor(context.getResources().getColor(R.color.ge));
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            boolean hasIcon = item.hasIcon;
            int icon = item.icon;
            // When hasIcon is set, the icon resource is drawn at its minimum size at the label's
            // start.
            if (hasIcon) {
                Drawable drawable = context.getResources().getDrawable(icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.label.setCompoundDrawablesRelative(drawable, null, null, null);
            }
            // the icon value also selects the text colour
            switch (icon) {
                case -1:
                    holder.label.setTextColor(context.getResources().getColor(R.color.gk));
                    break;
                case 0:
                    holder.label.setTextColor(context.getResources().getColor(R.color.d3));
                    break;
                case 1:
                    holder.label.setTextColor(context.getResources().getColor(R.color.d0));
                    break;
                case 2:
                    holder.label.setTextColor(context.getResources().getColor(R.color.h5));
                    break;
                // Any other icon value keeps colour ge, which was set above.
                default:
                    break;
            }
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return itemView;
        }
    }

    public final static class ListItem {

        public final boolean hasIcon;
        /**
         * Besides naming a drawable when hasIcon is set, this value picks the label colour: -1, 0,
         * 1 and 2 map to gk, d3, d0 and h5.
         */
        public int icon;
        public int id;
        public final String text;

        /**
         * Delegates with icon 0, so the row gets colour d3; for example, ListItem("Delete", 5) has
         * id 5 and icon 0.
         */
        public ListItem(String str, int i) {
            this(0, str);
            this.id = i;
        }

        public ListItem(int i, String str) {
            this.icon = 0;
            this.text = str;
            this.icon = i;
            this.hasIcon = false;
        }

        public ListItem(int i, int i2, int i3) {
            this.icon = 0;
            // The label text is looked up from string resource i through RcApplication.
            this.text = RcApplication.getStringRes(i);
            this.icon = i2;
            this.hasIcon = false;
            this.id = i3;
        }
    }
}
