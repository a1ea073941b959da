/*
 * Click handler that passes its stored jump string to JumpUtils.handleJumpJson when tapped. A null
 * or empty string is ignored, so the tap then does nothing.
 */
package app.channel;

import android.text.TextUtils;
import android.view.View;

import app.common.ReadTracker;

import unnamed.JumpUtils;

public final class LinkClickListener implements View.OnClickListener {
    public final String url;

    public LinkClickListener(String url) {
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!TextUtils.isEmpty(url)) {
            JumpUtils.handleJumpJson(url);
        }
    }
}
