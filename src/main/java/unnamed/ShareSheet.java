package unnamed;

/**
 * The share sheet's buttons, as its listener receives them.
 */
public final class ShareSheet {
    public interface ShareListener {
        void onCancelShare();

        void onError();

        void onPause();

        void onResume();

        void onStart();

        void onDestroy();

        void openWebPage();

        void onRefresh();

        void onDismiss();

        void shareToFriends();

        void shareToChat();

        void copyText();
    }
}
