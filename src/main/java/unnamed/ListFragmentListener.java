package unnamed;

public interface ListFragmentListener {
    void onItemAction(int actionId, int position);
}
