package unnamed;

/**
 * The password dialog of a locked room; callback is the room's DialogManager that shows it.
 */
public class PinDialog extends BaseDialogFragment {
    public DialogCallback callback;

    public interface DialogCallback {}
}
