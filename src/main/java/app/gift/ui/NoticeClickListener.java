/*
 * Handles a tap on a notice banner. It opens the notice's jump target, or a web page dialog if
 * there is no jump target, and then reports the notice type.
 */
package app.gift.ui;

import android.os.Bundle;
import android.view.View;

import app.bottle.StringUtils;

import app.common.ReadTracker;

import unnamed.DialogManager;
import unnamed.ViewHelpers;
import unnamed.JumpUtils;
import androidx.collection.ArrayMap;

public final class NoticeClickListener implements View.OnClickListener {
    public final NoticeBanner.BannerHolder entry;

    public NoticeClickListener(final NoticeBanner.BannerHolder entry) {
        this.entry = entry;
    }

    public void onClick(final View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final NoticeBanner.Notice config = entry.notice;
        // A holder with no notice does nothing, and sends no report either.
        if (config != null) {
            // A non-blank icon takes priority and is passed to JumpUtils.startJump as the jump
            // target.
            if (!StringUtils.isBlank(config.icon)) {
                JumpUtils.startJump(v.getContext(), config.icon);
            } else if (!StringUtils.isBlank(config.altText)) {
                final Bundle bundle = new Bundle();
                bundle.putString("base_webview_url", config.altText);
                bundle.putFloat("height_width_ration", config.spacing);
                DialogManager.getInstance().showWebPage(bundle);
            }
            // Every click that has a notice sends an event with the notice_type key.
            final String type = config.noticeType;
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            final ArrayMap event = new ArrayMap();
            try {
                event.put("notice_type", type);
            } catch (Exception e) {
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ViewHelpers.sendJsonReport(event);
        }
    }
}
