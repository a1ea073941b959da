/*
 * Sets a view's tooltip. On API 26 and later the platform handles it. On earlier versions,
 * TooltipHandler clears any pending popup on this anchor. Empty or null text then hides this
 * anchor's long-press popup and removes its listeners; any other text creates a new handler.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipHelper {

	public static void setTooltip(View anchor, CharSequence text) {
		if (Build.VERSION.SDK_INT >= 26) {
			anchor.setTooltipText(text);
		} else {
			TooltipHandler current = TooltipHandler.currentPopup;
			if (current != null) {
				if (current.anchor == anchor) {
					TooltipHandler.setPending(null);
				}
			}
			if (TextUtils.isEmpty(text)) {
				TooltipHandler currentPopup = TooltipHandler.currentLongPressPopup;
				if (currentPopup != null) {
					if (currentPopup.anchor == anchor) {
						currentPopup.hide();
					}
				}
				anchor.setOnLongClickListener(null);
				anchor.setLongClickable(false);
				anchor.setOnHoverListener(null);
			} else {
				new TooltipHandler(anchor, text);
			}
		}
	}
}
