package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The templates loaded again for a shown draw-gift popup, put in its strip. */
public final class TemplateListUpdater implements Function1<List<? extends GiftTemplate>, Unit> {
    public final DrawGiftPopup popup;

    public TemplateListUpdater(DrawGiftPopup popup) {
        this.popup = popup;
    }

    @Override
    public Unit invoke(List<? extends GiftTemplate> templates) {
        DrawGiftPopup.getAdapterOf(popup).setList(templates);
        return Unit.INSTANCE;
    }
}
