/*
 * Reads and writes the TurntableLotteryActivity's fields directly: its light animation, its draw
 * result, its ticket text and its prize list. The index passed in selects the prize whose name
 * becomes the dialog title.
 */
package unnamed;

import app.common.RcApplication;
import app.ui.TurntableLotteryActivity;
import widget.WheelView;

/**
 * When the lottery wheel stops: ends the light animation, shows the tickets left and tells the
 * user which prize was won.
 */
public final class PrizeSelectionListener implements WheelView.WheelListener {
    public final TurntableLotteryActivity activity;

    public PrizeSelectionListener(TurntableLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWheelStop(int index) {
        if (activity.lightAnimation != null) {
            activity.lightAnimation.stop();
        }
        if (activity.drawResult != null) {
            // The ticket line is formatted from string amq with the draw result's amount, then
            // parsed as HTML with XmlTagFilterHandler handling its tags.
            String ticket = app.bottle.StringUtils.formatSafe(RcApplication.getStringRes(com.ysl.talk.R.string.amq), activity.drawResult.getAmount());
            activity.ticketText.setText(android.text.Html.fromHtml(ticket, null, new XmlTagFilterHandler()));
        }
        // The animation and the ticket line are updated even on an inactive activity; only the
        // dialog is guarded, and an index beyond prizeList is ignored.
        if (!activity.isActive() || activity.prizeList == null || index >= activity.prizeList.size()) {
            return;
        }
        BagItem.Entry prize = activity.prizeList.get(index);
        Dialog3 dialog = new Dialog3(activity);
        // A quantity above 1 is appended; for example, name "Rose" with quantity 3 gives "Rose
        // x3", while quantity 1 gives "Rose".
        dialog.setTitle(prize.getQuantity() > 1 ? prize.getName() + " x" + prize.getQuantity() : prize.getName());
        dialog.setSingleButton();
        dialog.setPositiveButton(RcApplication.getInstance().getString(android.R.string.ok), new NoticeDismissListener());
        dialog.show();
    }
}
