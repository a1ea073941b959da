/*
 * Forwards the prompt's click, with the dialog and the button index, to
 * MallFragment.onBuySuccessConfirm. It adds the product id and url captured at construction, and
 * the static call does the work.
 */
package unnamed;

import app.gift.MallFragment;

/**
 * The mall page's purchase-succeeded prompt's confirm: puts the product just bought in use.
 */
public final class ConfirmListener implements BaseDialog.OnClickListener {
    public final int productId;
    public final MallFragment fragment;
    public final String url;
    public final int kind;

    public ConfirmListener(int productId, MallFragment fragment, String url, int kind) {
        this.productId = productId;
        this.fragment = fragment;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void onClick(BaseDialog dialog, int which) {
        MallFragment.onBuySuccessConfirm(fragment, productId, url, dialog, which);
    }
}
