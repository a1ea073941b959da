/*
 * Binds a row layout with a ConstraintLayout root holding one AvatarImageView and two TextView2
 * children. bind checks each child by ID and returns a holder with final fields for them, or
 * throws naming the first missing ID. inflate creates the layout and then calls bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import com.ysl.talk.R;

public final class RowBinding {

    public final AvatarImageView firstView;

    public final ConstraintLayout rowBg;

    public final TextView2 secondView;

    public final TextView2 thirdView;

    /**
     * bind passes the same root for both ConstraintLayout arguments, so rowBg is the row's root
     * view.
     */
    private RowBinding(ConstraintLayout constraintLayout, AvatarImageView avatarImageView, ConstraintLayout constraintLayout2, TextView2 textView2, TextView2 textView22) {
        this.firstView = avatarImageView;
        this.rowBg = constraintLayout2;
        this.secondView = textView2;
        this.thirdView = textView22;
    }

    public static RowBinding bind(View view) {
        int i = R.id.ua;
        AvatarImageView avatarImageView = (AvatarImageView) ViewFinder.findChildViewById(view, R.id.ua);
        if (avatarImageView != null) {
            // A root that is not a ConstraintLayout fails here with ClassCastException instead of
            // the missing-view message.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.anv;
            TextView2 textView2 = (TextView2) ViewFinder.findChildViewById(view, R.id.anv);
            if (textView2 != null) {
                i = R.id.atn;
                TextView2 textView22 = (TextView2) ViewFinder.findChildViewById(view, R.id.atn);
                if (textView22 != null) {
                    return new RowBinding(constraintLayout, avatarImageView, constraintLayout, textView2, textView22);
                }
            }
        }
        // i holds the ID of the lookup that returned null. Example: if R.id.anv is missing, the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Not attached during inflation, so bind receives the layout root. With z true, viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.d9, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
