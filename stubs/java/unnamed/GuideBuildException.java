package unnamed;

/** Part of the guide/tip popup library stand-in (see Guide): thrown when a built Guide.Builder is changed. */
public class GuideBuildException extends RuntimeException {
    public GuideBuildException(String message) {
        super(message);
    }
}
