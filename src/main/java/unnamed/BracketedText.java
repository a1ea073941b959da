/*
 * Holds one string. toString seeds a builder with '<' and passes it, the text and '>' to
 * StringUtils.appendWrapped, and returns that call's result.
 */
package unnamed;

import app.bottle.StringUtils;

public final class BracketedText {
    public final String text;

    public BracketedText(String str) {
        this.text = str;
    }

    @Override
    public final String toString() {
        return StringUtils.appendWrapped(new StringBuilder("<"), this.text, '>');
    }
}
