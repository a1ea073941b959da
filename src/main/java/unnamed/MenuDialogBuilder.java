/*
 * Builds a TipDialog whose content is a plain ListView of MenuItem2 entries. The adapter draws
 * each entry's textRes into the platform's one-line row, and it reports each entry's id as the
 * item id. The click listener's id argument is therefore the MenuItem2 id, not the row position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Builds a dialog that lists menu items; a click hands the item's id to the listener.
 */
public final class MenuDialogBuilder {

    public static final class MenuItem2 {
        public final int textRes;
        public final int style;
        public final int id;

        public MenuItem2(int textRes, int style, int id) {
            this.textRes = textRes;
            this.style = style;
            this.id = id;
        }
    }

    public static TipDialog create(Context context, final List<MenuItem2> items, AdapterView.OnItemClickListener listener) {
        TipDialog dialog = new TipDialog(context);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<MenuItem2>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public long getItemId(int position) {
                return items.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(items.get(position).textRes);
                return view;
            }
        });
        list.setOnItemClickListener(listener);
        dialog.setContentView(list);
        return dialog;
    }
}
