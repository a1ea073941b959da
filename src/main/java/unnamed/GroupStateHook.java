package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import app.faces.FacePanel;

/**
 * Fills a face group's header (icon, description, action) and answers whether the group's faces are
 * loaded.
 */
public interface GroupStateHook extends FacePanel.ViewStateHook {
    boolean bindGroup(String groupId, ImageView iconView, TextView descView, TextView actionView);
}
