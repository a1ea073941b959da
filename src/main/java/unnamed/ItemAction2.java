package unnamed;

/** The join-rule sheet's second option: closes the room to joining (3, JoinSettingDialog's "not allowed"). */
public final class ItemAction2 implements SelectionSheet.ItemClickListener {
    @Override
    public void onClick() {
        ItemAction1.editJoinType(3);
    }
}
