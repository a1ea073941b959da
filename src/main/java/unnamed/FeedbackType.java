/*
 * Feedback categories, each carrying its fixed number, 1 to 5, as value.
 */
package unnamed;

public enum FeedbackType {
    PRODUCT_SUGGEST(1),
    USED_DOUBT(2),
    PROGRAM_ERROR(3),
    ACCOMPANY_ERROR(4),
    PAY_EXCEPTION(5);

    public final int value;

    FeedbackType(int value) {
        this.value = value;
    }
}
