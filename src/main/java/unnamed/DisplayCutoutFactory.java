/*
 * Builds a DisplayCutout from a safe-inset rectangle and a list of bounding rectangles, both
 * passed unchanged to the platform constructor.
 */
package unnamed;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

public final class DisplayCutoutFactory {
	public static DisplayCutout createDisplayCutout(Rect rect, List list) {
		return new DisplayCutout(rect, list);
	}
}
