package unnamed;

import android.view.View;
import android.widget.TextView;

/** Version B's tip over the room that an emoji was sent: its text shown in the stub's view, hidden on release. */
public final class EmojiTipView {
    public final View root;

    public static final class Tip {
        public String text;
    }

    public EmojiTipView(View root) {
        this.root = root;
    }

    public void show(Tip tip) {
        if (root instanceof TextView) {
            ((TextView) root).setText(tip.text);
        }
        root.setVisibility(View.VISIBLE);
    }

    public void release() {
        root.setVisibility(View.GONE);
    }
}
