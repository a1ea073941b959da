/*
 * Dispose hook for a text field controller: it calls ControllerCleanup.release only while the
 * controller reports focus, and otherwise does nothing.
 */
package unnamed;

public final class DisposableHolder implements DisposeHandle {
    public final TextFieldController handle;

    public DisposableHolder(TextFieldController controller) {
       this.handle = controller;
    }

    @Override
    public final void dispose() {
       TextFieldController controller = this.handle;
       if (controller.isFocused()) {
          ControllerCleanup.release(controller);
       }
    }
}
