package unnamed;

/**
 * The room's extra menu.
 */
public class ExtraMenuDialog extends BaseDialogFragment {
}
