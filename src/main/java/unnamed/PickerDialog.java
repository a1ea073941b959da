package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.List;

/**
 * The country picker's dialog of all countries: a country pressed in its list and its confirm open that country's
 * page of the given type (CountryListAdapter.confirmSelection: 1 its rooms, 2 its country page).
 */
public final class PickerDialog extends Dialog {
    public final CountryListAdapter adapter = new CountryListAdapter();
    public int type;

    public PickerDialog(Context context) {
        super(context);
    }

    /** Fills the list; null when there is nothing to pick. */
    public PickerDialog setCountries(List<CountryInfo> countries, int type) {
        if (countries == null || countries.isEmpty()) {
            return null;
        }
        this.type = type;
        adapter.setCountries(countries);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_picker_dialog);
        RecyclerView list = findViewById(R.id.picker_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        findViewById(R.id.picker_confirm).setOnClickListener(this::confirm);
    }

    private void confirm(View view) {
        adapter.confirmSelection(getContext(), true, type);
        dismiss();
    }
}
