/*
 * Runs on the main thread and gives the rows MenuLoader built to the dialog's adapter. It does so
 * only while the dialog is still active, and any exception is dropped.
 */
package app.room.ui;

import java.util.ArrayList;

import unnamed.MenuAdapter;

public final class MenuUpdateTask implements Runnable {
    public final MenuLoader loader;

    public final ArrayList items;

    public MenuUpdateTask(MenuLoader outerRef, ArrayList items) {
        this.loader = outerRef;
        this.items = items;
    }

    @Override
    public final void run() {
        try {
            if (loader.dialog.isActive()) {
                MenuAdapter menuAdapter = loader.dialog.adapter;
                menuAdapter.setItems(items);
            }
        } catch (Exception ignored) {
        }
    }
}
