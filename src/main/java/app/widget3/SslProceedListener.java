/*
 * Dialog selection listener that calls proceed on the SslErrorHandler it was built with, after
 * updating ReadTracker.readCount. It ignores which button was chosen.
 */
package app.widget3;

import android.webkit.SslErrorHandler;

import app.common.ReadTracker;

import unnamed.Dialog3;
import unnamed.OnSelectionListener;

public final class SslProceedListener implements OnSelectionListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        handler.proceed();
    }
}
