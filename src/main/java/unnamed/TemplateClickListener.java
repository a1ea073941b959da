/*
 * Puts a tapped template on the draw-gift panel. The template's name becomes the panel's pending
 * text, the drawing view draws it, and the panel then refreshes its count.
 */
package unnamed;

import android.view.View;

import app.gift.GiftDrawPanel;

/**
 * Lays a tapped template out on the draw-gift panel's drawing view.
 */
public final class TemplateClickListener implements RecyclerAdapter.OnItemClickListener {
    public final GiftDrawPanel panel;

    public TemplateClickListener(GiftDrawPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
        GiftTemplate template = (GiftTemplate) adapter.getItem(position);
        // A position with no item yields null, and the tap then changes nothing.
        if (template == null) {
            return;
        }
        panel.pendingText = template.name;
        panel.getDrawView().drawTemplate(template);
        // This runs after drawTemplate, so the count is taken with the template already drawn.
        panel.refreshCount();
    }
}
