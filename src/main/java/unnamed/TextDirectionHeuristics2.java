/*
 * Decides whether text should run right to left. A heuristic either ignores the text and returns
 * its fixed direction, or has FirstStrongAlgorithm scan for the first strong directional character
 * and falls back to the fixed direction when none is found. isRtl checks its arguments, calls
 * detect, and maps the 0, 1 or 2 result to true, false or the fallback.
 */
package unnamed;

public final class TextDirectionHeuristics2 {

    /**
     * 文本方向取第一个强方向字符的方向，没有时为从左到右。
     */
    public static final FixedDirectionHeuristic FIRST_STRONG_LTR =
            new FixedDirectionHeuristic(FirstStrongAlgorithm.INSTANCE, false /* LTR */);

    /**
     * Always decides that the direction of the text is Right To Left.
     */
    public static final FixedDirectionHeuristic RTL =
            new FixedDirectionHeuristic(null, true /* RTL */);

    /**
     * Always decides that the direction of the text is Left To Right.
     */
    public static final FixedDirectionHeuristic LTR =
            new FixedDirectionHeuristic(null, false /* LTR */);

    /**
     * Scans like FIRST_STRONG_LTR but falls back to right to left, so text with no strong
     * character, such as "123", counts as RTL.
     */
    public static final FixedDirectionHeuristic FIRST_STRONG_RTL =
            new FixedDirectionHeuristic(FirstStrongAlgorithm.INSTANCE, true);

    public abstract static class DirectionHeuristicBase implements DirectionHeuristic {
        public final DirectionalityAlgorithm algorithm;

        public DirectionHeuristicBase(TextDirectionHeuristics2.FirstStrongAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        public final boolean isRtl(CharSequence cs, int start) {
            // start must lie between 0 and cs.length() inclusive. For example, a start of 5 on
            // "abc" throws.
            if (cs == null || start < 0 || cs.length() - start < 0) {
                throw new IllegalArgumentException();
            }
            if (this.algorithm == null) {
                // A null algorithm means the text is never examined, as with RTL and LTR, although
                // the arguments are still checked first.
                return this.defaultIsRtl();
            }
            // The second argument bounds detect's scan, so only characters 0 to start-1 are
            // examined. A start of 0 scans nothing and yields the fallback.
            int result_direction = this.algorithm.detect(cs, start);
            // 0 表示从右到左，1 表示从左到右，其它值表示无法判断
            switch (result_direction) {
                case 0:
                    return true;
                case 1:
                    return false;
                default:
                    return this.defaultIsRtl();
            }
        }

        // 无法由文本判断时使用的方向
        public abstract boolean defaultIsRtl();
    }

    public static final class FixedDirectionHeuristic extends DirectionHeuristicBase {
        public final boolean isRtl;

        public FixedDirectionHeuristic(FirstStrongAlgorithm algorithm, boolean isRtl) {
            super(algorithm);
            this.isRtl = isRtl;
        }

        @Override
        public final boolean defaultIsRtl() {
            return this.isRtl;
        }
    }

    public static final class FirstStrongAlgorithm implements DirectionalityAlgorithm {

        public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

        // 返回 0 表示从右到左，1 表示从左到右，2 表示未知
        @Override
        public final int detect(CharSequence cs, int length) {
            // The scan covers indexes 0 to length-1.
            int begin = 0 + length;
            int result = 2;

            // The loop stops at the first character that settles the result. For "12 " followed by
            // a Hebrew letter, the digits and the space are weak and leave the result at 2, and
            // the letter sets 0.
            for (int i = 0; i < begin && result == 2; i++) {
                byte directionality = Character.getDirectionality(cs.charAt(i));
                FixedDirectionHeuristic ltr = TextDirectionHeuristics2.LTR;
                // Strong left-to-right characters skip this block and reach the assignment of 1
                // below, as do the left-to-right embedding and override codes through the break.
                if (directionality != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                    if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                            || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                        result = 0;
                        continue;
                    }
                    switch (directionality) {
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                            break;
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                            result = 0;
                            continue;
                        default:
                            // Weak and neutral classes such as digits, spaces and punctuation
                            // leave the result undecided, so scanning continues.
                            result = 2;
                            continue;
                    }
                }
                result = 1;
            }

            return result;
        }
    }

    public interface DirectionalityAlgorithm {
        int detect(CharSequence text, int length);
    }
}
