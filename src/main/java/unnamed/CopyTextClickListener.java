/*
 * On click, takes the notice's uid and giftName and hands the gift name to
 * SensitiveWordFilter.checkSensitiveAsync. The ConfirmCallback it passes is built from the
 * MessageListener singleton and that uid, so the outcome is tied to the notice's sender.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class CopyTextClickListener implements View.OnClickListener {

    public final NoticeInfo notice;

    public CopyTextClickListener(NoticeInfo notice) {
        this.notice = notice;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MessageListener imManager = MessageListener.getInstance();
        int id = notice.uid;
        String giftName = notice.giftName;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SensitiveWordFilter.checkSensitiveAsync(giftName,
                new ConfirmCallback(imManager, id)
        );
    }
}
