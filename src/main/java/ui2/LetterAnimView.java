package ui2;

import android.content.Context;
import android.util.AttributeSet;

import app.badge.TextView2;

/** Version B's label of a lucky-letter card's names and counts (its row looks it up and sets nothing on it). */
public class LetterAnimView extends TextView2 {
    public LetterAnimView(Context context) {
        super(context);
    }

    public LetterAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
