/*
 * A click does not buy at once. It sets the fragment's shared confirm dialog's positive button,
 * labelled with string hj, to a ConfirmAction holding the fragment and the clicked item, then
 * shows the dialog.
 */
package unnamed;

import app.common.RcApplication;
import app.moment2.PrettyUidFragment;

import com.ysl.talk.R;

/**
 * A row's buy button: asks for confirmation, then buys the pretty id.
 */
public final class GoodNumItemListener implements GoodNumAdapter.ItemListener {
    public final PrettyUidFragment fragment;

    public GoodNumItemListener(PrettyUidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(GoodNumList.GoodNumItem item) {
        fragment.confirmDialog.setPositiveButton(RcApplication.getStringRes(R.string.hj), new ConfirmAction(fragment, item));
        fragment.confirmDialog.show();
    }
}
