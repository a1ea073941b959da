/*
 * Shows an eight-digit date entry as separate year, month and day cells, fed by one EditText.
 * initializeViews inflates the layout and binds the eight digit TextViews, the eight underline
 * dividers and the input field. It also fills three labels and attaches SearchInputWatcher and
 * DateKeyListener to the input. bindValues redraws the cells from values. Each cell shows its
 * entry or a Y, M or D placeholder in a muted colour, and each divider is highlighted once values
 * reaches its position.
 */
package app.widget4;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.RcApplication;
import app.common.ReadTracker;

import unnamed.DateKeyListener;
import unnamed.SearchInputWatcher;
import unnamed.ViewFinder;

public class DateInputView extends RelativeLayout {
    public static final int INITIAL_STATE;
    /**
     * Kept for initializeViews, which each constructor calls right after assigning it.
     */
    public final Context context;
    public TextView dayDigit1;
    public TextView dayDigit2;
    public View divider1;
    public View divider2;
    public View divider3;
    public View divider4;
    public View divider5;
    public View divider6;
    public View divider7;
    public View divider8;
    public EditText inputField;
    /**
     * Eight matches the number of digit cells and dividers.
     */
    public final int maxCount = 8;
    public TextView monthDigit1;
    public TextView monthDigit2;
    /**
     * Entries in order: indexes 0 to 3 fill the year cells, 4 and 5 the month cells, and 6 and 7
     * the day cells. bindValues casts each entry to String.
     */
    public final ArrayList values = new ArrayList();
    public TextView yearDigit1;
    public TextView yearDigit2;
    public TextView yearDigit3;
    public TextView yearDigit4;

    static {
        INITIAL_STATE = 0;
    }

    public DateInputView(Context context) {
        super(context);
        this.context = context;
        // The context must be assigned before initializeViews, which reads it.
        initializeViews();
    }

    public DateInputView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initializeViews();
    }

    public final void initializeViews() {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Context context = this.context;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.du, this);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.yearDigit1 = (TextView) view.findViewById(R.id.auh);
        this.yearDigit2 = (TextView) view.findViewById(R.id.aui);
        this.yearDigit3 = (TextView) view.findViewById(R.id.auj);
        this.yearDigit4 = (TextView) view.findViewById(R.id.auk);
        this.monthDigit1 = (TextView) view.findViewById(R.id.aul);
        this.monthDigit2 = (TextView) view.findViewById(R.id.aum);
        this.dayDigit1 = (TextView) view.findViewById(R.id.aun);
        this.dayDigit2 = (TextView) view.findViewById(R.id.auo);
        this.inputField = (EditText) view.findViewById(R.id.ly);
        this.divider1 = view.findViewById(R.id.b6t);
        this.divider2 = view.findViewById(R.id.b6u);
        this.divider3 = view.findViewById(R.id.b6v);
        this.divider4 = view.findViewById(R.id.b6w);
        this.divider5 = view.findViewById(R.id.b6x);
        this.divider6 = view.findViewById(R.id.b6y);
        this.divider7 = view.findViewById(R.id.b6z);
        this.divider8 = view.findViewById(R.id.b70);
        ((TextView) ViewFinder.setTextAndFind(R.string.a3h,
                (TextView) ViewFinder.setTextAndFind(R.string.an8, (TextView) view.findViewById(R.id.b5x), view, R.id.ayv), view, R.id.avi))
                .setText(StringUtils.withFallback(RcApplication.getStringRes(R.string.mp), ""));

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both listeners receive this view, which gives them access to values and the cells.
        this.inputField.addTextChangedListener(new SearchInputWatcher(this));
        this.inputField.setOnKeyListener(new DateKeyListener(this));
    }

    /**
     * This method is static and takes the view as an argument. It reads only values and writes the
     * sixteen cell and divider views, so it can run at any time after initializeViews.
     */
    public static void bindValues(DateInputView dateInputView) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dateInputView.getClass();

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList arrayList = dateInputView.values;
        // Missing positions read as empty strings, so a list of size 3 leaves cells 4 to 8 on
        // placeholders. Entries past the eighth are ignored.
        String string = arrayList.size() >= 1 ? (String) arrayList.get(0) : "";
        String string2 = arrayList.size() >= 2 ? (String) arrayList.get(1) : "";
        String string3 = arrayList.size() >= 3 ? (String) arrayList.get(2) : "";
        String string4 = arrayList.size() >= 4 ? (String) arrayList.get(3) : "";
        String string5 = arrayList.size() >= 5 ? (String) arrayList.get(4) : "";
        String string6 = arrayList.size() >= 6 ? (String) arrayList.get(5) : "";
        String string7 = arrayList.size() >= 7 ? (String) arrayList.get(6) : "";
        String string8 = arrayList.size() >= 8 ? (String) arrayList.get(7) : "";

        String baseText = "#BCBBC7";

        // An empty entry shows its placeholder letter in the muted colour. A filled entry shows
        // its own text in the darker colour.
        dateInputView.yearDigit1.setText(TextUtils.isEmpty(string) ? "Y" : string);
        dateInputView.yearDigit1.setTextColor(Color.parseColor(TextUtils.isEmpty(string) ? baseText : "#333333"));
        dateInputView.yearDigit2.setText(TextUtils.isEmpty(string2) ? "Y" : string2);
        dateInputView.yearDigit2.setTextColor(Color.parseColor(TextUtils.isEmpty(string2) ? baseText : "#333333"));
        dateInputView.yearDigit3.setText(TextUtils.isEmpty(string3) ? "Y" : string3);
        dateInputView.yearDigit3.setTextColor(Color.parseColor(TextUtils.isEmpty(string3) ? baseText : "#333333"));
        dateInputView.yearDigit4.setText(TextUtils.isEmpty(string4) ? "Y" : string4);
        dateInputView.yearDigit4.setTextColor(Color.parseColor(TextUtils.isEmpty(string4) ? baseText : "#333333"));
        dateInputView.monthDigit1.setText(TextUtils.isEmpty(string5) ? "M" : string5);
        dateInputView.monthDigit1.setTextColor(Color.parseColor(TextUtils.isEmpty(string5) ? baseText : "#333333"));
        dateInputView.monthDigit2.setText(TextUtils.isEmpty(string6) ? "M" : string6);
        dateInputView.monthDigit2.setTextColor(Color.parseColor(TextUtils.isEmpty(string6) ? baseText : "#333333"));
        dateInputView.dayDigit1.setText(TextUtils.isEmpty(string7) ? "D" : string7);
        dateInputView.dayDigit1.setTextColor(Color.parseColor(TextUtils.isEmpty(string7) ? baseText : "#333333"));
        TextView textView = dateInputView.dayDigit2;
        // The last cell reuses baseText and switches it to the filled colour only when the eighth
        // entry is present.
        if (!TextUtils.isEmpty(string8)) {
            baseText = "#333333";
        }
        textView.setText(!TextUtils.isEmpty(string8) ? string8 : "D");
        dateInputView.dayDigit2.setTextColor(Color.parseColor(baseText));

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String colorDefault = "#EAEAF2";
        String colorActive = "#45DDCA";

        int defaultColor = Color.parseColor(colorDefault);
        int activeColor = Color.parseColor(colorActive);
        // All eight dividers are reset first, so they stay in step when entries are removed.
        dateInputView.divider1.setBackgroundColor(defaultColor);
        dateInputView.divider2.setBackgroundColor(defaultColor);
        dateInputView.divider3.setBackgroundColor(defaultColor);
        dateInputView.divider4.setBackgroundColor(defaultColor);
        dateInputView.divider5.setBackgroundColor(defaultColor);
        dateInputView.divider6.setBackgroundColor(defaultColor);
        dateInputView.divider7.setBackgroundColor(defaultColor);
        dateInputView.divider8.setBackgroundColor(defaultColor);
        // Divider n is highlighted once the size reaches n. For example, size 5 lights dividers 1
        // to 5 and leaves dividers 6 to 8 at the default colour.
        if (arrayList.size() > 0) {
            dateInputView.divider1.setBackgroundColor(activeColor);
        }
        if (arrayList.size() > 1) {
            dateInputView.divider2.setBackgroundColor(activeColor);
        }
        if (arrayList.size() > 2) {
            dateInputView.divider3.setBackgroundColor(activeColor);
        }
        if (arrayList.size() > 3) {
            dateInputView.divider4.setBackgroundColor(activeColor);
        }
        if (arrayList.size() > 4) {
            dateInputView.divider5.setBackgroundColor(activeColor);
        }
        if (arrayList.size() > 5) {
            dateInputView.divider6.setBackgroundColor(activeColor);
        }
        if (arrayList.size() > 6) {
            dateInputView.divider7.setBackgroundColor(activeColor);
        }
        if (arrayList.size() > 7) {
            dateInputView.divider8.setBackgroundColor(activeColor);
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
