package unnamed;

import java.util.List;

public interface ItemListener extends BaseView {
    /**
     * Replaces the whole item list.
     */
    void setItems(List<UserInfo> items);
    /**
     * Adds a page of rows starting at the given offset, with the user's own row.
     */
    void insertItem(List<UserInfo> items, UserInfo item, int index);

    void showError(String message);

    void hideLoading();
}
