/*
 * Fragment that inflates a prompt layout and, once its activity exists, fills an action button and
 * a link text with formatted string resources. It also attaches click listeners that receive this
 * fragment. onCreateView supplies the view that onActivityCreated searches, so the ids used there
 * must exist in layout fc.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public class PromptFragment extends BaseFragment2 {

    public static final int DEFAULT = 0;

    public TextView actionButton;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        ReadTracker.readCount = ((~(ReadTracker.readCount / 13)));
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();
        ReadTracker.readCount = ((~(ReadTracker.readCount / 13)));

        // actionButton is the TextView returned by ViewFinder.setTextAndFind, which is given
        // string ke, view auy, the root view and id b5j.
        actionButton = (TextView) ViewFinder.setTextAndFind(R.string.ke, (TextView) rootView.findViewById(R.id.auy), rootView, R.id.b5j);
        // The formatted text is parsed with Html.fromHtml, so markup in these string resources
        // renders as styling rather than as literal tags.
        actionButton.setText(Html.fromHtml(StringUtils.formatSafe(RcApplication.getStringRes(R.string.alr), RcApplication.getStringRes(R.string.fi))));
        actionButton.setOnClickListener(new HelpClickListener(this));

        TextView linkText = rootView.findViewById(R.id.z7);
        // Both texts are built with formatSafe using string fi as the argument: alr for the button
        // and wa for the link.
        String string = StringUtils.formatSafe(RcApplication.getStringRes(R.string.wa), RcApplication.getStringRes(R.string.fi));
        linkText.setText(string);
        RelativeLayout layout = rootView.findViewById(R.id.ac5);
        ((TextView) rootView.findViewById(R.id.z7)).setOnClickListener(new TextClickListener(this));
    }

    // 填充生成 PromptFragment 的 UI 创建方法
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fc, container, false);
    }
}
