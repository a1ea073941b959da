/*
 * A link in the layout chain that lets a LayoutModifier measure, size and place the wrapped node.
 * Every intrinsic query and remeasure passes the modifier this wrapper as scope and the wrapped
 * NodeWrapper as measurable, and wrapped must be non-null. A modifier that both has bit 512 in its
 * node kindSet and is a DrawModifier is also kept as drawModifier. An optional delegate gives a
 * second measuring path: DefaultDelegate runs the modifier against the wrapped node's delegate,
 * while ScopedAlignmentDelegate skips the modifier and passes the wrapped size on to the
 * DrawModifier.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.draw.DrawModifier;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

public final class MeasuringNodeWrapper extends NodeWrapper {
    public LayoutModifier modifier;
    public DrawModifier drawModifier;
    /**
     * Shared by all instances and configured once below: border colour, stroke width 1.0 and style
     * 1. drawNode uses it only when the owner shows layout bounds.
     */
    public static final Paint DEFAULT_PAINT;

    static {
        Paint paintA = PaintFactory.create();
        paintA.setColor(Color2.borderColor);
        paintA.setStrokeWidth(1.0f);
        paintA.setStyle(1);
        DEFAULT_PAINT = paintA;
    }

    public MeasuringNodeWrapper(PropertyScope propertyScope, LayoutModifier modifier) {
        super(propertyScope);
        Intrinsics.checkNotNullParameter(propertyScope, "layoutNode");
        this.modifier = modifier;
        DrawModifier drawModifier = null;
        // Both tests must pass: a DrawModifier whose kindSet lacks bit 512, or a node with the bit
        // whose modifier is not a DrawModifier, leaves drawModifier null.
        if ((modifier.getNode().kindSet & 512) != 0 && (modifier instanceof DrawModifier)) {
            drawModifier = (DrawModifier)modifier;
        }
        this.drawModifier = drawModifier;
    }

    /**
     * The modifier computes the value itself, with this wrapper as scope and the wrapped node as
     * the child it may query. The checkNotNull throws if nothing is wrapped. The other three
     * intrinsic methods follow the same pattern.
     */
    @Override
    public final int minIntrinsicHeight(int height) {
        LayoutModifier measurement = this.modifier;
        NodeWrapper parentPlaceable = this.wrapped;
        Intrinsics.checkNotNull(parentPlaceable);
        return measurement.minIntrinsicHeight(this, parentPlaceable, height);
    }

    @Override
    public final void placeAt(long j, float zIndex, Function1<? super GraphicsLayerScope, Unit> layerBlock) {
        super.placeAt(j, zIndex, layerBlock);
        // Runs only when not shallow placing. It saves the global PlacementScope values, sets
        // parentWidth and parentLayoutDirection to this node's own values, and calls the measure
        // result's reset to place the children. It then puts the saved values back so the
        // enclosing placement continues with its own settings.
        if (!shallowPlacing) {
            onPlaced();
            Placeable.PlacementScope.Companion placeType = Placeable.PlacementScope.INSTANCE;
            // The upper 32 bits of measuredSize hold the width, so shifting right by 32 extracts
            // it; for example (200L << 32) | 50 shifted right by 32 gives 200.
            int width = (int) (measuredSize >> 32);
            LayoutDirection layoutDirection = layoutNode.layoutDirection;
            LayoutCoordinates coordinates = Placeable.PlacementScope.coordinates;
            placeType.getClass();
            int positionProvider = Placeable.PlacementScope.parentWidth;
            LayoutDirection proxy = Placeable.PlacementScope.parentLayoutDirection;
            Placeable.PlacementScope.parentWidth = width;
            Placeable.PlacementScope.parentLayoutDirection = layoutDirection;
            // The flag is computed before reset runs and assigned to this wrapper only after the
            // children have been placed.
            boolean placingForAlignment = Placeable.PlacementScope.Companion.configureForAlignment(placeType, this);
            getMeasureResult().reset();
            this.placingForAlignment = placingForAlignment;
            // These values are static and shared, so skipping the restore would make the parent's
            // later siblings lay out against this node's width and direction.
            Placeable.PlacementScope.parentWidth = positionProvider;
            Placeable.PlacementScope.parentLayoutDirection = proxy;
            Placeable.PlacementScope.coordinates = coordinates;
        }
    }

    @Override
    public final int calculateAlignmentLine(OperationHolder alignmentLine) {
        // Integer.MIN_VALUE is the result when a delegate exists but has not yet cached a value
        // for this line.
        int paddingMode = Integer.MIN_VALUE;
        Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
        NodeDelegate delegate = this.delegate;
        // With a delegate, this only reads what the delegate's calculateAlignmentLine stored in
        // alignmentLines and computes nothing; without one, PackedMath computes the line directly.
        if (delegate != null) {
            Integer temp = (Integer)delegate.alignmentLines.get(alignmentLine);
            if (temp != null) {
                paddingMode = temp.intValue();
            }
        } else {
            paddingMode = PackedMath.computeAlignmentLine(this, alignmentLine);
        }
        return paddingMode;
    }

    @Override
    public final Modifier2.Node getNodeChain() {
        return this.modifier.getNode();
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        LayoutModifier measurement = modifier;
        NodeWrapper parentPlaceable = wrapped;
        Intrinsics.checkNotNull(parentPlaceable);
        return measurement.maxIntrinsicWidth(this, parentPlaceable, height);
    }

    @Override
    public final void onModifierChanged() {
        super.onModifierChanged();
        // Applies the constructor's test again to the new modifier. An existing delegate is
        // replaced by the variant that matches, ScopedAlignmentDelegate for a draw modifier and
        // DefaultDelegate otherwise; a null delegate stays null.
        if ((this.modifier.getNode().kindSet & 512) != 0 && (this.modifier instanceof DrawModifier)) {
            this.drawModifier = (DrawModifier)this.modifier;
            if (this.delegate != null) {
                this.delegate = new ScopedAlignmentDelegate(this.drawModifier);
            }
        } else {
            this.drawModifier = null;
            if (this.delegate != null) {
                this.delegate = new DefaultDelegate();
            }
        }
    }

    @Override
    public final void drawNode(CanvasOps canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The wrapped content is drawn first, so the layout-bounds border ends up painted over it.
        NodeWrapper origCoordinator = wrapped;
        Intrinsics.checkNotNull(origCoordinator);
        origCoordinator.draw(canvas);
        if (CloseableKt.getOwnerOrThrow(layoutNode).getShowLayoutBounds()) {
            drawBorder(canvas, DEFAULT_PAINT);
        }
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        LayoutModifier measurement = this.modifier;
        NodeWrapper parentPlaceable = this.wrapped;
        Intrinsics.checkNotNull(parentPlaceable);
        return measurement.minIntrinsicWidth(this, parentPlaceable, height);
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        LayoutModifier measurement = this.modifier;
        NodeWrapper parentPlaceable = this.wrapped;
        Intrinsics.checkNotNull(parentPlaceable);
        return measurement.maxIntrinsicHeight(this, parentPlaceable, width);
    }

    @Override
    public final Placeable remeasure(long constraints) {
        // The constraints are recorded before measuring, and the modifier's result becomes this
        // wrapper's measure result. An existing renderer then receives the current measuredSize
        // before onMeasured runs. The wrapper itself is returned as the Placeable.
        setConstraints(constraints);
        LayoutModifier measurement = this.modifier;
        NodeWrapper parentPlaceable = this.wrapped;
        Intrinsics.checkNotNull(parentPlaceable);
        Sizeable result = measurement.measure(this, parentPlaceable, constraints);
        this.setMeasureResult(result);
        NativeRenderer graphicsLayer = renderer;
        if (graphicsLayer != null) {
            graphicsLayer.release(measuredSize);
        }
        onMeasured();
        return this;
    }

    /**
     * Measures through the modifier exactly as the outer wrapper does, but against the wrapped
     * node's delegate rather than the node, so both must be non-null. remeasure stores the outcome
     * with NodeDelegate.applyResult.
     */
    public final class DefaultDelegate extends NodeDelegate {

        public DefaultDelegate() {
            super(MeasuringNodeWrapper.this);
            Intrinsics.checkNotNullParameter(MeasuringNodeWrapper.this, "scope");
        }

        @Override
        public final int minIntrinsicHeight(int width) {
            LayoutModifier measurement = MeasuringNodeWrapper.this.modifier;
            NodeWrapper parentPlaceable = MeasuringNodeWrapper.this.wrapped;
            Intrinsics.checkNotNull(parentPlaceable);
            NodeDelegate parentIntrinsicsScope = parentPlaceable.delegate;
            Intrinsics.checkNotNull(parentIntrinsicsScope);
            return measurement.minIntrinsicHeight(this, parentIntrinsicsScope, width);
        }

        /**
         * The line is computed and cached in alignmentLines, which is where the outer wrapper's
         * calculateAlignmentLine looks it up.
         */
        @Override
        public final int calculateAlignmentLine(OperationHolder alignmentLine) {
            Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
            int position = PackedMath.computeAlignmentLine(this, alignmentLine);
            alignmentLines.put(alignmentLine, Integer.valueOf(position));
            return position;
        }

        @Override
        public final int maxIntrinsicWidth(int height) {
            LayoutModifier measurement = MeasuringNodeWrapper.this.modifier;
            NodeWrapper parentPlaceable = MeasuringNodeWrapper.this.wrapped;
            Intrinsics.checkNotNull(parentPlaceable);
            NodeDelegate parentIntrinsicsScope = parentPlaceable.delegate;
            Intrinsics.checkNotNull(parentIntrinsicsScope);
            return measurement.maxIntrinsicWidth(this, parentIntrinsicsScope, height);
        }

        @Override
        public final int minIntrinsicWidth(int height) {
            LayoutModifier measurement = MeasuringNodeWrapper.this.modifier;
            NodeWrapper parentPlaceable = MeasuringNodeWrapper.this.wrapped;
            Intrinsics.checkNotNull(parentPlaceable);
            NodeDelegate parentIntrinsicsScope = parentPlaceable.delegate;
            Intrinsics.checkNotNull(parentIntrinsicsScope);
            return measurement.minIntrinsicWidth(this, parentIntrinsicsScope, height);
        }

        @Override
        public final int maxIntrinsicHeight(int width) {
            LayoutModifier measurement = MeasuringNodeWrapper.this.modifier;
            NodeWrapper parentPlaceable = MeasuringNodeWrapper.this.wrapped;
            Intrinsics.checkNotNull(parentPlaceable);
            NodeDelegate parentIntrinsicsScope = parentPlaceable.delegate;
            Intrinsics.checkNotNull(parentIntrinsicsScope);
            return measurement.maxIntrinsicHeight(this, parentIntrinsicsScope, width);
        }

        @Override
        public final Placeable remeasure(long constraints) {
            setConstraints(constraints);
            LayoutModifier measurement = MeasuringNodeWrapper.this.modifier;
            NodeWrapper parentPlaceable = MeasuringNodeWrapper.this.wrapped;
            Intrinsics.checkNotNull(parentPlaceable);
            NodeDelegate parentMeasurable = parentPlaceable.delegate;
            Intrinsics.checkNotNull(parentMeasurable);
            NodeDelegate.applyResult(this, measurement.measure(this, parentMeasurable, constraints));
            return this;
        }
    }

    /**
     * Chosen when the modifier is a DrawModifier. remeasure ignores the modifier's measure logic:
     * it remeasures the wrapped delegate with the same constraints and passes the resulting size
     * to scopeState.setTargetSize. It then reports the wrapped size as its own through
     * placementResult.
     */
    public final class ScopedAlignmentDelegate extends NodeDelegate {
        public final DrawModifier scopeState;
        public final PlacementResult placementResult = new PlacementResult();

        public ScopedAlignmentDelegate(DrawModifier scope) {
            super(MeasuringNodeWrapper.this);
            Intrinsics.checkNotNullParameter(scope, "scope");
            this.scopeState = scope;
        }

        @Override
        public final int calculateAlignmentLine(OperationHolder alignmentLine) {
            Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
            int position = PackedMath.computeAlignmentLine(this, alignmentLine);
            alignmentLines.put(alignmentLine, Integer.valueOf(position));
            return position;
        }

        @Override
        public final Placeable remeasure(long constraints) {
            setConstraints(constraints);
            NodeWrapper parentPlaceable = MeasuringNodeWrapper.this.wrapped;
            Intrinsics.checkNotNull(parentPlaceable);
            NodeDelegate outerScope = parentPlaceable.delegate;
            Intrinsics.checkNotNull(outerScope);
            outerScope.remeasure(constraints);
            // The wrapped delegate's width and height are combined into one long by
            // PackedIntPair.pack before they are handed to the draw modifier.
            long size = PackedIntPair.pack(outerScope.getMeasureResult().getWidth(), outerScope.getMeasureResult().getHeight());
            scopeState.setTargetSize(size);
            NodeDelegate.applyResult(this, placementResult);
            return this;
        }

        /**
         * Reads the size from the wrapped delegate's current measure result on every call instead
         * of keeping a copy. reset places the wrapped delegate at offset 0,0, and the result
         * reports no alignment lines.
         */
        public final class PlacementResult implements Sizeable {
            public PlacementResult() {}
            @Override
            public final void reset() {
                Placeable.PlacementScope.Companion listFactory = Placeable.PlacementScope.INSTANCE;
                NodeWrapper parentPlaceable = MeasuringNodeWrapper.this.wrapped;
                Intrinsics.checkNotNull(parentPlaceable);
                NodeDelegate outerScope = parentPlaceable.delegate;
                Intrinsics.checkNotNull(outerScope);
                Placeable.PlacementScope.place(listFactory, outerScope, 0, 0);
            }

            @Override
            public final Map<OperationHolder, Integer> getSegmentCounts() {
                return EmptyMap.INSTANCE;
            }

            @Override
            public final int getHeight() {
                NodeWrapper parentPlaceable = MeasuringNodeWrapper.this.wrapped;
                Intrinsics.checkNotNull(parentPlaceable);
                NodeDelegate outerScope = parentPlaceable.delegate;
                Intrinsics.checkNotNull(outerScope);
                return outerScope.getMeasureResult().getHeight();
            }

            @Override
            public final int getWidth() {
                NodeWrapper parentPlaceable = MeasuringNodeWrapper.this.wrapped;
                Intrinsics.checkNotNull(parentPlaceable);
                NodeDelegate outerScope = parentPlaceable.delegate;
                Intrinsics.checkNotNull(outerScope);
                return outerScope.getMeasureResult().getWidth();
            }
        }
    }
}
