package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class WindowInsetsHelper2 {
	public static void showStatusBars(WindowInsetsController controller) {
		// Only the status bars inset type is passed, so no other type is shown.
		controller.show(WindowInsets.Type.statusBars());
	}
}
