package unnamed;

/**
 * An entry of a user's relation list (RecordListActivity's rows, FocusState): the id of the user it names, which
 * StatusSwitchListener's unfollow choice sends.
 */
public class FocusEntry {
    public int id;
}
