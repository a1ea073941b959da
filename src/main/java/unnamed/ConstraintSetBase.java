/*
 * Abstract base for an attribute set aimed at one view: it holds a target id, a view state, an
 * optional id regex and a shared map of constraint attributes. Subclasses supply cloning, loading
 * from XML attributes, collecting attribute names and applying values to a map of curves. The
 * copying clone(ConstraintSetBase) only assigns fields. The conversion helpers accept either the
 * boxed type or any object whose toString parses.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ConstraintSetBase {
    public int targetId = -1;
    public int viewState = -1;
    public String idPattern = null;

    public HashMap<String, androidx.constraintlayout.widget.ConstraintAttribute> constraints;


    @Override
    public abstract ConstraintSetBase clone();

    public abstract void loadFromAttributes(Context context, AttributeSet attributeSet);

    public abstract void collectAttributes(HashSet<String> hashSet);

    /**
     * Copies the four fields into this and returns this for chaining; constraints is assigned by
     * reference, so both objects then share one map.
     */
    public ConstraintSetBase clone(ConstraintSetBase constraintSet) {
        targetId = constraintSet.targetId;
        viewState = constraintSet.viewState;
        idPattern = constraintSet.idPattern;
        constraints = constraintSet.constraints;
        return this;
    }

    public void addValues(HashMap<String, Integer> idsToGuides) {
    }

    /**
     * False when either the pattern or the id is null; String.matches needs the whole id to match,
     * so "btn.*" matches "btn_ok" but not "ok_btn".
     */
    public boolean matchesIdPattern(String id) {
        return idPattern != null && id != null && id.matches(idPattern);
    }

    public void setTargetId(int id) {
        targetId = id;
    }

    public ConstraintSetBase setViewState(int viewState) {
        this.viewState = viewState;
        return this;
    }

    public abstract void applyTo(HashMap<String, AttributeCurve> map);

    public float toFloat(Object o) {
        if (o instanceof Float) {
            return (float) (Float) o;
        } else {
            // A String "1.5" gives 1.5f; text that is not a number throws NumberFormatException,
            // and a null argument throws NullPointerException.
            return Float.parseFloat(o.toString());
        }
    }

    public int toInt(Object o) {
        if (o instanceof Integer) {
            return (int) (Integer) o;
        } else {
            // "12" gives 12, while "12.0" throws NumberFormatException because parseInt takes no
            // fraction.
            return Integer.parseInt(o.toString());
        }
    }
    public boolean toBoolean(Object o) {
        if (o instanceof Boolean) {
            return (boolean) (Boolean) o;
        } else {
            // parseBoolean never throws: only "true" in any letter case gives true, so "yes" gives
            // false.
            return Boolean.parseBoolean(o.toString());
        }
    }
}
