/*
 * Immutable title and keyword pair; copy builds a new PostItem that holds the same two string
 * references.
 */
package unnamed;

public final class PostItem {
    public final String title;
    public final String keyword;

    public PostItem(String title, String keyword) {
        this.title = title;
        this.keyword = keyword;
    }

    public final String getTitle() {
        return title;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final PostItem copy() {
        return new PostItem(title, keyword);
    }
}
