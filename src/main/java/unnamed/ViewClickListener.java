package unnamed;

import android.view.View;

import app.bottle.StringUtils;
import app.country2.CountryListActivity;
import app.country2.CountryPickerFragment;
import app.room.ui.CharmRankFragment;
import app.visitor.UserProfileActivity;

/**
 * A screen's view tap, told apart by kind: 5 is the quantity dialog's confirm button, 9 is the country room
 * list's back button.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(CountryListActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 4: the charm rank header's avatar opens that user's profile. */
    public ViewClickListener(CharmRankFragment.CharmRankDetailFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kinds 0 to 3: the room level page's rules, its hint before the level arrives, its claim, and its hint. */
    public ViewClickListener(LevelFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 10: the country picker's "more" opens the picker dialog of all countries. */
    public ViewClickListener(CountryPickerFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ViewClickListener(QuantityDialogFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            LevelFragment.onRulesClick((LevelFragment) target, view);
        } else if (kind == 1) {
            LevelFragment.onHintClick((LevelFragment) target, view);
        } else if (kind == 2) {
            LevelInfoCallback.onRetryClick((LevelFragment) target, view);
        } else if (kind == 3) {
            LevelInfoCallback.onHintClick((LevelFragment) target, view);
        } else if (kind == 5) {
            QuantityDialogFragment dialog = (QuantityDialogFragment) target;
            if (dialog.onCountChanged != null && dialog.quantityInput != null) {
                dialog.onCountChanged.invoke(StringUtils.parseIntOrZero(dialog.quantityInput.getText().toString()));
            }
            dialog.dismiss();
        } else if (kind == 4) {
            CharmRankFragment.CharmRankDetailFragment fragment = (CharmRankFragment.CharmRankDetailFragment) target;
            UserProfileActivity.openProfile(view.getContext(), fragment.presenter.touid);
        } else if (kind == 10) {
            CountryPickerFragment.showPicker((CountryPickerFragment) target, view);
        } else if (kind == 9) {
            CountryListActivity.onBackClick((CountryListActivity) target, view);
        }
    }
}
