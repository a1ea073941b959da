package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.common.RcApplication;

import com.ysl.talk.R;

/** The one-time tip shown at the room's act entry after its start prompt is cancelled. */
public final class ActGuideComponent implements Guide.Component {
    @Override
    public View getView(LayoutInflater inflater) {
        TextView view = new TextView(inflater.getContext());
        view.setText(RcApplication.getStringRes(R.string.rooma_act_guide));
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xCC333333);
        int padding = Dimens.dp(8.0F);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
