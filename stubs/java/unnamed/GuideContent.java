package unnamed;

/** Part of the guide/tip popup library stand-in (see Guide): a guide's own content piece, kept by its Guide.Builder. */
public class GuideContent {
}
