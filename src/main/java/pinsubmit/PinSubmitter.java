package pinsubmit;

/**
 * Takes a PIN typed in full (PinEditText fills its last box) and acts on it.
 */
public interface PinSubmitter {
    void submit(String pin);
}
