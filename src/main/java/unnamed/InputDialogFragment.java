/*
 * onCreateView inflates the price dialog layout; onViewCreated then fills in the message from the
 * arguments and gives the check and confirm views click handlers built with this fragment and the
 * ids 7 and 5. checkView is kept so that code outside the view setup can read the check through
 * getCheckView, and it stays null until onViewCreated has run.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ysl.talk.R;

import kotlin.jvm.functions.Function1;

/**
 * Asks before a hit-call gift goes out at a new price: shows the "param_gold" price and a
 * don't-ask-again check; confirm hands the check's state to callback.
 */
public final class InputDialogFragment extends BaseDialogFragment {
    public static final int STATE_DEFAULT = 0;

    public Function1 callback;
    private View checkView;

    public final View getCheckView() {
        return checkView;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.call_gift_price_dialog, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments show a price of 0 instead of failing.
        int gold = getArguments() != null ? getArguments().getInt("param_gold") : 0;
        ((TextView) view.findViewById(R.id.call_gift_price_message)).setText(getString(R.string.call_gift_price_message, gold));
        checkView = view.findViewById(R.id.call_gift_price_check);
        checkView.setOnClickListener(new ButtonClickHandler(this, 7));
        view.findViewById(R.id.call_gift_price_confirm).setOnClickListener(new FragmentClickListener(this, 5));
    }
}
