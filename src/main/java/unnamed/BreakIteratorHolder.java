/*
 * Wraps a BreakIteratorImpl over the whole given text for a locale; a null text throws at
 * length().
 */
package unnamed;

import java.util.Locale;

public final class BreakIteratorHolder {
    public final BreakIteratorImpl iterator;

    public BreakIteratorHolder(Locale locale, CharSequence charSequence) {
        this.iterator = new BreakIteratorImpl(charSequence, charSequence.length(), locale);
    }
}
