/*
 * GuideOverlay component that inflates a layout, sets its text view to a string resource, and
 * reports fixed values: height 32, offset -10, position 0 and priority 2. Each of its methods
 * first updates the shared ReadTracker counter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class TextTabProvider implements GuideOverlay.Component {
    @Override
    public final View createView(LayoutInflater layoutInflater) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Inflated with no parent, so the layout root's own layout parameters are not applied
        // against a container here.
        View inflate = layoutInflater.inflate(R.layout.s7, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.axf)).setText(RcApplication.getStringRes(R.string.aam));
        return inflate;
    }

    @Override
    public final int getHeight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 32;
    }

    @Override
    public final int getOffset() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return -10;
    }

    @Override
    public final int getPosition() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public final int getPriority() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 2;
    }
}
