package unnamed;

/**
 * Dialog for the seat user tapped in a team room (game type 8).
 */
public class ChooseUserDialog extends BaseDialogFragment {
    public AccountState seatUser;
}
