/*
 * Finds the word just after or just before a position, for moving through text one word at a time.
 * It uses a locale's word BreakIterator to jump between boundaries, and treats a word as a run of
 * letters or digits. setText feeds the same string to the stored text and the iterator, and
 * results are built by getRange from a start and an end position.
 */
package unnamed;

import java.text.BreakIterator;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class WordBreaker extends TextSegmentFinder {

    public static WordBreaker instance;
    public BreakIterator breakIterator;

    @Override
    public final int[] getNextWordRange(int i) {
        // Empty text, or a start at or past the end, has no next word.
        if (getText().length() <= 0 || i >= getText().length()) {
            return null;
        }
        if (i < 0) {
            i = 0;
        }
        // The condition reduces to position i not being a letter or digit, and each pass jumps to
        // the next boundary. In "  ab cd" from 0, the first jump goes from 0 to 2, the boundaries
        // are 2 and 4, and the range is "ab". A start inside a word, such as 3, skips the loop and
        // yields only the rest of that word, 3 to 4.
        while (!isWordChar(i) && (!isWordChar(i) || (i != 0 && isWordChar(i - 1)))) {
            BreakIterator breakIterator2 = this.breakIterator;
            if (breakIterator2 != null) {
                i = breakIterator2.following(i);
                // -1 is BreakIterator.DONE: no boundary is left, so there is no next word.
                if (i == -1) {
                    return null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("impl");
                throw null;
            }
        }
        BreakIterator breakIterator3 = this.breakIterator;
        if (breakIterator3 != null) {
            int following = breakIterator3.following(i);
            // The following boundary must also be a word end, with a letter or digit before it and
            // none after, or null is returned.
            if (following != -1 && isWordEnd(following)) {
                return getRange(i, following);
            }
            return null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("impl");
        throw null;
    }

    @Override
    public final int[] getPreviousWordRange(int i) {
        // Clamps i to the length, then steps back over boundaries while the character before i is
        // not a word character. The preceding boundary must then start a word. In "ab cd  " from
        // 7, the first step goes back to 5, the start found is 3, and the range is 3 to 5, "cd".
        int length = getText().length();
        if (length > 0 && i > 0) {
            if (i > length) {
                i = length;
            }
            while (i > 0 && !isWordChar(i - 1) && !isWordEnd(i)) {
                BreakIterator breakIterator2 = this.breakIterator;
                if (breakIterator2 != null) {
                    i = breakIterator2.preceding(i);
                    if (i == -1) {
                        return null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("impl");
                    throw null;
                }
            }
            BreakIterator breakIterator3 = this.breakIterator;
            if (breakIterator3 != null) {
                int preceding = breakIterator3.preceding(i);
                if (preceding == -1 || !isWordChar(preceding) || (preceding != 0 && isWordChar(preceding - 1))) {
                    return null;
                }
                return getRange(preceding, i);
            }
            Intrinsics.throwUninitializedPropertyAccessException("impl");
            throw null;
        }
        return null;
    }

    /**
     * Out-of-range positions count as non-word. codePointAt reads a full surrogate pair at its
     * high half, so letters outside the Basic Multilingual Plane are recognized there.
     */
    public final boolean isWordChar(int i) {
        if (i < 0 || i >= getText().length() || !Character.isLetterOrDigit(getText().codePointAt(i))) {
            return false;
        }
        return true;
    }

    /**
     * True when the character before i is a word character and i is the text end or a non-word
     * character. In "ab cd", positions 2 and 5 are word ends and 1 is not.
     */
    public final boolean isWordEnd(int i) {
        if (i <= 0 || !isWordChar(i - 1) || (i != getText().length() && isWordChar(i))) {
            return false;
        }
        return true;
    }

    /**
     * Keeps the stored text and the BreakIterator's text in step. If only one changed, boundary
     * positions from the iterator would index a different string than isWordChar reads.
     */
    public final void setText(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        this.text = str;
        BreakIterator breakIterator2 = this.breakIterator;
        if (breakIterator2 != null) {
            breakIterator2.setText(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("impl");
            throw null;
        }
    }

    public WordBreaker(Locale locale) {
        // getWordInstance applies the locale's word-boundary rules; the text comes later through
        // setText.
        BreakIterator wordInstance = BreakIterator.getWordInstance(locale);
        Intrinsics.checkNotNullExpressionValue(wordInstance, "getWordInstance(locale)");
        this.breakIterator = wordInstance;
    }
}
