/*
 * Builds a wheel-style picker as a FrameLayout holding one RecyclerView: optional XML attributes
 * override the default colors, sizes and flags, then the list is created with a linear layout
 * manager and a snap helper, sized to show a center item plus visibleItems on each side, and given
 * a CellSpec adapter, a LabelCell decoration built from the settings, and a ScrollStateListener
 * bound to this view.
 */
package wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.common.ReadTracker;

import com.ysl.talk.R;
import unnamed.CellSpec;
import unnamed.LabelCell;
import unnamed.ScrollStateListener;

public class WheelView extends FrameLayout {
    public final static int ZERO = 0;

    public RecyclerView list;
    public LinearLayoutManager layoutManager;
    public CellSpec adapter;

    public int textColor = Color.BLACK;
    public int selectedColor = Color.RED;
    public int dividerColor = Color.BLACK;

    /**
     * Text sizes and item dimensions are in pixels; XML values are converted by getDimension and
     * getDimensionPixelOffset.
     */
    public float textSize = 36;
    public float selectedTextSize = 36;
    public int visibleItems = 3;
    public int itemHeight = 90;
    public int itemSpacing = 90;
    public int orientation = RecyclerView.VERTICAL;
    public int lineStyle = 2;
    public boolean cyclic = false;

    public WheelView(Context context) {
        super(context);
        initView(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hel_WheelView);
            // The indices are positions in R.styleable.hel_WheelView and must follow the order
            // of that array.
            visibleItems = a.getInt(4, visibleItems);
            textColor = a.getColor(8, textColor);
            selectedColor = a.getColor(9, selectedColor);
            dividerColor = a.getColor(1, dividerColor);
            textSize = a.getDimension(10, textSize);
            selectedTextSize = a.getDimension(11, selectedTextSize);
            itemHeight = a.getDimensionPixelOffset(5, itemHeight);
            itemSpacing = a.getDimensionPixelOffset(2, itemSpacing);
            orientation = a.getInt(6, orientation);
            lineStyle = a.getInt(3, lineStyle);
            cyclic = a.getBoolean(7, cyclic);
            // The TypedArray is recycled only after every value has been read from it.
            a.recycle();
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        list = new RecyclerView(context);
        list.setOverScrollMode(OVER_SCROLL_NEVER);
        // itemHeight·(2·visibleItems + 1); with the defaults 90·7 = 630 px.
        int overallHeight = itemHeight * visibleItems * 2 + itemHeight;
        layoutManager = new LinearLayoutManager(context);
        // Any orientation value other than VERTICAL falls back to HORIZONTAL.
        layoutManager.setOrientation(orientation == RecyclerView.VERTICAL ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        // The snap helper settles scrolling so an item comes to rest centered in the list.
        new LinearSnapHelper().attachToRecyclerView(list);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The computed size goes to height for a vertical wheel and to width for a horizontal one;
        // the other side fills the parent.
        addView(list, orientation == RecyclerView.VERTICAL ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, overallHeight) : new ViewGroup.LayoutParams(overallHeight, ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter gets the same orientation, item height and visible count used for the list
        // size.
        adapter = new CellSpec(orientation, itemHeight, visibleItems);
        LabelCell decoration = new LabelCell(adapter, lineStyle, textColor, selectedColor, textSize, selectedTextSize, dividerColor, itemSpacing, cyclic);
        list.addItemDecoration(decoration);
        list.addOnScrollListener(new ScrollStateListener(this));
        list.setAdapter(adapter);
    }
}
