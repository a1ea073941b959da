/*
 * Builds an emoji keyboard on PageIndicatorLayout. After inflation it creates five
 * DrawableGridView pages, each given its page index and this panel. It then connects the ViewPager
 * with a GridPagerAdapter and this page listener, and adds one indicator dot per page before
 * refreshIndicators draws them. A tap on a grid cell comes back through onItemClick. It inserts an
 * emoji span at the cursor of editText, or sends a delete key for cells past the emoji list.
 * editText has to be assigned by the owner, or taps are ignored.
 */
package app.widget4;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;

import unnamed.SmileParser;
import unnamed.Dimens;
import unnamed.DrawableGridView;
import unnamed.ColorLongFactory;

public class EmojiPanel extends PageIndicatorLayout {
    public EditText editText;

    public EmojiPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // pageCount and the pages list must agree, since the adapter and the dot loop below both
        // read them.
        this.pageCount = 5;
        this.pages = new ArrayList<>(5);
        int i2 = 0;
        while (i2 < 5) {
            this.pages.add(new DrawableGridView(getContext(), i2, this));
            i2++;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.pager = (ViewPager) findViewById(R.id.gz);
        this.dotsContainer = (LinearLayout) findViewById(R.id.h0);
        this.pager.addOnPageChangeListener(this);
        this.pager.setCurrentItem(0);
        // The adapter is set after the first setCurrentItem(0), so the item is selected again once
        // the adapter exists.
        this.pager.setAdapter(new GridPagerAdapter());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.pager.getAdapter().notifyDataSetChanged();
        this.currentPage = 0;
        // The start page passes through ColorLongFactory.wrapIndex with the page count before it
        // is selected.
        this.pager.setCurrentItem(ColorLongFactory.wrapIndex(this.currentPage, this.pageCount));
        this.dotsContainer.setVisibility(View.VISIBLE);
        this.dotsContainer.removeAllViews();
        // Each dot gets 3.34 dp on both sides. A lone dot is hidden, since a single page needs no
        // indicator.
        for (i2 = 0; i2 < this.pageCount; i2++) {
            ImageView imageView = new ImageView(getContext());
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(Dimens.dpWithContext(getContext(), 3.34f));
            layoutParams.setMarginEnd(Dimens.dpWithContext(getContext(), 3.34f));
            imageView.setLayoutParams(layoutParams);
            this.dotsContainer.addView(imageView);
            if (this.pageCount == 1) {
                imageView.setVisibility(View.GONE);
            }
        }
        refreshIndicators();
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Clicks are ignored while editText is null or when they come from another kind of adapter
        // view.
        if (this.editText != null && (adapterView instanceof DrawableGridView)) {
            DrawableGridView drawableGridView = (DrawableGridView) adapterView;
            // Positions below itemCount map straight into the grid's items list.
            if (i < drawableGridView.itemCount) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                SmileParser.SmileTag smileTag = drawableGridView.items.get(i);
                int selectionStart = this.editText.getSelectionStart();
                Editable text = this.editText.getText();
                Context context = getContext();
                String str = smileTag.tag;
                // The span is built from the tag's emojiIndex and text at size 24 and inserted at
                // the selection start. Any selected text stays in place.
                text.insert(selectionStart, SmileParser.createEmojiSpan(smileTag.emojiIndex, 24, context, str));
                return;
            }
            // Cells past the emoji list act as the delete key
            KeyEvent keyEvent = new KeyEvent(0, 67);
            // Key code 67 is KEYCODE_DEL and action 0 is ACTION_DOWN. Only the down event is sent,
            // so one tap deletes once.
            this.editText.onKeyDown(67, keyEvent);
        }
    }
}
