/*
 * Deferred layout step for the collapsible text in a LoadingView: once the content is laid out, it
 * decides whether to clamp the text to maxLines and show an expand button, and it sets up click
 * forwarding on the content. It reads and writes the LoadingView's fields directly, and clearing
 * layoutPending at the end makes later runs return early until that flag is set again.
 */
package app.widget4;

import android.view.View;

import app.common.ReadTracker;

public final class CollapseRunnable implements Runnable {

    public final LoadingView target;

    public CollapseRunnable(final LoadingView loadingView) {
        target = loadingView;
    }

    @Override
    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int defaultState = LoadingView.defaultState;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Does nothing unless collapsing is enabled and a pending layout has been flagged.
        if (!target.collapsible) {
            return;
        }
        if (!target.layoutPending) {
            return;
        }
        // The line count comes from the current layout; e.g. 5 lines with maxLines 3 clamps the
        // text to 3 and shows the expand button, while 3 lines hides the button.
        target.lineCount = target.binding.content.getLineCount();
        target.binding.content.getMeasuredHeight();
        if (target.lineCount > target.maxLines) {
            target.binding.content.setMaxLines(target.maxLines);
            // measure(0, 0) measures again with an unspecified size after the clamp.
            target.binding.content.measure(0, 0);
            target.binding.content.getMeasuredHeight();
            target.binding.expandButton.setVisibility(View.VISIBLE);
            target.binding.expandButton.setOnClickListener(target.expandClickListener);
            target.fullyShown = false;
        } else {
            target.binding.expandButton.setVisibility(View.GONE);
            target.fullyShown = true;
        }


        target.binding.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int defaultState = LoadingView.defaultState;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The listener is read at click time, so a listener set after this run is still
                // used.
                if (target.contentClickListener != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    target.contentClickListener.onClick(v);
                }
            }
        });
        target.layoutPending = false;
    }
}
