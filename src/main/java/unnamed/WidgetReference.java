/*
 * Collects constraint settings for one layout widget and pushes them into it when apply runs.
 * Targets are stored as keys or references, resolved through the registry, and connected anchor by
 * anchor using the side margins and gone margins. The side setters record lastTargetMode, which
 * setMargin, setGoneMargin and reset read to choose the side they change, so a margin call must
 * follow the target setter it belongs to. With mode 0, those three act on all sides. Integer and
 * float tags become custom attributes on the widget.
 */
package unnamed;

import java.util.HashMap;

public class WidgetReference implements ConstraintTarget {
    /**
     * Source for resolving target keys to references and margin specs to int values.
     */
    public final ReferenceRegistry registry;
    public Object tag;
    public LayoutWidget widget;
    /**
     * Set by setMargin when the pending mode gives switch index 17, and used, truncated to int, as
     * the centre-to-centre margin in connectAnchor.
     */
    public float fixedSize;
    public int minWidth = 0;
    public int minHeight = 0;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public int leftMargin = 0;
    public int rightMargin = 0;
    public int startMargin = 0;
    public int endMargin = 0;
    public int topMargin = 0;
    public int bottomMargin = 0;
    public int leftGoneMargin = 0;
    public int rightGoneMargin = 0;
    public int startGoneMargin = 0;
    public int endGoneMargin = 0;
    public int topGoneMargin = 0;
    public int bottomGoneMargin = 0;
    public int baselineMargin = 0;
    public int baselineGoneMargin = 0;
    public Object leftToLeftTarget = null;
    public Object leftToRightTarget = null;
    public Object rightToLeftTarget = null;
    public Object rightToRightTarget = null;
    public Object topTarget = null;
    public Object bottomTarget = null;
    public Object leftTarget = null;
    public Object rightTarget = null;
    public Object centerXTarget = null;
    public Object centerYTarget = null;
    public Object startTarget = null;
    public Object endTarget = null;
    public Object baselineToBaselineTarget = null;
    public Object baselineToTopTarget = null;
    public Object baselineToBottomTarget = null;
    /**
     * Mode of the last side setter; 0 means none, which makes setMargin, setGoneMargin and reset
     * act on every side.
     */
    public int lastTargetMode = 0;
    /**
     * Dimension behaviours applied to the widget on each apply and used for its size when
     * getWidget creates it.
     */
    public DimensionSpec horizontalBehaviour = DimensionSpec.createDefault();
    public DimensionSpec verticalBehaviour = DimensionSpec.createDefault();
    /**
     * Both tag maps are copied into the widget's custom attributes on each apply; a null value in
     * either makes apply throw NullPointerException when it is unboxed.
     */
    public final HashMap<String, Integer> intTags = new HashMap<>();
    public final HashMap<String, Float> floatTags = new HashMap<>();
    public Object key;

    public WidgetReference(ReferenceRegistry referenceRegistry) {
        this.registry = referenceRegistry;
    }

    /**
     * Pushes the stored settings into the widget in order: dimension behaviours, target
     * resolution, anchor connections, minimum sizes, biases, reset attributes and tags. It returns
     * at once if no widget is attached and, unlike getWidget, does not create one.
     */
    @Override
    public void apply() {
        if (this.widget == null) {
            return;
        }
        this.horizontalBehaviour.applyTo(this.widget, 0);
        this.verticalBehaviour.applyTo(this.widget, 1);
        // Resolved values are written back to the fields, so a resolved WidgetReference passes
        // through later applies unchanged; a key the registry maps to nothing gives null, and its
        // connection is skipped.
        this.leftToLeftTarget = resolveTarget(this.leftToLeftTarget);
        this.leftToRightTarget = resolveTarget(this.leftToRightTarget);
        this.rightToLeftTarget = resolveTarget(this.rightToLeftTarget);
        this.rightToRightTarget = resolveTarget(this.rightToRightTarget);
        this.topTarget = resolveTarget(this.topTarget);
        this.bottomTarget = resolveTarget(this.bottomTarget);
        this.leftTarget = resolveTarget(this.leftTarget);
        this.rightTarget = resolveTarget(this.rightTarget);
        this.centerXTarget = resolveTarget(this.centerXTarget);
        this.centerYTarget = resolveTarget(this.centerYTarget);
        this.startTarget = resolveTarget(this.startTarget);
        this.endTarget = resolveTarget(this.endTarget);
        this.baselineToBaselineTarget = resolveTarget(this.baselineToBaselineTarget);
        this.baselineToTopTarget = resolveTarget(this.baselineToTopTarget);
        this.baselineToBottomTarget = resolveTarget(this.baselineToBottomTarget);
        // Each connection needs a resolved target whose widget exists; the mode number picks the
        // anchors and margins in connectAnchor.
        connectAnchor(this.widget, this.leftToLeftTarget, 1);
        connectAnchor(this.widget, this.leftToRightTarget, 2);
        connectAnchor(this.widget, this.rightToLeftTarget, 3);
        connectAnchor(this.widget, this.rightToRightTarget, 4);
        connectAnchor(this.widget, this.topTarget, 5);
        connectAnchor(this.widget, this.bottomTarget, 6);
        connectAnchor(this.widget, this.leftTarget, 7);
        connectAnchor(this.widget, this.rightTarget, 8);
        connectAnchor(this.widget, this.centerXTarget, 9);
        connectAnchor(this.widget, this.centerYTarget, 10);
        connectAnchor(this.widget, this.startTarget, 11);
        connectAnchor(this.widget, this.endTarget, 12);
        connectAnchor(this.widget, this.baselineToBaselineTarget, 13);
        connectAnchor(this.widget, this.baselineToTopTarget, 14);
        connectAnchor(this.widget, this.baselineToBottomTarget, 15);
        connectAnchor(this.widget, null, 18);
        // Zero counts as unset here, so the widget keeps whatever minimum it already had.
        if (this.minWidth != 0) {
            this.widget.minWidth = this.minWidth;
        }
        if (this.minHeight != 0) {
            this.widget.minHeight = this.minHeight;
        }
        LayoutWidget layoutWidget = this.widget;
        layoutWidget.horizontalBias = this.horizontalBias;
        layoutWidget.verticalBias = this.verticalBias;
        WidgetAttributes widgetAttributes = layoutWidget.attributes;
        // Every transform attribute is overwritten with NaN, and visibility with 0, on each apply,
        // discarding values set on the widget directly.
        widgetAttributes.pivotX = Float.NaN;
        widgetAttributes.pivotY = Float.NaN;
        widgetAttributes.rotationX = Float.NaN;
        widgetAttributes.rotationY = Float.NaN;
        widgetAttributes.rotationZ = Float.NaN;
        widgetAttributes.translationX = Float.NaN;
        widgetAttributes.translationY = Float.NaN;
        widgetAttributes.translationZ = Float.NaN;
        widgetAttributes.scaleX = Float.NaN;
        widgetAttributes.scaleY = Float.NaN;
        widgetAttributes.alpha = Float.NaN;
        layoutWidget.visibility = 0;
        if (this.intTags != null) {
            for (String str : this.intTags.keySet()) {
                Integer num = this.intTags.get(str);
                int value = num;
                HashMap<String, TypedAttribute> hashMap = this.widget.attributes.customAttributes;
                // Existing attributes are updated in place and new names are added; attributes not
                // named in the tags stay on the widget.
                if (hashMap.containsKey(str)) {
                    hashMap.get(str).intValue = value;
                } else {
                    hashMap.put(str, new TypedAttribute(str, value));
                }
            }
        }
        if (this.floatTags != null) {
            for (String str2 : this.floatTags.keySet()) {
                float f = this.floatTags.get(str2).floatValue();
                HashMap<String, TypedAttribute> hashMap2 = this.widget.attributes.customAttributes;
                if (hashMap2.containsKey(str2)) {
                    hashMap2.get(str2).floatValue = f;
                } else {
                    hashMap2.put(str2, new TypedAttribute(str2, f));
                }
            }
        }
    }

    /**
     * Connects one anchor of layoutWidget to target obj according to mode i. Only a
     * ConstraintTarget can supply a widget, and getWidget on a WidgetReference builds one if
     * needed; anything else, including null, leaves the widget unchanged.
     */
    public final void connectAnchor(LayoutWidget layoutWidget, Object obj, int i) {
        LayoutWidget targetWidget;
        if (obj instanceof ConstraintTarget) {
            targetWidget = ((ConstraintTarget) obj).getWidget();
        } else {
            targetWidget = null;
        }
        if (targetWidget == null) {
            return;
        }
        // Modes are 1-based: 1 to 4 join left or right anchors with the left or right margins, 5
        // to 8 join left or right anchors with the start or end margins, and 9 to 12 join top or
        // bottom anchors. 13 to 15 tie the baseline to the target's baseline, top or bottom, and
        // 18 centres. Other modes do nothing.
        int index = i - 1;
        if (index != 17) {
            switch (index) {
                case 0:
                    layoutWidget.getAnchor(WidgetAnchor.Kind.LEFT).connect(targetWidget.getAnchor(WidgetAnchor.Kind.LEFT), this.leftMargin, this.leftGoneMargin, false);
                    return;
                // Example: mode 2 gives index 1, joining this widget's left anchor to the target's
                // right with leftMargin and leftGoneMargin.
                case 1:
                    layoutWidget.getAnchor(WidgetAnchor.Kind.LEFT).connect(targetWidget.getAnchor(WidgetAnchor.Kind.RIGHT), this.leftMargin, this.leftGoneMargin, false);
                    return;
                case 2:
                    layoutWidget.getAnchor(WidgetAnchor.Kind.RIGHT).connect(targetWidget.getAnchor(WidgetAnchor.Kind.LEFT), this.rightMargin, this.rightGoneMargin, false);
                    return;
                case 3:
                    layoutWidget.getAnchor(WidgetAnchor.Kind.RIGHT).connect(targetWidget.getAnchor(WidgetAnchor.Kind.RIGHT), this.rightMargin, this.rightGoneMargin, false);
                    return;
                // Start and end modes connect the left and right anchors; only the margins differ
                // from modes 1 to 4.
                case 4:
                    layoutWidget.getAnchor(WidgetAnchor.Kind.LEFT).connect(targetWidget.getAnchor(WidgetAnchor.Kind.LEFT), this.startMargin, this.startGoneMargin, false);
                    return;
                case 5:
                    layoutWidget.getAnchor(WidgetAnchor.Kind.LEFT).connect(targetWidget.getAnchor(WidgetAnchor.Kind.RIGHT), this.startMargin, this.startGoneMargin, false);
                    return;
                case 6:
                    layoutWidget.getAnchor(WidgetAnchor.Kind.RIGHT).connect(targetWidget.getAnchor(WidgetAnchor.Kind.LEFT), this.endMargin, this.endGoneMargin, false);
                    return;
                case 7:
                    layoutWidget.getAnchor(WidgetAnchor.Kind.RIGHT).connect(targetWidget.getAnchor(WidgetAnchor.Kind.RIGHT), this.endMargin, this.endGoneMargin, false);
                    return;
                case 8:
                    layoutWidget.getAnchor(WidgetAnchor.Kind.TOP).connect(targetWidget.getAnchor(WidgetAnchor.Kind.TOP), this.topMargin, this.topGoneMargin, false);
                    return;
                case 9:
                    layoutWidget.getAnchor(WidgetAnchor.Kind.TOP).connect(targetWidget.getAnchor(WidgetAnchor.Kind.BOTTOM), this.topMargin, this.topGoneMargin, false);
                    return;
                case 10:
                    layoutWidget.getAnchor(WidgetAnchor.Kind.BOTTOM).connect(targetWidget.getAnchor(WidgetAnchor.Kind.TOP), this.bottomMargin, this.bottomGoneMargin, false);
                    return;
                case 11:
                    layoutWidget.getAnchor(WidgetAnchor.Kind.BOTTOM).connect(targetWidget.getAnchor(WidgetAnchor.Kind.BOTTOM), this.bottomMargin, this.bottomGoneMargin, false);
                    return;
                // Baseline links go through the widget's own connect with the target widget rather
                // than through an anchor's connect.
                case 12:
                    layoutWidget.connect(WidgetAnchor.Kind.BASELINE, targetWidget, WidgetAnchor.Kind.BASELINE, this.baselineMargin, this.baselineGoneMargin);
                    return;
                case 13:
                    layoutWidget.connect(WidgetAnchor.Kind.BASELINE, targetWidget, WidgetAnchor.Kind.TOP, this.baselineMargin, this.baselineGoneMargin);
                    return;
                case 14:
                    layoutWidget.connect(WidgetAnchor.Kind.BASELINE, targetWidget, WidgetAnchor.Kind.BOTTOM, this.baselineMargin, this.baselineGoneMargin);
                    return;
                default:
                    return;
            }
        } else {
            // Center on the target, using the stored distance as margin
            layoutWidget.connect(WidgetAnchor.Kind.CENTER, targetWidget, WidgetAnchor.Kind.CENTER, (int) this.fixedSize, 0);
            // The circle angle is reset to 0 with each centre connection.
            layoutWidget.circleAngle = 0.0F;
        }
    }

    /**
     * Attaches an existing widget and copies the current tag onto it; a tag changed later is not
     * copied until a widget is attached again.
     */
    @Override
    public final void setWidget(LayoutWidget layoutWidget) {
        this.widget = layoutWidget;
        layoutWidget.tag = this.tag;
    }

    /**
     * Creates the widget on first use, sized from the two dimension behaviours, and returns the
     * same instance afterwards.
     */
    @Override
    public LayoutWidget getWidget() {
        if (this.widget == null) {
            LayoutWidget layoutWidget = new LayoutWidget(this.horizontalBehaviour.size, this.verticalBehaviour.size);
            this.widget = layoutWidget;
            layoutWidget.tag = this.tag;
        }
        return this.widget;
    }

    @Override
    public final void finish() {
    }

    /**
     * Each side setter records its mode before storing the target so that a following setMargin or
     * setGoneMargin knows which side it is for; calling another setter first redirects them.
     */
    public final void setLeftTarget(Object obj) {
        this.lastTargetMode = 7;
        this.leftTarget = obj;
    }

    public final void setRightTarget(Object obj) {
        this.lastTargetMode = 8;
        this.rightTarget = obj;
    }

    public final void setTopTarget(Object obj) {
        this.lastTargetMode = 5;
        this.topTarget = obj;
    }

    public final void setBottomTarget(Object obj) {
        this.lastTargetMode = 6;
        this.bottomTarget = obj;
    }

    public final void setStartTarget(Object obj) {
        this.lastTargetMode = 11;
        this.startTarget = obj;
    }

    public final void setEndTarget(Object obj) {
        this.lastTargetMode = 12;
        this.endTarget = obj;
    }

    public final void setCenterXTarget(Object obj) {
        this.lastTargetMode = 9;
        this.centerXTarget = obj;
    }

    public final void setCenterYTarget(Object obj) {
        this.lastTargetMode = 10;
        this.centerYTarget = obj;
    }

    /**
     * Resets three groups in turn: the one chosen by whether a horizontal centre target is set,
     * then mode 13's group, then the one chosen by whether a start target is set. lastTargetMode
     * is left at 11 or 12 afterwards, so a following margin call applies there.
     */
    public final void setCenterTargets() {
        if (this.centerXTarget != null) {
            this.lastTargetMode = 9;
        } else {
            this.lastTargetMode = 10;
        }
        reset();
        this.lastTargetMode = 13;
        reset();
        if (this.startTarget != null) {
            this.lastTargetMode = 11;
        } else {
            this.lastTargetMode = 12;
        }
        reset();
    }

    /**
     * Sets the gone margin of the side selected by the pending mode; switch indices 12 to 14 set
     * baselineGoneMargin, and higher indices change nothing.
     */
    public final void setGoneMargin(int i) {
        if (this.lastTargetMode != 0) {
            switch (ModeUtils.ordinal(this.lastTargetMode)) {
                case 0:
                case 1:
                    this.leftGoneMargin = i;
                    return;
                case 2:
                case 3:
                    this.rightGoneMargin = i;
                    return;
                case 4:
                case 5:
                    this.startGoneMargin = i;
                    return;
                case 6:
                case 7:
                    this.endGoneMargin = i;
                    return;
                case 8:
                case 9:
                    this.topGoneMargin = i;
                    return;
                case 10:
                case 11:
                    this.bottomGoneMargin = i;
                    return;
                case 12:
                case 13:
                case 14:
                    this.baselineGoneMargin = i;
                    return;
                default:
                    return;
            }
        } else {
            // No pending mode: apply to all sides
            this.leftGoneMargin = i;
            this.rightGoneMargin = i;
            this.startGoneMargin = i;
            this.endGoneMargin = i;
            this.topGoneMargin = i;
            this.bottomGoneMargin = i;
        }
    }

    /**
     * With a pending mode, clears the target group chosen by the switch index along with matching
     * margins; index 12 clears only the baseline-to-baseline target, and higher indices return
     * without change.
     */
    public final void reset() {
        if (this.lastTargetMode != 0) {
            switch (ModeUtils.ordinal(this.lastTargetMode)) {
                case 0:
                case 1:
                    this.leftToLeftTarget = null;
                    this.leftToRightTarget = null;
                    this.leftMargin = 0;
                    this.leftGoneMargin = 0;
                    break;
                case 2:
                case 3:
                    this.rightToLeftTarget = null;
                    this.rightToRightTarget = null;
                    this.rightMargin = 0;
                    this.rightGoneMargin = 0;
                    break;
                case 4:
                case 5:
                    this.topTarget = null;
                    this.bottomTarget = null;
                    this.startMargin = 0;
                    this.startGoneMargin = 0;
                    break;
                case 6:
                case 7:
                    this.leftTarget = null;
                    this.rightTarget = null;
                    this.endMargin = 0;
                    this.endGoneMargin = 0;
                    break;
                case 8:
                case 9:
                    this.centerXTarget = null;
                    this.centerYTarget = null;
                    this.topMargin = 0;
                    this.topGoneMargin = 0;
                    break;
                case 10:
                case 11:
                    this.startTarget = null;
                    this.endTarget = null;
                    this.bottomMargin = 0;
                    this.bottomGoneMargin = 0;
                    break;
                case 12:
                    this.baselineToBaselineTarget = null;
                    break;
                default:
                    return;
            }
        } else {
            // No pending mode: clear all targets, margins and biases
            this.leftToLeftTarget = null;
            this.leftToRightTarget = null;
            this.leftMargin = 0;
            this.rightToLeftTarget = null;
            this.rightToRightTarget = null;
            this.rightMargin = 0;
            this.topTarget = null;
            this.bottomTarget = null;
            this.startMargin = 0;
            this.leftTarget = null;
            this.rightTarget = null;
            this.endMargin = 0;
            this.centerXTarget = null;
            this.centerYTarget = null;
            this.topMargin = 0;
            this.startTarget = null;
            this.endTarget = null;
            this.bottomMargin = 0;
            this.baselineToBaselineTarget = null;
            this.horizontalBias = 0.5f;
            this.verticalBias = 0.5f;
            this.leftGoneMargin = 0;
            this.rightGoneMargin = 0;
            this.startGoneMargin = 0;
            this.endGoneMargin = 0;
            this.topGoneMargin = 0;
            this.bottomGoneMargin = 0;
        }
    }

    /**
     * Returns null for null and a WidgetReference unchanged, and looks anything else up as a key
     * in the registry's references.
     */
    public final Object resolveTarget(Object obj) {
        if (obj == null) {
            return null;
        }
        if (!(obj instanceof WidgetReference)) {
            return (ConstraintTarget) this.registry.references.get(obj);
        }
        return obj;
    }

    /**
     * Stores the margin for the side selected by the pending mode and returns this for chaining;
     * index 17 stores it in fixedSize for a centre connection, and indices past 14 otherwise
     * change nothing.
     */
    public WidgetReference setMargin(int i) {
        if (this.lastTargetMode != 0) {
            int index = ModeUtils.ordinal(this.lastTargetMode);
            if (index != 17) {
                switch (index) {
                    case 0:
                    case 1:
                        this.leftMargin = i;
                        return this;
                    case 2:
                    case 3:
                        this.rightMargin = i;
                        return this;
                    case 4:
                    case 5:
                        this.startMargin = i;
                        return this;
                    case 6:
                    case 7:
                        this.endMargin = i;
                        return this;
                    case 8:
                    case 9:
                        this.topMargin = i;
                        return this;
                    case 10:
                    case 11:
                        this.bottomMargin = i;
                        return this;
                    case 12:
                    case 13:
                    case 14:
                        this.baselineMargin = i;
                        return this;
                    default:
                        return this;
                }
            } else {
                this.fixedSize = i;
            }
        } else {
            // With no pending mode, all six side margins get the value; baselineMargin and
            // fixedSize keep theirs.
            this.leftMargin = i;
            this.rightMargin = i;
            this.startMargin = i;
            this.endMargin = i;
            this.topMargin = i;
            this.bottomMargin = i;
        }
        return this;
    }

    /**
     * The registry turns the spec into an int before it goes through the same side selection as
     * setMargin.
     */
    public WidgetReference setAnchorMargin(MarginSpec marginSpec) {
        return setMargin(this.registry.resolveDimension(marginSpec));
    }

    @Override
    public final Object getKey() {
        return this.key;
    }
}
