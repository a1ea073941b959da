package unnamed;

import pinsubmit.PinSubmitter;

/**
 * Hands a completed PIN to its submitter, off the UI thread.
 */
public final class PinSubmitTask implements Runnable {
    public final PinSubmitter submitter;
    public final String pin;

    public PinSubmitTask(PinSubmitter submitter, String pin) {
        this.submitter = submitter;
        this.pin = pin;
    }

    @Override
    public void run() {
        submitter.submit(pin);
    }
}
