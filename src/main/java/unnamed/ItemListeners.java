package unnamed;

import android.view.View;

import app.country2.CountryListActivity;

/**
 * Item click listeners of the ranking screen's lists.
 */
public final class ItemListeners {

    /** A click on a country opens that country's room list. */
    public static final class FragmentClick implements RecyclerAdapter.OnItemClickListener {
        public final RankingFragment fragment;

        public FragmentClick(RankingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(RecyclerAdapter adapter, View view, int position) {
            CountryInfo country = (CountryInfo) adapter.getItem(position);
            CountryListActivity.companion.show(fragment.requireContext(), country);
        }
    }
}
