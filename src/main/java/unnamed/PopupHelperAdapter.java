/*
 * Binds each CountryInfo into an inflated ranking_country_item row: ImageLoader loads the icon and
 * the name is set as text. Each row's click goes to the public itemClickListener. The position it
 * reports is found by looking the country up in getItems() at click time, not taken from the
 * holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

/**
 * The ranking screen's row of countries: flag and name, a click goes to itemClickListener.
 */
public final class PopupHelperAdapter extends RecyclerAdapter<CountryInfo, PopupHelperAdapter.ViewHolder> {
    public RecyclerAdapter.OnItemClickListener itemClickListener;

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ranking_country_item, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, CountryInfo country) {
        ImageLoader.getInstance().loadInto(country.getIcon(), holder.icon);
        holder.name.setText(country.getName());
        holder.itemView.setOnClickListener(view -> {
            // The listener is read when the click happens, so a listener set after binding still
            // receives clicks.
            if (itemClickListener != null) {
                // indexOf returns the first equal entry, so with duplicate countries the first
                // one's index is reported; a country no longer in the list gives -1.
                itemClickListener.onItemClick(this, view, getItems().indexOf(country));
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ranking_country_icon);
            name = itemView.findViewById(R.id.ranking_country_name);
        }
    }
}
