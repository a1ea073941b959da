/*
 * Renders a gift's combo count as a row of digit images inside a queue cell's countView. When
 * there is no gift, it hides and stops the cell's extra decoration instead.
 */
package app.gift.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.RoomStatus;

public final class GiftNumberRender implements Runnable {
    public final GiftPopupLayout.ItemHolder cell;
    public final RoomStatus gift;

    public GiftNumberRender(final GiftPopupLayout.ItemHolder cell, final RoomStatus gift) {
        this.cell = cell;
        this.gift = gift;
    }

    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final GiftPopupLayout.ItemHolder cell = this.cell;

        final RoomStatus gift = this.gift;
        // A null gift hides the tag, SVGA and badge views, clears their animations and stops the
        // SVGA, and leaves countView unchanged.
        if (gift == null) {
            cell.tagView.setVisibility(View.GONE);
            cell.svgaView.setVisibility(View.GONE);
            cell.badgeView.setVisibility(View.GONE);
            cell.svgaView.setVisibility(View.GONE);
            cell.badgeView.clearAnimation();
            cell.tagView.clearAnimation();
            cell.svgaView.stopAnimation();
            return;
        }
        String numberText = gift.continuous;
        // An empty or null continuous value is shown as "1".
        if (TextUtils.isEmpty(numberText)) {
            numberText = "1";
        }

        final SpannableStringBuilder display = new SpannableStringBuilder();
        // Each character is mapped to a drawable named "gift_num_" plus that character; for
        // example, "12" looks up gift_num_1 and gift_num_2.
        for (int index = 0, length = numberText.length(); index < length; index++) {
            final String s = numberText.substring(index, index + 1);
            final String resName = StringUtils.formatSafe("gift_num_%s", s);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int resId = 0;
            try {
                final Context context = RcApplication.getInstance();
                // getIdentifier returns 0 when no drawable has that name, and an exception during
                // the lookup also leaves resId at 0.
                resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            } catch (Exception e) {
            }
            // A character with no matching drawable is dropped from the output. Each kept
            // character is covered by an ImageSpan, so its image is drawn in place of the
            // character.
            if (resId > 0) {
                final SpannableString spannableString = SpannableString.valueOf(s);
                spannableString.setSpan(new ImageSpan(RcApplication.getInstance(), resId), 0, spannableString.length(), 18);
                display.append(spannableString);
            }
        }
        // The built text replaces whatever countView showed before, even when no character had a
        // drawable and the text is empty.
        cell.countView.setText(display);
    }
}
