/*
 * Supplies one list row that shows a text label beside an arrow and opens a dialog when tapped.
 * The list asks this ItemProvider for the row's type, margin, span, height and view: the answers
 * are 0, 0, 2, and 16 or 48 depending on layout direction. Every method, the click handler
 * included, also rewrites the shared ReadTracker.readCount.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

public final class InfoRowItem implements ItemList.ItemProvider {
    /**
     * The empty default is always replaced by the constructor, so this holds null if null is
     * passed. createView reads it only when inflating, so a later change shows only in views
     * created afterwards.
     */
    public String text = "";

    public InfoRowItem(String str) {
        this.text = str;
    }

    @Override // unnamed.ItemList.ItemProvider
    public final int getItemType() {
        // Integer division followed by bitwise NOT: a count of 26 becomes ~2, which is -3, and a
        // count of 0 becomes -1.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override // unnamed.ItemList.ItemProvider
    public final int getMarginType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override // unnamed.ItemList.ItemProvider
    public final int getSpanCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 2;
    }

    @Override // unnamed.ItemList.ItemProvider
    public final View createView(LayoutInflater layoutInflater) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Inflates with a null parent, so the root's layout parameters are not resolved against
        // any container here.
        View inflate = layoutInflater.inflate(R.layout.ma, null);
        TextView textView = (TextView) inflate.findViewById(R.id.an8);
        textView.setText(this.text);
        // The label background and the arrow both use the color R.color.cu, resolved twice: here
        // through RcApplication.getAppValue, and below through ContextCompat.getColor.
        BackgroundDecorator.create(textView).setColorWithRadius(RcApplication.getAppValue(R.color.cu), Dimens.borderWidth);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.t2);
        int arrowSize = Dimens.arrowSize;
        int arrowStroke = Dimens.arrowStroke;
        RcApplication application = RcApplication.getInstance();
        // reading the lock makes sure ColorHelper is initialised first
        Object lock = ColorHelper.LOCK;
        imageView.setImageDrawable(new RoundedArrowDrawable(arrowSize, arrowStroke, ContextCompat.getColor(application, R.color.cu), 0));
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                DialogManager dialogManager = DialogManager.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // readCount is rewritten twice per click, before and after fetching the
                // DialogManager instance.
                dialogManager.show(0, -1);
            }
        });
        return inflate;
    }

    @Override // unnamed.ItemList.ItemProvider
    public final int getItemHeight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return StringUtils.isRtlLayout() ? 16 : 48;
    }
}
