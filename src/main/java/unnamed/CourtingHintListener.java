package unnamed;

/**
 * Confirms the hint shown after a ring is bought with no partner to court: the dialog closes and,
 * as the courting branch does after a purchase, the couple page is left.
 */
public final class CourtingHintListener implements OnSelectionListener {
    public final MallProductFragment fragment;

    public CourtingHintListener(MallProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        dialog.dismiss();
        fragment.finish();
    }
}
