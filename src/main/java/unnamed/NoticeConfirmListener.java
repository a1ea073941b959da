package unnamed;

import app.moment2.NobleGoodsFragment;

/**
 * The noble goods' "use it now?" notice: its act's button puts the product that the exchange gave in
 * use, as the shop's use does (UseProductAction).
 * The name and the first type's flag (type 0) are what the exchange handed over with it; the use
 * is the same for every type.
 */
public final class NoticeConfirmListener implements OnSelectionListener {
    public final NobleGoodsFragment fragment;
    public final int productId;
    public final String name;
    public final boolean isFirstAction;

    public NoticeConfirmListener(NobleGoodsFragment fragment, int productId, String name, boolean isFirstAction) {
        this.fragment = fragment;
        this.productId = productId;
        this.name = name;
        this.isFirstAction = isFirstAction;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        new UseProductAction(fragment, productId).onSelected(dialog, which);
    }
}
