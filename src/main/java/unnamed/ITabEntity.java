package unnamed;

/**
 * One tab of a tab bar: its title and its selected and unselected icons.
 */
public interface ITabEntity {
    String getTabTitle();

    int getSelectedIcon();

    int getUnselectedIcon();
}
