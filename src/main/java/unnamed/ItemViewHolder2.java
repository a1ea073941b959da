/*
 * Displays a chat message that carries an image in a recycled list row. bind stores the message,
 * loads a preview and a full-size image from the image content's URLs, and sets the row's text
 * from the message content; init attaches a click handler to the preview view once.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder2 extends AbstractBindingHolder {
    public static final int VIEW_TYPE = 0;
    /**
     * Last bound message, replaced on each bind so later code on this holder sees the current
     * row's data.
     */
    public ChatMessage item;

    public ItemViewHolder2(ViewGroup viewGroup) {
        super(viewGroup, R.layout.n9);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
    }

    @Override
    public void init() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Attached once here rather than in bind, so the same listener stays on the view across
        // rebinds of a recycled row.
        findView(R.id.zz).setOnClickListener(new ClickDispatcher(this, 6));
    }

    @Override
    public void bind(ItemPresenter messagePresenter, ChatMessage data, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.item = data;
        Object content = data.content;
        ImageContent imageContent = null;
        // Messages whose content is not ImageContent skip both image loads and only get their text
        // set.
        if (content instanceof ImageContent) {
            imageContent = (ImageContent) content;
        }
        if (imageContent != null) {
            // An empty URL falls back to the inline thumbnail for the preview; otherwise the
            // preview loads from url.
            if (StringUtils.isEmpty(imageContent.url)) {
                showImage(imageContent.thumbnail, R.id.zz);
            } else {
                ImageLoader.getInstance().loadWithOptions(imageContent.url, findView(R.id.zz), ImageOptions.DEFAULT);
            }
            // The full-size image loads from fullUrl whenever image content exists, whichever
            // branch set the preview.
            ImageLoader.getInstance().loadIntoWithOptions(imageContent.fullUrl, (ImageView) findView(R.id.image), ImageOptions.DEFAULT);
        }
        setText(R.id.amy, data.content);
    }
}
