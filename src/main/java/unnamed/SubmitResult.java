package unnamed;

/**
 * Data of the mall.giveAwayProduct reply: result 1 when the product reached the receiver.
 */
public class SubmitResult {
    public int result;

    public boolean isValid() {
        return result == 1;
    }
}
