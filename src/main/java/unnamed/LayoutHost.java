package unnamed;

/**
 * Reports whether layout is enabled, plus its direction and style.
 */
public interface LayoutHost {
    boolean isEnabled();

    LayoutDirectionType getLayoutDirection();

    LayoutStyle getStyle();
}
