/*
 * RecyclerView holder that finds child views of its item by id, caches them, and offers setters
 * for common view properties. Every setter looks its view up through findView and does nothing
 * when the id resolves to no view; the type-specific ones also skip views of the wrong class. Many
 * setters are aliases that forward to one another, so a change to one behavior needs only the
 * final target edited. The message field lets a holder carry the ChatMessage it is showing.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * A null from findViewById is stored as well, but get returns null for it too, so a missing id
     * is looked up again on each call.
     */
    public final SparseArray<View> views = new SparseArray<>();
    public ChatMessage message;

    public ItemViewHolder(View view) {
        super(view);
    }

    /**
     * Inflates layout i without attaching it, as RecyclerView requires; the parent only supplies
     * the layout params.
     */
    public ItemViewHolder(ViewGroup viewGroup, int i) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false));
    }

    /**
     * Returns the cached view for id i, or finds it under itemView and caches it. The cast to T is
     * unchecked, so a mismatched type only fails where the caller uses the result. Any exception
     * on the cache path falls back to a direct lookup.
     */
    public final <T extends View> T findView(int i) {
        SparseArray<View> sparseArray = this.views;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            T t = (T) sparseArray.get(i);
            if (t == null) {
                t = (T) this.itemView.findViewById(i);
                sparseArray.put(i, t);
            }
            return t;
        } catch (Exception unused) {
            return (T) this.itemView.findViewById(i);
        }
    }

    public final <T extends View> T getView(int i) {
        return findView(i);
    }

    /**
     * Takes the drawable before the view id, the reverse of the order setBackgroundResource uses.
     */
    public final void setBackgroundDrawable(GradientDrawable gradientDrawable, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View findView = findView(i);
        if (findView != null) {
            findView.setBackground(gradientDrawable);
        }
    }

    /**
     * Alias of setBackgroundResource.
     */
    public final void setBackgroundRes(int i, int i2) { setBackgroundResource(i, i2); }

    public final void setBackgroundResource(int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View findView = findView(i);
        if (findView != null) {
            findView.setBackgroundResource(i2);
        }
    }

    public final void setImageRes(int i, int i2) { setImageResource(i, i2); }

    /**
     * Views that are not ImageViews are ignored; i2 is a drawable resource id.
     */
    public final void setImageResource(int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View findView = findView(i);
        if (findView != null && (findView instanceof ImageView)) {
            ((ImageView) findView).setImageResource(i2);
        }
    }

    /**
     * setClickListener and setOnClickListener both end here, so listener wiring changes belong in
     * this method.
     */
    public final void setOnClick(int i, View.OnClickListener onClickListener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View findView = findView(i);
        if (findView != null) {
            findView.setOnClickListener(onClickListener);
        }
    }

    public final void setOnClickListener(int i, View.OnClickListener onClickListener) {
        setOnClick(i, onClickListener);
    }

    public final void setClickListener(int i, View.OnClickListener onClickListener) { setOnClickListener(i, onClickListener); }

    /**
     * Applies to any view type, with no type check needed.
     */
    public final void setClickable(int i, boolean z) {
        View findView = findView(i);
        if (findView != null) {
            findView.setClickable(z);
        }
    }

    public final void setSelected(int i, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View findView = findView(i);
        if (findView != null) {
            findView.setSelected(z);
        }
    }

    /**
     * The view must implement Checkable: unlike the other setters there is no type check, so any
     * other view throws ClassCastException.
     */
    public final void setChecked(int i, boolean z) {
        View findView = findView(i);
        if (findView != null) {
            ((android.widget.Checkable) findView).setChecked(z);
        }
    }

    /**
     * Only TextViews and their subclasses take the text; other views are left unchanged.
     */
    public final void setText(int i, CharSequence charSequence) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View findView = findView(i);
        if (findView != null && (findView instanceof TextView)) {
            TextView textView = (TextView) findView;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            textView.setText(charSequence);
        }
    }

    /** Version B's text of view id from a string resource. */
    public final void setText(int i, int resId) {
        // Resolves the string through the item view's context, then defers to the CharSequence
        // overload.
        setText(i, itemView.getContext().getString(resId));
    }

    /**
     * i2 is a color resource id; ContextCompat.getColor turns it into a color int before
     * setTextColor applies it.
     */
    public final void setTextColorRes(int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Context context = this.itemView.getContext();
        setTextColor(i, ContextCompat.getColor(context, i2));
    }

    /**
     * Resolves the string through RcApplication.getStringRes rather than the item view's context,
     * then passes it to setText.
     */
    public final void setTextRes(int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        setText(i, RcApplication.getStringRes(i2));
    }

    /**
     * Alias of setTextRes.
     */
    public final void setTextById(int i, int i2) { setTextRes(i, i2); }

    /**
     * i2 is a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public final void setVisibility(int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View findView = findView(i);
        if (findView != null) {
            findView.setVisibility(i2);
        }
    }

    /**
     * Takes the drawable before the view id, like setBackgroundDrawable.
     */
    public final void setImage(Drawable drawable, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View findView = findView(i);
        if (findView != null && (findView instanceof ImageView)) {
            ((ImageView) findView).setImageDrawable(drawable);
        }
    }
    /**
     * Alias of setImage(Drawable, int).
     */
    public final void showImage(Drawable drawable, int i) { setImage(drawable, i); }

    /**
     * Hands the url and the view to the ImageLoader singleton; a missing view or a non-ImageView
     * is skipped.
     */
    public final void setImage(int i, String url) {
        View findView = findView(i);
        if (findView instanceof ImageView) {
            ImageLoader.getInstance().loadInto(url, (ImageView) findView);
        }
    }

    /**
     * i2 is a color int, not a resource id; use setTextColorRes for resource ids.
     */
    public final void setTextColor(int i, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View findView = findView(i);
        if (findView != null && (findView instanceof TextView)) {
            ((TextView) findView).setTextColor(i2);
        }
    }

    /**
     * Always targets R.id.ivFirst and sets a null bitmap, so that view shows no image until a new
     * one is set.
     */
    public final void clearImage() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View findView = findView(R.id.ivFirst);
        if (findView != null && (findView instanceof ImageView)) {
            ((ImageView) findView).setImageBitmap(null);
        }
    }
}
