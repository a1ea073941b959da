package unnamed;

/**
 * Callback that receives the EditingBuffer a command produced.
 */
public interface EditCommand {
    void onResult(EditingBuffer editingBuffer);
}
