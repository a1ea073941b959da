/*
 * Immutable pairing of an integer code with its label; the constructor takes the code first.
 */
package unnamed;

public final class LabeledCode {


    public final String label;
    public final int code;

    public LabeledCode(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
