/*
 * Popup that shows the strings of the array resource R.array.a as a numbered list. The constructor
 * inflates the layout, binds the title and close views, and fixes the size at 269 by 391 dp. It
 * then loads the array through StringArrayCache and adds one inflated row per string to
 * listContainer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.common.RcApplication;
import app.common.ReadTracker;

import com.ysl.talk.R;

import java.util.ArrayList;

public final class StringListDialog extends BasePopup {
    public final View rootView;
    public LinearLayout listContainer;
    public final ArrayList<String> items;
    public StringListDialog(FragmentActivity activity) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.px, null);
        setContentView(rootView);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView firstText = (TextView) ViewFinder.findTextView(R.string.adh, (TextView) rootView.findViewById(R.id.b1m), rootView, R.id.b1m);
        TextView secondText = (TextView) ViewFinder.findTextView(R.string.adh, firstText, rootView, R.id.b1n);
        listContainer = (LinearLayout) ViewFinder.findTextView(R.string.adi, secondText, rootView, R.id.a3w);
        TextView ts =  rootView.findViewById(R.id.vz);
        // The close view gets a listener that is built with this popup.
        ViewFinder.findTextView(R.string.v4, ts, rootView, R.id.vz).setOnClickListener(new DismissClickListener6(this));
        setWidth(Dimens.dp(269));
        setHeight(Dimens.dp(391));
        items = new ArrayList<>();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        StringArrayCache cache = StringArrayCache.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String[] barrageLabels = null;
        // Any exception from the cache lookup is swallowed, and the code falls back to loading
        // from resources.
        try {
            barrageLabels = StringArrayCache.arrayCache.get(R.array.a);
        } catch (Exception e) {
            // ignored; the array is loaded from resources below
        }
        if (barrageLabels == null) {
            // Each resource string is replaced in place by cache.resolveItem before the array is
            // stored in arrayCache, so later popups reuse the resolved strings.
            barrageLabels = cache.context.getResources().getStringArray(R.array.a);
            if (barrageLabels != null) {
                for (int i = 0; i < barrageLabels.length; i++) {
                    barrageLabels[i] = cache.resolveItem(R.array.a, barrageLabels[i]);
                }
            }
            StringArrayCache.arrayCache.put(R.array.a, barrageLabels);
        }
        for (int i = 0; i < barrageLabels.length; i++) {
            items.add(barrageLabels[i]);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        //动态添加子项
        for (int i = 0; i < items.size(); i++) {
            String string = items.get(i);
            // Row numbers start at 1, so the first string is shown as "1" beside "·" followed by
            // its text.
            inflateItem(string, i+1);
        }
    }

    //动态添加子项
    private void inflateItem(String data, int position) {
        // listContainer is passed as the parent so the row gets its layout params, but it is
        // attached only by the addView call below.
        View itemView = LayoutInflater.from(RcApplication.getInstance()).inflate(R.layout.il, listContainer, false);
        TextView number = itemView.findViewById(R.id.b1k);
        number.setText(position +"");
        TextView content = itemView.findViewById(R.id.b1l);
        content.setText("·" + data);
        listContainer.addView(itemView);
    }

}
