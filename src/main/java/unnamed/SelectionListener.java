/*
 * Forwards option picker events to a CameraPage: a dismissal goes to onPickerDismissed, and a
 * selection either leaves preview mode or applies the chosen index to the binding's list.
 */
package unnamed;

import camera.CameraPage;

import app.common.ReadTracker;

public final class SelectionListener implements OptionPicker.Listener {
    public final CameraPage page;

    public SelectionListener(CameraPage cameraPage) {
        this.page = cameraPage;
    }

    @Override
    public final void onDismissed() {
        int i = ReadTracker.readCount / 13;
        ReadTracker.readCount = ~i;
        int i3 = CameraPage.mode;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.page.onPickerDismissed();
    }

    @Override
    public final void onSelected(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int i3 = CameraPage.mode;
        int i4 = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = i4;
        CameraPage cameraPage = this.page;
        // In preview mode the selected index is ignored and the page only exits preview.
        if (cameraPage.previewMode) {
            ReadTracker.readCount = ~(i4 / 13);
            cameraPage.exitPreview();
        } else {
            ReadTracker.readCount = ~(i4 / 13);
            CameraPage.applySelection(cameraPage, cameraPage.binding.list, i);
        }
    }
}
