/*
 * Bottom dialog with two mutually exclusive tabs, a close button and a confirm button.
 * onViewCreated binds the views and leaves confirm disabled; picking a tab selects its label, icon
 * and container, deselects the other tab's, passes index 0 or 1 to the listener and enables
 * confirm. Confirm forwards to the listener's activity submit button, and close dismisses the
 * dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.ProfileSetupActivity;

public class TabSheetFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Bound in onViewCreated, so onClick relies on the view having been created first.
     */
    public LinearLayout firstTab;
    public LinearLayout secondTab;

    public TextView firstTabLabel;
    public TextView secondTabLabel;

    public ImageView firstTabIcon;
    public ImageView secondTabIcon;

    public TextView confirmButton;

    /**
     * Not assigned in this class; while it is null, tab clicks change only the views, and confirm
     * only tracks analytics.
     */
    public TabChangeListener tabListener;

    /**
     * Has no methods; onClick casts it to GenderSelectListener to reach any behavior.
     */
    public interface TabChangeListener {
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        switch (view.getId()) {
        // The first tab maps to index 0, the second to index 1.
        case R.id.a2j: {
            this.firstTabLabel.setSelected(true);
            this.firstTabIcon.setSelected(true);
            this.firstTab.setSelected(true);
            this.secondTabLabel.setSelected(false);
            this.secondTabIcon.setSelected(false);
            this.secondTab.setSelected(false);
            TabChangeListener listener = this.tabListener;
            // Any listener other than a GenderSelectListener makes this cast throw.
            if (listener != null) {
                ((GenderSelectListener) listener).onGenderSelected(0);
            }

            // Confirm starts disabled, so it becomes usable only after a tab has been picked.
            this.confirmButton.setEnabled(true);
            break;
        }
        case R.id.a36: {
            this.firstTabLabel.setSelected(false);
            this.firstTabIcon.setSelected(false);
            this.firstTab.setSelected(false);
            this.secondTabLabel.setSelected(true);
            this.secondTabIcon.setSelected(true);
            this.secondTab.setSelected(true);
            TabChangeListener listener = this.tabListener;
            if (listener != null) {
                ((GenderSelectListener) listener).onGenderSelected(1);
            }

            this.confirmButton.setEnabled(true);
            break;
        }
        case R.id.ayb: {
            TabChangeListener listener = this.tabListener;
            if (listener != null) {
                GenderSelectListener shieldListener = (GenderSelectListener) listener;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int num = ProfileSetupActivity.MARKER;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // callOnClick runs the submit button's own click listener at once, on this thread.
                shieldListener.activity.submitButton.callOnClick();
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Tracking runs on every confirm click, whether or not a listener is set.
            Analytics.track();
            break;
        }
        // Close dismisses; ids not listed fall through the switch with no effect.
        case R.id.vz:
            this.dismiss();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(R.layout.e8, container, false);
    }

    @Override
    public final void onViewCreated(View view,
                              Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConstraintLayout outerContainer = (ConstraintLayout) view.findViewById(R.id.i4);
        LinearLayout container = (LinearLayout) ViewFinder.findPair(R.string.sa,
                (TextView) view.findViewById(R.id.awl), view, R.id.a34);
        this.firstTab = (LinearLayout) view.findViewById(R.id.a2j);
        this.firstTab.setOnClickListener(this);
        this.firstTabLabel = (TextView) view.findViewById(R.id.awm);
        this.firstTabIcon = (ImageView) ViewFinder.findPair(R.string.a21,
                this.firstTabLabel, view, R.id.wt);
        this.secondTab = (LinearLayout) view.findViewById(R.id.a36);
        this.secondTab.setOnClickListener(this);
        this.secondTabLabel = (TextView) view.findViewById(R.id.awn);
        this.secondTabIcon = (ImageView) ViewFinder.findPair(R.string.an4,
                this.secondTabLabel, view, R.id.wu);
        ImageView closeButton = (ImageView) view.findViewById(R.id.vz);
        closeButton.setOnClickListener(this);
        this.confirmButton = (TextView) view.findViewById(R.id.ayb);
        this.confirmButton.setOnClickListener(this);
        this.confirmButton.setText(RcApplication.getStringRes(R.string.ai5));
        // Disabled until a tab click enables it.
        this.confirmButton.setEnabled(false);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Analytics.track();
    }
}
