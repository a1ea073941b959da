package unnamed;

/** Version B's check of a request's Result. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static boolean isSuccess(Result<?> result) {
        return result != null && result.isSuccess();
    }
}
