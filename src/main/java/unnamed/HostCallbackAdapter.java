/*
 * Passes every value picked in a ValuePicker straight to the held HostPage's handleSelection, with
 * no checks.
 */
package unnamed;

import host.HostPage;

public final class HostCallbackAdapter implements ValuePicker.Listener {
    public final HostPage host;

    public HostCallbackAdapter(HostPage page) {
        this.host = page;
    }

    @Override
    public final void onValueSelected(int value) {
        int state = HostPage.state;
        this.host.handleSelection(value);
    }
}
