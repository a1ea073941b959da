/*
 * Receives a loaded country list and puts it into the ranking view model's country adapter. If
 * that adapter has not been created yet, the list is dropped and the row stays as it was. super(1)
 * marks that it takes one argument.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the loaded countries in the ranking screen's country row.
 */
public final class CountryDataObserver extends Lambda implements Function1 {
    public final RankingFragment fragment;

    public CountryDataObserver(RankingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        PopupHelperAdapter adapter = RankingFragment.viewModelOf(fragment).countryAdapter;
        if (adapter != null) {
            adapter.setItems((List<CountryInfo>) object);
        }
        return Unit.INSTANCE;
    }
}
