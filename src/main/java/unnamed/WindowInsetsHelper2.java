package unnamed;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper2 {
	// 8 is the IME inset type.
	public static void showStatusBars(WindowInsetsController controller) {
		// Only the single inset type 8 is passed, so no other type is shown.
		controller.show(8);
	}
}
