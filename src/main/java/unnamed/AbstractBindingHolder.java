/*
 * Base for item view holders that inflate a layout, run subclass setup through init, and then
 * receive bind calls.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class AbstractBindingHolder extends ItemViewHolder {


    public abstract void bind(ItemPresenter itemPresenter, ChatMessage chatMessage, int position);

    public abstract void init();

    public AbstractBindingHolder(ViewGroup viewGroup, int resId) {
        super(viewGroup, resId);
        // init runs inside this constructor, before subclass constructors and field initializers
        // run, so subclass fields it reads are still default values.
        init();

    }

}
