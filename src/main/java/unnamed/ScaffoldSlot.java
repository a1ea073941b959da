/*
 * Five slots of a scaffold layout, declared from the top bar to the bottom bar.
 */
package unnamed;

public enum ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar;

    ScaffoldSlot() {
    }
}
