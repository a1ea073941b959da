/*
 * Receives the image folders found by an ImageLoader and stores them on the AnimatedView at once.
 * Adapter setup, display of the first folder and restoring of a pending selection run later on the
 * UI thread.
 */
package unnamed;

import unnamed.AnimatedView;

import java.util.ArrayList;

public final class ItemsLoadedCallback implements ImageLoader.Callback {
    public final AnimatedView activity;

    public ItemsLoadedCallback(AnimatedView animatedView) {
        this.activity = animatedView;
    }

    @Override
    public final void onItemsLoaded(ArrayList<ImageFolder> arrayList) {
        AnimatedView animatedView = this.activity;
        animatedView.folders = arrayList;
        animatedView.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The runnable reads activity.folders when it runs, not the list passed in, so a
                // newer delivery made before it runs is the one shown.
                ArrayList<ImageFolder> loaded = ItemsLoadedCallback.this.activity.folders;
                // A null or empty result changes nothing on screen.
                if (loaded != null && !loaded.isEmpty()) {
                    AnimatedView animatedView2 = ItemsLoadedCallback.this.activity;
                    ArrayList<ImageFolder> folders = animatedView2.folders;
                    if (folders != null && !folders.isEmpty()) {
                        animatedView2.hasFolders = true;
                        animatedView2.folderList.setLayoutManager(new FolderLayoutManager(animatedView2));
                        FolderAdapter folderAdapter = new FolderAdapter(animatedView2, animatedView2.folders);
                        folderAdapter.clickListener = new FolderClickListener(animatedView2);
                        animatedView2.folderList.setAdapter(folderAdapter);
                    }
                    animatedView2.folders.get(0).selected = animatedView2.firstFolderSelected;
                    animatedView2.showFolder(animatedView2.folders.get(0));
                    if (animatedView2.pendingSelection != null && animatedView2.imageAdapter != null) {
                        // The pending selection is applied once and then cleared, and only when an
                        // image adapter exists; otherwise it stays for a later load.
                        animatedView2.imageAdapter.restoreSelection(animatedView2.pendingSelection);
                        animatedView2.pendingSelection = null;
                        animatedView2.updateSelectedCount(animatedView2.imageAdapter.selectedImages.size());
                    }
                }
            }
        });
    }
}
