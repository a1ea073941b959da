package pinresult;

import pinsubmit.PinSubmitter;
import unnamed.PinInputHandler;

/**
 * Receives the PIN dialog's full input and passes it to the submitter.
 */
public final class PinResultListener implements PinInputHandler.Listener {
    public final PinSubmitter submitter;

    public PinResultListener(PinSubmitter submitter) {
        this.submitter = submitter;
    }
}
