/*
 * Handles a drop by passing the drag's ClipData to the view's content-receiving path through
 * ViewCompat.performReceiveContent, after recording the event with DragTracker. For text views the
 * cursor is first moved to the character under the drop point, inside a batch edit so the
 * selection change and the insertion are grouped. The payload builder is chosen by SDK level (31
 * and above versus older), each built with the same clip and the value 3.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public final class DragDropHelper {


    public static boolean handleTextViewDrag(DragEvent event, TextView view, Activity activity) {
        DragTracker.track(activity, event);

       int offsetForPosition = view.getOffsetForPosition(event.getX(), event.getY());

       view.beginBatchEdit();
        try {
                        // getText is cast to Spannable, so a TextView whose text is not spannable
                        // throws ClassCastException here; finally still ends the batch edit.
                        Selection.setSelection((Spannable) view.getText(), offsetForPosition);
                        ClipData clipData = event.getClipData();
                     ViewCompat.performReceiveContent(view, (Build.VERSION.SDK_INT >= 31 ? new bc1.a_2(clipData, 3) : new bc1.c(clipData, 3)).build());


        } finally {
            view.endBatchEdit();
        }
        // Both handlers return true whatever the receiver did with the content.
        return true;
    }

    public static boolean handleViewDrag(DragEvent event, View view, Activity activity) {
        DragTracker.track(activity, event);

        ClipData clipData = event.getClipData();
        ViewCompat.performReceiveContent(view, (Build.VERSION.SDK_INT >= 31 ? new bc1.a_2(clipData, 3) : new bc1.c(clipData, 3)).build());
        return true;
    }
}
