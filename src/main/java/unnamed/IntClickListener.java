package unnamed;

import android.view.View;

import app.chat.ManageTabsActivity;

/**
 * Version B's click dispatcher by case id: 13 is the help button of the room's member tabs
 * (ManageTabsActivity), opening the support page.
 */
public final class IntClickListener implements View.OnClickListener {
    public final int caseId;

    public IntClickListener(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        if (caseId == 13) {
            ManageTabsActivity.dispatchHelpClick(view);
        }
    }
}
