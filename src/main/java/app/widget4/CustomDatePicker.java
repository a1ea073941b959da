/*
 * Restyles the number-picker columns of a DatePicker as its children are added. Every addView
 * overload funnels into the three-argument form. After the normal add, that form finds the
 * NumberPickers inside the new child and restyles each picker's EditText fields. It also gives
 * each picker a fixed width with margins, stops wrapping, blocks descendant focus and sets a
 * scroll listener. Last, it uses reflection to replace each picker's selection divider drawable
 * and height, printing any reflection failure and carrying on.
 */
package app.widget4;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ysl.talk.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.common.ReadTracker;

import unnamed.Dimens;
import unnamed.PickerScrollListener;

public class CustomDatePicker extends DatePicker {
    /**
     * Collects EditText children and recurses into LinearLayout children. The first nested
     * LinearLayout that yields any match returns its list at once, which drops direct matches
     * already gathered and skips later siblings. Null or childless input gives an empty list.
     */
    public static List findEditTexts(ViewGroup viewGroup) {
        List arrayList;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList arrayList2 = new ArrayList();
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof EditText) {
                    arrayList2.add((EditText) childAt);
                } else if ((childAt instanceof LinearLayout) && (arrayList = findEditTexts((ViewGroup) childAt)).size() > 0) {
                    return arrayList;
                }
            }
        }
        return arrayList2;
    }

    /**
     * Same search as findEditTexts but for NumberPicker. For nested layouts, it returns the
     * pickers of the first LinearLayout that has any.
     */
    public static List findNumberPickers(ViewGroup viewGroup) {
        List arrayList;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList arrayList2 = new ArrayList();
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof NumberPicker) {
                    arrayList2.add((NumberPicker) childAt);
                } else if ((childAt instanceof LinearLayout) && (arrayList = findNumberPickers((ViewGroup) childAt)).size() > 0) {
                    return arrayList;
                }
            }
        }
        return arrayList2;
    }

    @Override // android.view.ViewGroup, android.view.ViewManager
    public final void addView(View view) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This chains through the two-argument overload, so every add path reaches the restyling
        // below.
        addView(view, (ViewGroup.LayoutParams) null);
    }

    @Override // android.view.ViewGroup
    public final void addView(View view, ViewGroup.LayoutParams layoutParams) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Index 0 inserts each single- or two-argument add at the front.
        addView(view, 0, layoutParams);
    }

    @Override // android.view.ViewGroup
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Super runs first, so the child is attached before its pickers are restyled.
        super.addView(view, i, layoutParams);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (view instanceof ViewGroup) {
            List findNumberPickers = findNumberPickers((ViewGroup) view);

            Iterator it = findNumberPickers.iterator();
            while (it.hasNext()) {
                NumberPicker numberPicker = (NumberPicker) it.next();
                for (Object child : findEditTexts(numberPicker)) {
                    EditText editText = (EditText) child;
                    editText.setTextColor(getResources().getColor(R.color.d3));
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                    editText.setGravity(Gravity.CENTER);

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The picker gets a width of 100 dp with 5 dp margins on each side. These
                    // params are rebuilt and reapplied once per EditText found, with the same
                    // values each time.
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(Dimens.dpToPx(numberPicker.getContext(), 100.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams2.setMargins(Dimens.dpToPx(numberPicker.getContext(), 5.0f), 0, Dimens.dpToPx(numberPicker.getContext(), 5.0f), 0);
                    numberPicker.setLayoutParams(layoutParams2);
                    // With wrapping off, scrolling stops at the minimum and maximum rather than
                    // cycling.
                    numberPicker.setWrapSelectorWheel(false);
                    numberPicker.setDescendantFocusability(393216);
                    numberPicker.setOnScrollListener(new PickerScrollListener());
                }
                // Recolor the picker's selection divider through reflection
                try {

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Field declaredField = null;
                    try {
                        // This private NumberPicker field is reached through reflection. If the
                        // lookup throws, the exception is printed and execution continues.
                        Field declaredField2 = NumberPicker.class.getDeclaredField("mSelectionDivider");
                        declaredField2.setAccessible(true);
                        declaredField = declaredField2;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The divider becomes a flat colour drawable from resources, and its height is
                    // then set to 1 pixel.
                    declaredField.set(numberPicker, new ColorDrawable(getResources().getColor(R.color.gn)));
                    Field heightField = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");
                    heightField.setAccessible(true);
                    heightField.set(numberPicker, 1);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public CustomDatePicker(Context context) {
        super(context);
    }

    public CustomDatePicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomDatePicker(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
