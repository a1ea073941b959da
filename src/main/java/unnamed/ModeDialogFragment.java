/*
 * Non-cancelable dialog that shows one of two visual variants, picked by an int mode. Callers open
 * it through showForMode, which records the mode. onCreateView inflates the layout, and
 * onViewCreated wires the text views, sets fixed strings and then chooses the icon, the two top
 * drawables and the HTML message from mode. The confirm view's click listener is built with this
 * fragment.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public class ModeDialogFragment extends BaseDialogFragment {
    public ImageView ic;
    public TextView tv;
    public TextView tvFirst;
    public TextView tvSecond;
    public TextView tvComfirm;
    /**
     * 0 selects the first set of resources; any other value selects the second.
     */
    public int mode;

    @Override
    public final boolean isCancelable() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    /**
     * mode is read only in onViewCreated, so it must be set before the view is created. Calling
     * this after the view exists leaves the old variant on screen.
     */
    public final void showForMode(int mode, androidx.fragment.app.FragmentManager fragmentManager) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.show(fragmentManager, "");
        this.mode = mode;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Uses the activity's inflater rather than the one passed in, and does not attach the view
        // to the container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fn, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.ic = (ImageView) view.findViewById(R.id.w7);
        TextView textView = (TextView) view.findViewById(R.id.b07);
        // Each bindText call is given the view found before it plus a new id, and its result
        // becomes the next field: tv from the b07 view, tvSecond from tvFirst, then tvComfirm from
        // tvSecond.
        this.tv = (TextView) ViewFinder.bindText(R.string.a93, textView, view, R.id.b08);
        TextView textView2 = (TextView) view.findViewById(R.id.avz);
        this.tvFirst = textView2;
        TextView textViewBindText = (TextView) ViewFinder.bindText(R.string.g6, textView2, view, R.id.aw0);
        this.tvSecond = textViewBindText;
        TextView textViewBindText2 = (TextView) ViewFinder.bindText(R.string.a4i, textViewBindText, view, R.id.b1r);
        this.tvComfirm = textViewBindText2;
        textViewBindText2.setText(RcApplication.getStringRes(R.string.aer));
        this.tvComfirm.setOnClickListener(new CloseClickListener3(this));
        TextView textView3 = (TextView) view.findViewById(R.id.aw1);
        textView3.setText(RcApplication.getStringRes(R.string.in));
        // Every resource choice from here on depends on mode, using the value stored by
        // showForMode.
        this.ic.setImageResource(this.mode == 0 ? R.drawable.a26 : R.drawable.a28);
        this.tvFirst.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(this.mode == 0 ? R.drawable.a22 : R.drawable.a23), null, null);
        this.tvSecond.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(this.mode == 0 ? R.drawable.a24 : R.drawable.a25), null, null);
        // The chosen string is formatted with the fixed integer 586 through StringUtils.formatSafe
        // and then parsed with Html.fromHtml, so markup in the resource shows as styled text.
        this.tv.setText(Html.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(this.mode == 0 ? R.string.a94 : R.string.a95), Integer.valueOf(586))));
    }
}
