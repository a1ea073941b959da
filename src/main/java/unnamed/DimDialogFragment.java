/*
 * Dialog fragment that dims what lies behind its window, inflates its layout and then fills a
 * label from a string resource once the view exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.widget3.SvgaPlayerView;

public class DimDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A dim amount of 0.8 darkens the content behind this dialog. 0 would leave it undimmed
        // and 1 would make it fully dark.
        getDialog().getWindow().setDimAmount(0.8f);
        // attachToRoot is false because the fragment attaches the returned view itself.
        return layoutInflater.inflate(R.layout.l6, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        SvgaPlayerView svgaPlayerView = (SvgaPlayerView) view.findViewById(R.id.zs);
        ((TextView) view.findViewById(R.id.aov)).setText(getString(R.string.ae5));
    }
}
