/*
 * Builds a full-screen popup holding a plain ListView with one centred text row per Item. A tap
 * calls the given listener with the row's position and, through getItemId, that Item's id. The
 * fragment form keeps a Callback that takes a user id.
 */
package unnamed;

import com.lxj.xpopup.core.FullScreenDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A list of actions. create builds it as a popup whose rows report their Item id to the click
 * listener; the fragment form hands the chosen member's id to its Callback.
 */
public class ActionDialog extends BaseDialogFragment {
    public Callback callback;

    public interface Callback {
        void onAction(Integer userId);
    }

    /**
     * Rows show only text; id becomes the row id that the click listener receives.
     */
    public static final class Item {
        public final String text;
        public final boolean checked;
        public final int style;
        public final int id;

        public Item(String text, boolean checked, int style, int id) {
            this.text = text;
            this.checked = checked;
            this.style = style;
            this.id = id;
        }
    }

    public Callback getCallback() {
        return callback;
    }

    public static FullScreenDialog create(Context context, final List<Item> items, AdapterView.OnItemClickListener listener) {
        FullScreenDialog dialog = new FullScreenDialog(context);
        ListView list = new ListView(context);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Returning the Item's id makes it the id argument of onItemClick, so listeners
                // can act on ids rather than positions; the int widens to long.
                return items.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused only when it is a TextView, which is the only kind this
                // adapter makes. Padding, gravity, colour and text are set again on every call.
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                // 16 dp in pixels, for example 48 px at density 3.0; the cast drops any fraction.
                int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setGravity(Gravity.CENTER);
                row.setTextColor(0xFF222222);
                row.setText(items.get(position).text);
                return row;
            }
        });
        // The listener receives the ListView as parent, the row position and the Item id from
        // getItemId.
        list.setOnItemClickListener(listener);
        dialog.setContentView(list);
        return dialog;
    }
}
