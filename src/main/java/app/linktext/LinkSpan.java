/*
 * Marks a stretch of text in a LinkTextView as a link drawn in a fixed color with no underline or
 * shadow. A tap sends the span's type, id and text through the view's listener to a fragment's
 * onLinkClick. It then sets the view's suppressClick so the view's own click wrapper skips its
 * next call.
 */
package app.linktext;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.bottle.StringUtils;
import app.common.ReadTracker;

import unnamed.ContentAdapter;
import unnamed.ContentFragment;
import unnamed.LinkHandler;

public final class LinkSpan extends ClickableSpan {
    public final LinkTextView view;
    public final String text;
    public final String linkId;
    public final String linkType;
    public final int color;

    public LinkSpan(LinkTextView view, String linkId, String linkType, String text, int color) {
        this.view = view;
        this.linkId = linkId;
        this.linkType = linkType;
        this.text = text;
        this.color = color;
    }

    @Override
    public final void onClick(View widget) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LinkTextView view = this.view;
        LinkTextView.LinkListener listener = view.listener;
        if (listener != null) {
            String linkTypeStr = this.text;
            // The view's listener must be a LinkHandler, and its adapter's listener a
            // ContentFragment.AdapterListener; any other implementation fails the cast.
            LinkHandler handler = (LinkHandler) listener;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ContentAdapter.Listener adapterListener = handler.adapter.listener;
            if (adapterListener != null) {
                ContentFragment.AdapterListener fragmentListener = (ContentFragment.AdapterListener) adapterListener;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fragmentListener.onLinkClick(StringUtils.normalize(this.linkType), StringUtils.normalize(this.linkId), linkTypeStr);
            }
        }

        // Set whether or not a listener was reached; the wrapper installed by
        // LinkTextView.setOnClickListener reads this flag and clears it.
        view.suppressClick = true;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The superclass applies the paint's link color and an underline; the next lines replace
        // both and remove any shadow.
        super.updateDrawState(ds);
        ds.setColor(this.color);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
