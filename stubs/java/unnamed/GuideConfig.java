package unnamed;

/** Part of the guide/tip popup library stand-in (see Guide): the settings a Guide.Builder fills. */
public class GuideConfig {
    public int targetPadding;
    public int targetStyle;
    public int alpha;
    public int enterAnim;
    public int exitAnim;
    public boolean outsideDismiss;
}
