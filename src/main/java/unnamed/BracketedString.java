/*
 * Holds one string and renders it by seeding a builder with '<' and passing it, the value and '>'
 * to StringUtils.appendWrapped.
 */
package unnamed;

import app.bottle.StringUtils;

public final class BracketedString {
    public final String value;

    public BracketedString(String str) {
        this.value = str;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("<");
        return StringUtils.appendWrapped(sb, this.value, '>');
    }
}
