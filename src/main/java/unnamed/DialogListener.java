package unnamed;

/**
 * Told when the confirm button of a Dialog2 is pressed.
 */
public interface DialogListener {
    void onConfirm();
}
