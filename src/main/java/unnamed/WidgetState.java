/*
 * Holds one widget's geometry and transform values together with named custom attributes, so that
 * a state can be duplicated. The copy constructor takes the identity fields (`target`, `type`,
 * `mode`) and then calls `copyFrom`, which copies only the float values and the attributes.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class WidgetState {
	public int mode = 0;
	public ConstraintWidget target = null;
	public int type = 0;
	/**
	 * Every float starts as `NaN` and keeps that value until a copy or the caller assigns it.
	 */
	public float left = Float.NaN;
	public float top = Float.NaN;
	public float right = Float.NaN;
	public float bottom = Float.NaN;
	public float pivotX = Float.NaN;
	public float pivotY = Float.NaN;
	public float rotation = Float.NaN;
	public float scaleX = Float.NaN;
	public float scaleY = Float.NaN;
	public float translationX = Float.NaN;
	public float translationY = Float.NaN;

	public final HashMap<String, TypedAttribute> customAttributes = new HashMap<>();

	public WidgetState() {
	}

	public WidgetState(ConstraintWidget paramConstraintWidget) {
		target = paramConstraintWidget;
	}

	public WidgetState(WidgetState paramWidgetState) {
		// The widget reference is shared with the source state, not duplicated.
		target = paramWidgetState.target;
		type = paramWidgetState.type;
		mode = paramWidgetState.mode;
		copyFrom(paramWidgetState);
	}

	/**
	 * Does not touch `target`, `type` or `mode`, so copying into an existing state keeps its own
	 * identity.
	 */
	public final void copyFrom(WidgetState paramWidgetState) {
		left = paramWidgetState.left;
		top = paramWidgetState.top;
		right = paramWidgetState.right;
		bottom = paramWidgetState.bottom;
		pivotX = paramWidgetState.pivotX;
		pivotY = paramWidgetState.pivotY;
		rotation = paramWidgetState.rotation;
		scaleX = paramWidgetState.scaleX;
		scaleY = paramWidgetState.scaleY;
		translationX = paramWidgetState.translationX;
		translationY = paramWidgetState.translationY;
		HashMap<String, TypedAttribute> localHashMap = customAttributes;
		// Cleared first, so attributes missing from the source do not survive the copy.
		localHashMap.clear();
		Iterator<TypedAttribute> attributeIterator = paramWidgetState.customAttributes.values().iterator();

		while (attributeIterator.hasNext()) {
			TypedAttribute cs = attributeIterator.next();
			// Each attribute is rebuilt with its copy constructor and keyed by its own name. If
			// two entries share a name, the later one wins.
			localHashMap.put(cs.name, new TypedAttribute(cs));
		}
	}
}
