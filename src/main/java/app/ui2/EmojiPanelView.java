/*
 * Builds a five-page pager of emoji grids and turns grid taps into edits of a bound text field. A
 * tap on an emoji cell inserts an image span at the cursor, and a tap on any later position sends
 * a delete key. initGrid runs from onFinishInflate, so the pages and indicator exist only for
 * panels inflated from XML. Taps do nothing until setInputField has supplied a field.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.ArrayList;

import app.runtime.CallCounter;

import unnamed.EmojiGridView;
import unnamed.TextUtils2;

public class EmojiPanelView extends GridPagerPanel {
    public EditText inputField;


    public EmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initGrid() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.pageCount = 5;
        // The list is sized to pageCount, and each grid receives its page index and this panel.
        this.pages = new ArrayList(this.pageCount);
        for (int i = 0; i < this.pageCount; i++) {
            this.pages.add(new EmojiGridView(getContext(), i, this));
        }
        // The pager and indicator are set up only after pages holds all five grids.
        super.initPager();
        super.initPageIndicator();
    }

    @Override
    public void onFinishInflate() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onFinishInflate();
        initGrid();
    }

    public void setInputField(EditText editText) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.inputField = editText;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.inputField != null && (adapterView instanceof EmojiGridView)) {
            EmojiGridView grid = (EmojiGridView) adapterView;
            // Positions below itemCount are emoji cells, and any other position means delete. With
            // itemCount 20, position 19 inserts an emoji and position 20 deletes.
            if (i < grid.itemCount) {
                TextUtils2.Emoji emoji = (TextUtils2.Emoji) grid.getItems().get(i);
                int selectionStart = this.inputField.getSelectionStart();
                // The emoji goes in at the selection start, so a selected range is kept and the
                // emoji lands before it. The span is built at size 24.
                this.inputField.getText().insert(selectionStart, TextUtils2.createEmojiSpan(getContext(), emoji.code, emoji.icon, 24));
            } else {
                // Key code 67 is KEYCODE_DEL and action 0 is ACTION_DOWN, so the field deletes as
                // if its delete key were pressed.
                KeyEvent keyEvent = new KeyEvent(0, 67);
                this.inputField.onKeyDown(67, keyEvent);
            }
        }
    }
}
