package unnamed;

/**
 * Shows the text wrapped in angle brackets, for example "a" becomes "<a>".
 */
public final class BracketedText {
    public final String text;

    public BracketedText(String str) {
        this.text = str;
    }

    @Override
    public final String toString() {
        return BuilderHelper.appendTo(new StringBuilder("<"), this.text, '>');
    }
}
