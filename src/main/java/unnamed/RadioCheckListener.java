package unnamed;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

/**
 * One listener class serves two dialogs: index 0 goes to the PK dialog (PkDialog, of which
 * PkSetupDialog is another version), any other index to BeautyFragment.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final int index;

    public final Fragment fragment;

    public RadioCheckListener(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The cast must match index, otherwise a ClassCastException is thrown.
        switch (this.index) {
            case 0:
                PkDialog.dispatchGroupChecked((PkDialog) this.fragment, group, checkedId);
                return;

            default:
                BeautyFragment.onLevelChecked((BeautyFragment) this.fragment, group, checkedId);
        }
    }
}
