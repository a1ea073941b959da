/*
 * Keeps its own copy of the country list and inflates one row per country, binding the name and
 * flag. A tap passes that country and its current adapter position to the registered listener, if
 * one is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.badge.AvatarImageView;
import app.ui2.CountryNameView;

/**
 * The country picker's strip of hot countries: each its flag and name (the country row's layout); a tap tells the
 * listener the country.
 */
public final class HotCountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<CountryInfo> countries = new ArrayList<>();
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(CountryInfo country, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the owned list and copies the caller's items in, then redraws every row, so later
     * changes to the caller's list show only after another call.
     */
    public void setCountries(List<CountryInfo> list) {
        countries.clear();
        countries.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h5, parent, false);
        // Overrides the inflated row's params with wrap-content in both directions, so each row is
        // sized to its own content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryInfo country = countries.get(position);
        ((CountryNameView) holder.itemView.findViewById(R.id.ff)).setText(country.getName());
        ImageLoader.getInstance().loadInto(country.getIcon(), (AvatarImageView) holder.itemView.findViewById(R.id.pz));
        // Each bind sets a new listener that replaces the old one. The country is captured at bind
        // time, but the position is read at tap time and is -1 (NO_POSITION) if the row has since
        // been removed.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(country, holder.getBindingAdapterPosition());
            }
        });
    }
}
