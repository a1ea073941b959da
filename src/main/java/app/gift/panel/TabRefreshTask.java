package app.gift.panel;

/**
 * Runs once the panel's tabs are laid out: a panel with a channel section (kind -5) shows the
 * first-gift hint.
 */
public final class TabRefreshTask implements Runnable {
    public final GiftPanelDialog panel;

    public TabRefreshTask(GiftPanelDialog panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.isShowing() && panel.pagerAdapter.sections.get(-5) != null) {
            panel.showFirstGiftHint();
        }
    }
}
