package unnamed;

/**
 * Draw callback that draws the composable's own content first, then the painter on top of it at
 * the given alignment.
 */
public final class PainterDrawContent extends jz2 implements ib2 {
    public final io0 $alignment;
    public final h14 $painter;

    public PainterDrawContent(h14 painter, io0 alignment) {
        this.$painter = painter;
        this.$alignment = alignment;
        super(1);
    }

    @Override
    public final Object invoke(Object p0) {
        sb1 $this$onDrawWithContent = (sb1) p0;
        ku2.f($this$onDrawWithContent, "$this$onDrawWithContent");
        // Drawing the content first is what puts the painter above it rather than behind it.
        $this$onDrawWithContent.y0();
        eq1.g($this$onDrawWithContent, this.$painter, this.$alignment, 0.0F, null, 60);
        return en5.a;
    }
}
