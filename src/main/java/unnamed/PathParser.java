/*
 * Splits path data text into nodes, one per command letter, each holding the numbers that follow
 * it. The outer loop cuts the text at every ASCII letter except e and E, trims each piece, and
 * parses its numbers, while z or Z pieces get an empty array. Nodes are added to a new
 * PathNodeCollector and its own node list is returned; null input yields
 * ImmutableEmptyList.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PathParser {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        int flag = SharedFlags.FLAG;
    }

    public static final List<PathNode> parsePathData(String data) {
        if (data == null) {
            return ImmutableEmptyList.INSTANCE;
        }
        PathNodeCollector builder = new PathNodeCollector();
        ArrayList<PathNode> nodes = builder.nodes;
        nodes.clear();
        int nodeStart = 0;
        // Starting at 1 keeps the scan from stopping on the letter at index 0, which opens the
        // first piece.
        int i = 1;
        while (i < data.length()) {
            while (i < data.length()) {
                char cmd = data.charAt(i);
                // A piece ends at the next ASCII letter other than e or E, since those mark
                // exponents inside numbers such as 1e-3.
                if ((('A' <= cmd && cmd <= 'Z') || ('a' <= cmd && cmd <= 'z')) && (cmd != 'e' && cmd != 'E')) {
                    break;
                }
                i++;
            }
            String substring = data.substring(nodeStart, i);
            int trimStart = 0;
            int trimEnd = substring.length() - 1;
            boolean foundStart = false;
            while (trimStart <= trimEnd) {
                // Trims characters with code 32 or below from both ends, as String.trim does.
                boolean isBlank = Intrinsics.compare(substring.charAt(!foundStart ? trimStart : trimEnd), 32) <= 0;
                if (!foundStart) {
                    if (!isBlank) {
                        foundStart = true;
                    } else {
                        trimStart++;
                    }
                } else if (!isBlank) {
                    break;
                } else {
                    trimEnd--;
                }
            }
            String trimmed = substring.subSequence(trimStart, trimEnd + 1).toString();
            boolean nodeCurrentIsDrawable = trimmed.length() > 0;
            if (nodeCurrentIsDrawable) {
                float[] pArray;
                if (trimmed.charAt(0) == 'z' || trimmed.charAt(0) == 'Z') {
                    pArray = new float[0];
                } else {
                    // Numbers start after the command letter at index 0; results is sized to the
                    // piece length, an upper bound on how many numbers it can hold.
                    int stringPointer = 1;
                    int startIndex = 0;
                    int pX = 0;
                    float[] results = new float[trimmed.length()];
                    int len = trimmed.length();
                    while (stringPointer < len) {
                        boolean endWithNegOrDot = false;
                        boolean isExponential = false;
                        boolean foundSeparator = false;
                        boolean isExceptionSeparator = false;
                        int currentIndex;
                        for (currentIndex = stringPointer; currentIndex < trimmed.length(); currentIndex++) {
                            boolean isExponentialBefore = isExponential;
                            isExponential = false;
                            char currentChar = trimmed.charAt(currentIndex);
                            // Space and comma end a token. A minus ends it unless it is the
                            // token's first character or follows e or E, and a second dot ends it;
                            // either one then starts the next token, so M10-5 gives 10 and -5, and
                            // L0.5.5 gives 0.5 and .5.
                            if (currentChar != ' ' && currentChar != ',') {
                                if (currentChar == '-') {
                                    if (currentIndex != stringPointer && !isExponentialBefore) {
                                        endWithNegOrDot = true;
                                        foundSeparator = true;
                                        break;
                                    }
                                } else if (currentChar == '.') {
                                    if (!isExceptionSeparator) {
                                        isExceptionSeparator = true;
                                    } else {
                                        endWithNegOrDot = true;
                                        foundSeparator = true;
                                        break;
                                    }
                                } else if (currentChar == 'e' || currentChar == 'E') {
                                    isExponential = true;
                                    endWithNegOrDot = false;
                                } else {
                                    endWithNegOrDot = false;
                                }
                            } else {
                                foundSeparator = true;
                            }
                            if (foundSeparator) {
                                break;
                            }
                        }
                        // Adjacent separators such as a comma then a space leave an empty span,
                        // which is skipped; Float.parseFloat throws NumberFormatException on a
                        // malformed token such as a lone minus.
                        if (stringPointer < currentIndex) {
                            String numberText = trimmed.substring(stringPointer, currentIndex);
                            float value = Float.parseFloat(numberText);
                            results[startIndex] = value;
                            startIndex++;
                        }
                        if (endWithNegOrDot) {
                            // Keep the '-' or '.' sign with next number.
                            stringPointer = currentIndex;
                        } else {
                            stringPointer = currentIndex + 1;
                        }
                    }
                    if (startIndex < 0) {
                        throw new IllegalArgumentException();
                    }
                    if (0 > results.length) {
                        throw new IndexOutOfBoundsException();
                    }
                    // pX is 0 here, so this copies the first startIndex parsed values into an
                    // array of exactly that length.
                    int toIndex = startIndex + pX;
                    int resultsEnd = results.length + pX;
                    int size = Math.min(toIndex, resultsEnd);
                    float[] copy = new float[toIndex];
                    System.arraycopy(
                            results,
                            pX,
                            copy,
                            pX,
                            ((pX + size) - pX));
                    pArray = copy;
                }
                builder.addNode(trimmed.charAt(0), pArray);
            }
            // The letter that ended this piece, at index i, starts the next one; i moves past it
            // so the inner scan does not stop on it again.
            nodeStart = i;
            i++;
        }
        // A single command letter at the very end, such as Z in M1Z or data that is just Z, is
        // never reached by the loop, so it is added here with no numbers.
        if ((i - nodeStart == 1) && nodeStart < data.length()) {
            builder.addNode(data.charAt(nodeStart), new float[0]);
        }
        return nodes;
    }
}
